package app.ui.listeners

import android.view.View
import com.easy.all.language.translate.ui.start.StartActivity

/**
 * Mode 0 runs animateBubbles; any other mode schedules the bubble sequence and re-posts itself in
 * mode 0.
 */
internal class BubbleRevealRunnable(val activity: StartActivity, val mode: Int) : Runnable {
    override fun run() {
        when(mode) {
            0 -> {
                activity.animateBubbles()
                return
            }
            else -> {
                // Shows the queued bubbles 300 ms apart, then calls animateBubbles one second after the last one.
                activity.bubbles.forEachIndexed { index, bubbleView ->
                    if (activity.bubbleQueue.contains(index)) {
                        activity.mainHandler.postDelayed(BubbleShowRunnable(activity, bubbleView, index, 0), index * 300L)
                    }
                }
                // The delay counts every bubble, queued or not: with 5 bubbles it fires at 2500
                // ms.
                activity.mainHandler.postDelayed(BubbleRevealRunnable(activity, 0), activity.bubbles.size * 300L + 1000L)
            }
        }
    }
}

/** Mode 0 fades [bubble] (the [index]-th greeting) in and slides it up into place. */
internal class BubbleShowRunnable(val activity: StartActivity, val bubble: View, val index: Int, val mode: Int) : Runnable {
    override fun run() {
        if (activity.isDestroyed) return
        bubble.animate().alpha(1f).translationY(0f).start()
    }
}
