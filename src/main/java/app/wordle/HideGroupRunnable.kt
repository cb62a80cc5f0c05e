/*
 * Hides a view when run as a posted or end-of-animation task; the fading kind acts only on a
 * visible view and chains a kind 0 instance to set GONE when the fade ends.
 */
package app.wordle

import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.Group

class HideGroupRunnable(
    private val group: View,
    private val kind: Int
) : Runnable {
    override fun run() {

        // Kinds 0 and 1 hide at once; any other kind fades the group out first
        when (kind) {
            0 -> {
                group.visibility = View.GONE
            }
            1 -> {
                group.visibility = View.GONE
            }
            else -> {
                if (group.visibility == View.VISIBLE) {
                    // Alpha stays 0 after the fade, so code that shows the group again must set
                    // alpha itself. The tips setup does this by animating from 0 to 1.
                    group.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .setInterpolator(AccelerateInterpolator())
                        .withEndAction(HideGroupRunnable(group, 0))
                        .start()
                }
            }
        }
    }
}
