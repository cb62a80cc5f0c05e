/*
 * Asks the stored ReviewManager for a ReviewInfo up to three times and returns the first non-null
 * result. An exception counts as a failed attempt, and null comes back when no manager is stored
 * or every attempt fails.
 */
package app.dialog3

import app.helpers.AppUtils
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager

suspend fun RatingDialog2.pollReview(): ReviewInfo? {
    if (stateBinding.value == null) return null
    repeat(3) {
        val reviewInfo = try {
            AppUtils.requestInAppReview(stateBinding.value as ReviewManager)
        } catch (e: Exception) {
            Result.failure<ReviewInfo>(e)
            null
        }
        // The non-local return ends the repeat loop early.
        if (reviewInfo != null) return reviewInfo
    }
    return null
}

/** [pollReview] as the block RatingDialog2 starts. */
class ReviewPollCoroutine(private val dialog: RatingDialog2) {
    suspend fun run(): ReviewInfo? = dialog.pollReview()
}
