/*
 * Cycles the rating bar from empty to full stars, pausing 200 ms per step and another 200 ms per
 * cycle, until the scope is cancelled.
 */
package app.dialog3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun RatingDialog2.animateRating(coroutineScope: CoroutineScope) {
    val delayMs = 200L
    while (coroutineScope.isActive) {
        // The range is inclusive, so each cycle shows six states.
        for(n in 0..5) {
            getRatingBinding().ratingBar.rating = n.toFloat()
            delay(delayMs)
        }
        delay(delayMs)
    }
    getRatingBinding().ratingBar.rating = 0f
}

/** [animateRating] as the block RatingDialog2 launches. */
class RatingAnimationCoroutine(private val dialog: RatingDialog2) {
    /**
     * Passes its own scope, so isActive follows the caller's cancellation.
     */
    suspend fun run() = coroutineScope { dialog.animateRating(this) }
}
