package app.api

import app.ads2.SignInterceptor

/**
 * Retrofit services of the ad shell server (AdInitApi for /shell/ga/dinit, ShellInitService for /shell/dinit):
 * base URL ServerUrls.shell, every request signed by SignInterceptor.
 */
object ShellApi {
    @JvmStatic
    fun <T> create(service: Class<T>): T = ApiClient.retrofit(ServerUrls.shell, SignInterceptor()).create(service)
}
