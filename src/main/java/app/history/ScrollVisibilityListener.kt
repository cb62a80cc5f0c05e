/*
 * Shows or hides the fragment's scroll-to-top button as the list scrolls and switches between the
 * fragment's show and hide animators. When scrolling stops, the button fades in over 300 ms if the
 * first fully visible item is past position 2; otherwise it is hidden. The show animator is then
 * started. While the list is moving, the hide animator is started instead. The running animator is
 * kept in the fragment's showFabAnimator, so the same one is not restarted.
 */
package app.history

import android.animation.ObjectAnimator
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollVisibilityListener(owner: TranslationListFragment) : RecyclerView.OnScrollListener() {
    private val owner = owner

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val view = this.owner
        if (!view.isVisible) {
            return
        }
        val rv = recyclerView
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = rv.layoutManager as LinearLayoutManager
            val fabUp = view.binding.fabUp
            // For example, position 3 or higher shows the button. Positions 0 to 2, or -1 when no
            // item is fully visible, hide it.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 2) {
                // Fades in only when the button was not already visible, so repeated idle events
                // do not restart the fade.
                if (fabUp.visibility != View.VISIBLE) {
                    fabUp.visibility = View.VISIBLE
                    fabUp.alpha = 0f
                    fabUp.animate().setDuration(300).alpha(1f).start()
                }
            } else {
                fabUp.visibility = View.GONE
            }
            val animator = view.showFabAnimator
            val lazyValue = view.showFabLazy.value as ObjectAnimator?
            if (animator != lazyValue) {
                view.showFabAnimator?.cancel()
                view.showFabAnimator = view.showFabLazy.value as ObjectAnimator?
                view.showFabAnimator?.start()
            }
        } else {
            val animator2 = view.showFabAnimator
            val lazyValue2 = view.hideFabLazy.value as ObjectAnimator?
            if (animator2 != lazyValue2) {
                view.showFabAnimator?.cancel()
                view.showFabAnimator = view.hideFabLazy.value as ObjectAnimator?
                view.showFabAnimator?.start()
            }
        }
    }
}
