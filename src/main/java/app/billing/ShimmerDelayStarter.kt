package app.billing

import androidx.lifecycle.lifecycleScope
import com.easy.all.language.translate.ui.vip.VipActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShimmerDelayStarter(val activity: VipActivity) {

    // Waits briefly, then starts the repeating shimmer on the activity's lifecycle scope
    suspend fun run() {
        delay(1500L)
        val shimmerFrameLayout = activity.binding.shimmerFrame
        // The 1.5 s pause suspends the caller. The loop job is kept in activity.job so it can be
        // cancelled later.
        val job = activity.lifecycleScope.launch {
            ShimmerLoopRunner(shimmerFrameLayout).run(this)
        }
        activity.job = job
    }
}
