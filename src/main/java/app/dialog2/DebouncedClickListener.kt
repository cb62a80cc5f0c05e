/*
 * Passes a click to callback only when more than 500 ms of wall-clock time have passed since the
 * last click it passed on. Clicks in between are dropped without resetting the timer.
 */
package app.dialog2

import android.view.View

class DebouncedClickListener(private val callback: (View) -> Unit) :
    View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (System.currentTimeMillis() - lastClickTime > 500L) {
            callback(v)
            lastClickTime = System.currentTimeMillis()
        }
    }
}
