/*
 * Requests news info from the API service, passing delayMillis into the NewsInfoRequest, and then
 * switches to the main dispatcher so LiveDataUpdateContinuation can hand the response to host. Any
 * throwable, from the request or the continuation, is printed and swallowed.
 */
package app.history

import app.api.Api
import app.api.NewsInfoRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdPreloadJob(
    private val delayMillis: Long,
    private val host: TodayViewModel
) {
    suspend fun run() {
        try {
            val response = Api.getService().getTihInfo(NewsInfoRequest(delayMillis))
            withContext(
                Dispatchers.Main,
                LiveDataUpdateContinuation(host, response, null) as suspend CoroutineScope.() -> Unit
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
