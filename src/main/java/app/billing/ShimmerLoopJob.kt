package app.billing

import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/** Shakes the shimmer every 5000ms while [scope] is active. */
suspend fun runShimmerLoop(scope: CoroutineScope, startShimmer: ShimmerFrameLayout) {
    // The scope is checked once per pass, so there is one shake and then a 5000 ms wait per pass.
    while (scope.isActive) {
        VerificationDialogs.shakeView(startShimmer)
        delay(5000)
    }
}
