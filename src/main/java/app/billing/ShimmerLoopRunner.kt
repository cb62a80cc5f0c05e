package app.billing

import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ShimmerLoopRunner(
    val layout: ShimmerFrameLayout
) {

    // Replays the effect every 5 seconds while the scope is active
    suspend fun run(scope: CoroutineScope) {
        // The first effect plays at once. Cancelling the scope ends the loop at the next check or
        // during the 5 s delay.
        while (scope.isActive) {
            VerificationDialogs.shakeView(layout)
            delay(5000L)
        }
    }
}
