/*
 * Moves a banner view between the language dialog's container and the parent of its bannerHolder
 * as the list scrolls past the fragment's topPadding, with the scroll offset kept in
 * fragment.bannerState. It also hides the keyboard when a scroll starts while the search field has
 * focus.
 */
package app.dialog3

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.KeyboardUtils

class PinnedViewScrollListener(val fragment: LanguageSelectDialog) : RecyclerView.OnScrollListener() {

    /**
     * Adds dy to bannerState and acts only on the step that crosses topPadding, so further
     * scrolling on the same side moves nothing. Example: topPadding 200, bannerState 180 and dy 40
     * give 220, and the banner moves out; a further dy 30 gives 250 and does nothing.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val previousScroll = fragment.bannerState
        val newScroll = previousScroll + dy
        fragment.bannerState = newScroll

        val maxScroll = fragment.topPadding
        if (newScroll > maxScroll && previousScroll <= maxScroll) {
            val container = fragment.container
            if (container != null) {
                val view = container.getChildAt(0)
                if (view != null) {
                    container.removeView(view)
                    val holderParent = fragment.binding.bannerHolder.parent
                    val parentViewGroup = if (holderParent is ViewGroup) holderParent else null
                    parentViewGroup?.addView(view)
                }
                // Assigned even when the container had no child, so bannerView can become null
                // here, and the reverse branch then skips the restore.
                fragment.bannerView = view
            }
        } else if (newScroll <= maxScroll && previousScroll > maxScroll) {
            val container2 = fragment.container
            if (container2 != null && fragment.bannerView != null) {
                val viewToRestore = fragment.bannerView!!
                val parentView = viewToRestore.parent
                val parentViewGroup = if (parentView is ViewGroup) parentView else null
                parentViewGroup?.removeView(viewToRestore)
                container2.addView(viewToRestore)
                fragment.bannerView = null
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Dragging and settling both count as a scroll start; focus moves to dummyFocus so the
        // search field does not keep it.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            val searchEdit = fragment.searchEdit
            if (!(searchEdit != null && searchEdit.isFocused)) return
            
            fragment.searchEdit?.let { editText ->
                KeyboardUtils.hideKeyboard(editText)
                fragment.binding.dummyFocus.requestFocus()
            }
        }
    }
}
