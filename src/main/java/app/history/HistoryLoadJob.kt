/*
 * Fetches the current entry with a default LanguageRequest and takes info from the response data.
 * It then posts that article, which is null when data is null, to SharedStateContinuation on the
 * main dispatcher; failures propagate to the caller.
 */
package app.history

import app.api.Api
import app.api.LanguageRequest
import app.api.NewsDetailResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HistoryLoadJob {

    suspend fun run() {
        val response = Api.getService().getTihNow(LanguageRequest())
        val article = (response.data as NewsDetailResponse?)?.info
        withContext(
            Dispatchers.Main,
            SharedStateContinuation(article, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
