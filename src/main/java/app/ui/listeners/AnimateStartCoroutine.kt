package app.ui.listeners

import com.easy.all.language.translate.ui.start.StartActivity
import layouts.ActivityStartBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Fades in the start screen views one after another, then the progress bar.
internal suspend fun CoroutineScope.animateStart(activity: StartActivity) {
    // Total wait is 2200 ms (800 + 600 + 600 + 200) before the progress bar appears.
    delay(800)
    activity.binding.firstFadeInView.alpha = 1f
    delay(600)
    activity.binding.secondFadeInView.alpha = 1f
    delay(600)
    activity.binding.thirdFadeInView.alpha = 1f
    delay(200)
    activity.binding.progressbar.alpha = 1f
    activity.requestNotificationPermission()
}

/** The splash views in the order they fade in: logo, title, subtitle. */
private val ActivityStartBinding.firstFadeInView get() = logo
private val ActivityStartBinding.secondFadeInView get() = title
private val ActivityStartBinding.thirdFadeInView get() = subtitle
