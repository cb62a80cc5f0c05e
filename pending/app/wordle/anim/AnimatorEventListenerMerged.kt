/*
 * Dispatches one AnimatorListenerAdapter on kind. In each branch, target is cast to the type that
 * kind expects, so a mismatched target throws ClassCastException only when the callback fires.
 * Only kind 10 reacts to cancel, and only kinds 5 and 6 react to start. On end, kinds 1, 2 and
 * 4–13 have branches, and any other value, including 3, falls to the else branch.
 */
package app.wordle.anim

// Parked in pending/, out of the build: the AnimatorEventListener kinds that are library code, not the
// app's (appcompat ActionBarOverlayLayout, Material behaviors, TradPlus count-down view and other SDK
// animators). Nothing in the app creates these kinds; AnimatorEventListener now throws for them.

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.appcompat.widget.ActionBarOverlayLayout
import V2.l_2
import b1.v
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import com.tp.adx.sdk.ui.views.CountDownAnimiView
import c1.f_2
import app.bridge.k
import h5.SlideTransformer
import fa.SwipeDismissView
import q9.i_2
import r5.BounceAnimator

class AnimatorEventListenerMerged(private val target: Any?, private val kind: Int) : AnimatorListenerAdapter() {

    /**
     * Repeats kind 10's end reset, so the layout's a0_3 and D are cleared whether the animation
     * ends or is cancelled.
     */
    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            10 -> {
                val layout = target as ActionBarOverlayLayout
                layout.a0_3 = null
                layout.D = false
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            1 -> {
                val behavior = target as HideBottomViewOnScrollBehavior<*>
                behavior.h = null
            }
            2 -> {
                val behavior = target as BottomSheetBehavior<*>
                // After I(5), requestLayout runs only when both the reference U and what it holds
                // are non-null.
                behavior.I(5)
                if (behavior.U != null && behavior.U.get() != null) {
                    (behavior.U.get() as View).requestLayout()
                }
            }
            4 -> {
                (target as v).o()
                // The listener removes itself, so a reused animator does not call o() again.
                animator.removeListener(this)
            }
            5 -> {
                val info = target as f_2
                // Iterates over a copy of info.x, so a callback that adds or removes entries does
                // not disturb the loop.
                ArrayList(info.x).forEach { it.a(info) }
            }
            6 -> {
                // End resets r to 0 and l to null, undoing the r = 2 and l = animator set in
                // onAnimationStart.
                val controller = target as k
                controller.r = 0
                controller.l = null
            }
            7 -> {
                val holder = target as l_2
                // Clears v only while it still holds this animator, so a newer animator stored
                // there in the meantime is kept.
                if (holder.v === animator) {
                    holder.v = null
                }
            }
            // Nothing happens when swipeOutCallback is null.
            8 -> {
                (target as SwipeDismissView).swipeOutCallback?.invoke()
            }
            9 -> {
                val transformer = target as SlideTransformer
                transformer.b.translationY = 0f
                transformer.b(0f)
            }
            10 -> {
                val layout = target as ActionBarOverlayLayout
                layout.a0_3 = null
                layout.D = false
            }
            11 -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.w(5)
                if (behavior.p != null && behavior.p.get() != null) {
                    (behavior.p.get() as View).requestLayout()
                }
            }
            12 -> {
                // Kind 12 is the only branch that calls the superclass.
                super.onAnimationEnd(animator)
                val view = target as CountDownAnimiView
                // C is skipped when null and otherwise cast to i_2; clicks are enabled again in
                // either case.
                view.C?.let { (it as i_2).a.a() }
                view.isClickable = true
            }
            13 -> {
                val bounce = target as BounceAnimator
                // Calls q, then starts r again, so each end begins the next run.
                bounce.q()
                bounce.r.start()
            }
            else -> {
                // Catches every kind without its own branch and clears the behavior's b.
                val ct = target as ExpandableTransformationBehavior
                ct.b = null
            }
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            5 -> {
                val info = target as f_2
                ArrayList(info.x).forEach { it.b(info) }
            }
            6 -> {
                val controller = target as k
                controller.s.a(0, false)
                controller.r = 2
                controller.l = animator
            }
        }
    }
}
