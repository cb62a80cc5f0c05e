package app.billing

import androidx.lifecycle.lifecycleScope
import com.easy.all.language.translate.ui.vip.DiscountActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** After 1500ms, start the shimmer loop on the activity's lifecycle scope. */
suspend fun startShimmerAfterDelay(activity: DiscountActivity) {
    delay(1500)
    val binding = activity.binding
    val startShimmer = binding.shimmerFrame
    // The loop job replaces whatever countdownJob held and ends with the activity's lifecycle
    // scope.
    activity.countdownJob = activity.lifecycleScope.launch {
        runShimmerLoop(this, startShimmer)
    }
}
