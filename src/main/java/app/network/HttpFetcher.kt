/*
 * Runs blocking GET requests through one shared OkHttp client, built once with the common headers,
 * and turns every outcome into an ApiResponse. Each URL must first pass
 * ConfigSaveAction.isAllowedUrl, and calls go through Firebase Performance's OkHttp wrapper and
 * ServerTimeInterceptor.
 */
package app.network

import app.support.ConfigSaveAction
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

object HttpFetcher {
    val JSON: MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Sent with every request that fetch builds.
     */
    lateinit var commonHeaders: Headers

    lateinit var _OkHttpClient: OkHttpClient

    init {
        val headersMap = HashMap<String, String>()
        val headersBuilder = Headers.Builder()
        headersBuilder.add(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Mobile Safari/537.36"
        )
        commonHeaders = headersBuilder.build()
        headersMap["User-Agent"] =
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36"
        val clientBuilder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        // Each phase may take up to 15 seconds before the call fails and fetch reports 404.
        clientBuilder.connectTimeout(15L, unit)
        clientBuilder.readTimeout(15L, unit)
        clientBuilder.writeTimeout(15L, unit)
        // Every call made on this client is timed by ServerTimeInterceptor.
        clientBuilder.addInterceptor(ServerTimeInterceptor)
        _OkHttpClient = clientBuilder.build()
    }

    fun fetch(url: String): ApiResponse {
        if (ConfigSaveAction.isAllowedUrl(url)) {
            val client = _OkHttpClient
            val requestBuilder = Request.Builder()
            requestBuilder.headers(commonHeaders)
            requestBuilder.url(url)
            requestBuilder.method("GET", null)
            return try {
                val response = FirebasePerfOkHttpClient.execute(client.newCall(requestBuilder.build()))
                if (response != null) {
                    val code = response.code
                    // Only codes below 300 keep the body, and a missing body becomes an empty
                    // string.
                    if (code < 300) {
                        ApiResponse(code, response.body?.string() ?: "")
                    } else {
                        // Other codes keep their real value but drop the body, and closing the
                        // response releases the connection.
                        response.close()
                        ApiResponse(code, "")
                    }
                } else {
                    ApiResponse(404, "")
                }
            } catch (e: SSLHandshakeException) {
                e.printStackTrace()
                ApiResponse(404, "")
            } catch (e: Exception) {
                // Timeouts and other failures also yield 404, which callers cannot tell apart from
                // a server 404 or a rejected URL.
                e.printStackTrace()
                ApiResponse(404, "")
            }
        } else {
            return ApiResponse(404, "")
        }
    }
}
