package app.ads2

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Client of the ad shell server (placement config /shell/dinit, network config /shell/ga/dinit). The base
 * URL is one setting, app.api.ServerUrls.shell (system property "app.server.shell"), which the runs and tests
 * point at the local stand-in server. Requests carry SignInterceptor's signed device headers.
 */
object AdShellApi {
    @JvmStatic
    val baseUrl: String
        get() = app.api.ServerUrls.shell

    private fun retrofit(): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(SignInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create(GsonHolder.gson))
        .build()

    @JvmStatic
    fun initApi(): AdInitApi = retrofit().create(AdInitApi::class.java)

    @JvmStatic
    fun shellApi(): ShellInitService = retrofit().create(ShellInitService::class.java)

    /**
     * The network config keeps each section's text as the server sent it; the app decodes nothing. A
     * section whose text is not plain JSON fails to parse and is skipped.
     */
    @JvmStatic
    fun decode(section: String): String = section
}

/** POST /shell/ga/dinit (AdInitApi.init). */
suspend fun AdInitApi.postInit(request: AdConfigResponse): RemoteConfig? = init(request) as RemoteConfig?
