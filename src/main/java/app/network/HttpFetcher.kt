package app.network

import B9.A_2
import C9.k
import app.support.ConfigSaveAction
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import gc.B_2
import gc.C_2
import gc.E_2
import gc.t_2
import gc.y_2
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLHandshakeException

object HttpFetcher {
    val JSON: y_2 = k.H("application/json; charset=utf-8")

    lateinit var commonHeaders: t_2

    lateinit var _OkHttpClient: C_2

    init {
        val headersMap = HashMap<String, String>()
        val headersBuilder = A_2(2)
        headersBuilder.a(
                "User-Agent",
                "Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Mobile Safari/537.36"
        )
        // commonHeaders holds only the User-Agent added above and is attached to every request
        // that fetch sends.
        commonHeaders = headersBuilder.e()
        headersMap["User-Agent"] =
                "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/119.0.0.0 Safari/537.36"
        val clientBuilder = B_2()
        val unit = TimeUnit.SECONDS
        // All three timeouts are 15 seconds.
        clientBuilder.b(15L, unit)
        clientBuilder.d(15L, unit)
        clientBuilder.c(15L, unit)
        // Every request made through this client passes through ServerTimeInterceptor.
        clientBuilder.a(ServerTimeInterceptor)
        _OkHttpClient = C_2(clientBuilder)
    }

    /**
     * Never throws. A disallowed URL, a null response or any exception all return code 404 with an
     * empty result. Status 300 and above keeps its code but drops the body.
     */
    fun fetch(url: String): ApiResponse {
        if (ConfigSaveAction.isAllowedUrl(url)) {
            val client = _OkHttpClient
            val requestBuilder = E_2()
            requestBuilder.d(commonHeaders)
            requestBuilder.i(url)
            requestBuilder.e("GET", null)
            return try {
                val response = FirebasePerfOkHttpClient.execute(client.a(requestBuilder.b()))
                if (response != null) {
                    val code = response.w
                    if (code < 300) {
                        // A missing body gives an empty result rather than null.
                        ApiResponse(code, response.z?.string() ?: "")
                    } else {
                        ApiResponse(code, "")
                    }
                } else {
                    ApiResponse(404, "")
                }
            } catch (e: SSLHandshakeException) {
                e.printStackTrace()
                ApiResponse(404, "")
            } catch (e: Exception) {
                e.printStackTrace()
                ApiResponse(404, "")
            }
        } else {
            return ApiResponse(404, "")
        }
    }
}
