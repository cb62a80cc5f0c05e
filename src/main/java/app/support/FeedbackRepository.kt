package app.support

import app.api.Api
import app.api.FeedbackRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Feedback typed into the rating dialog: sent as a feedback without email or images. */
object FeedbackRepository {
    /** Sends [content]; [onResult] gets true when the server took it, on the main thread. */
    suspend fun submitFeedback(content: String, onResult: (Any?) -> Unit) {
        val saved = try {
            Api.service().submitFeedback(FeedbackRequest(content, "", emptyArray())).code == 0
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        withContext(Dispatchers.Main) { onResult(saved) }
    }
}
