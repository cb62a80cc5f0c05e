package app.api

import com.easy.all.language.translate.retrofit.ApiTimeout
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Gives a call whose ApiService method carries @ApiTimeout its own timeout: connect, read and write all take the
 * annotation's seconds. Other calls keep the client's timeouts.
 */
object ApiTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val timeout = request.tag(Invocation::class.java)?.method()?.getAnnotation(ApiTimeout::class.java)
            ?: return chain.proceed(request)
        val seconds = timeout.connect.toInt()
        return chain.withConnectTimeout(seconds, TimeUnit.SECONDS)
            .withReadTimeout(seconds, TimeUnit.SECONDS)
            .withWriteTimeout(seconds, TimeUnit.SECONDS)
            .proceed(request)
    }
}
