/*
 * Stops an animator through AnimExt.release, which detaches its listeners before cancelling, so no
 * end callback runs.
 */
package animation

import android.animation.Animator
import animkit.AnimExt

object AnimatorHelper {
    @JvmStatic
    fun stop(animator: Animator) = AnimExt.release(animator)
}
