package app.api

import app.network.ServerTimeInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit client of the app's API: Gson bodies in the {"code", "data"} envelope (ApiResponse; code 0 is
 * success, -107 an expired session, both left to the caller), the per-method @ApiTimeout, Flow return types and the
 * server clock taken from each answer's Date header. The base URL is ServerUrls.api, read again on each call so a
 * changed setting takes effect.
 */
object ApiClient {
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(ApiTimeoutInterceptor)
            .addInterceptor(ServerTimeInterceptor)
            .build()
    }

    private var baseUrl: String? = null
    private var api: ApiCalls? = null

    /** A Retrofit for baseUrl on the shared client, with the extra interceptors added after the shared ones. */
    @JvmStatic
    fun retrofit(baseUrl: String, vararg interceptors: Interceptor): Retrofit {
        val client = if (interceptors.isEmpty()) {
            httpClient
        } else {
            httpClient.newBuilder().apply { interceptors.forEach { addInterceptor(it) } }.build()
        }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @JvmStatic
    @Synchronized
    fun getApi(): ApiCalls {
        val url = ServerUrls.api
        val current = api
        if (current != null && url == baseUrl) {
            return current
        }
        return ApiCalls(retrofit(url).create(ApiService::class.java)).also {
            api = it
            baseUrl = url
        }
    }

    @JvmStatic
    fun getService(): ApiCalls = getApi()
}
