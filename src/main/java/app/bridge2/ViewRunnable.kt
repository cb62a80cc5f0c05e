package app.bridge2

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Runs one of several tasks on [view]: showing the soft keyboard or sizing the
 * bottom sheet that holds the view; [kind] selects the task.
 */
class ViewRunnable(@JvmField val view: View, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val view = this.view
                // The !! throws when no InputMethodManager is available. Flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!
                    .showSoftInput(view, 1)
            }
            1 -> {
                val view = this.view
                // kind 1 casts strictly and throws when the parent is not in a CoordinatorLayout.
                // Other kinds skip silently.
                val layoutParams = (view.parent as View).layoutParams
                val behavior = (layoutParams as CoordinatorLayout.LayoutParams).behavior as? BottomSheetBehavior<*>
                // A peek height equal to the measured height shows the whole view. The view must
                // already be measured, otherwise this is 0.
                behavior?.setPeekHeight(view.measuredHeight)
                // State 3 is BottomSheetBehavior.STATE_EXPANDED.
                behavior?.setState(3)
                behavior?.skipCollapsed = true
            }
            3 -> {
                // A tile of the solved Wordle row jumps up and settles back.
                val lift = -12f * view.resources.displayMetrics.density
                view.animate().translationY(lift).setDuration(150L).withEndAction {
                    view.animate().translationY(0f).setDuration(150L).start()
                }.start()
            }
            4 -> {
                // The Wordle OK-key tip's subtitle fades and slides into place.
                view.animate().alpha(1f).translationX(0f).setDuration(400L)
                    .setInterpolator(DecelerateInterpolator()).start()
            }
            else -> {
                val view = this.view
                val layoutParams = (view.parent as View).layoutParams
                val behavior = (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<*>
                behavior?.setPeekHeight(view.measuredHeight)
            }
        }
    }
}
