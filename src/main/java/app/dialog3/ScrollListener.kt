/*
 * Keeps the scrolling language list and the search row in step. Scrolling hides the keyboard, and
 * a running offset stored in the host's selectedIndex decides when the search row's first child
 * moves to the list's parent and when it moves back.
 */
package app.dialog3

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.KeyboardUtils

class ScrollListener(host: LanguagePickerDialog) :
    RecyclerView.OnScrollListener() {
    val host: LanguagePickerDialog



    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // A drag or fling while the search input has focus hides the keyboard and moves focus to
        // focusView, so the input loses it.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            val focusedInput = host.searchInput
            if (focusedInput != null && focusedInput.isFocused()) {
                KeyboardUtils.hideKeyboard(focusedInput)
                host.getBinding().focusView.requestFocus()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val oldY = host.selectedIndex
        // The running sum of vertical deltas; e.g. oldY 0 and dy 30 give 30, which crosses above
        // zero and moves the view out.
        val newY = oldY + dy
        host.selectedIndex = newY
        if (newY > 0 && oldY <= 0) {
            // Scrolled away from the top: move the search row's first child out of the list
            val container = host.container
            if (container != null && container.getChildCount() > 0) {
                val child = container.getChildAt(0)
                if (child != null) {
                    container.removeView(child)
                    (host.getBinding().listView.getParent() as ViewGroup).addView(child)
                    host.bannerView = child
                }
            }
        } else if (newY <= 0 && oldY > 0) {
            // Back at the top: return the moved view to the search row
            val container: ViewGroup? = host.container
            if (container != null) {
                val v: View? = host.bannerView
                if (v != null) {
                    (v.getParent() as ViewGroup).removeView(v)
                    container.addView(v)
                    host.bannerView = null
                }
            }
        }
    }

    init {
        this.host = host
    }
}
