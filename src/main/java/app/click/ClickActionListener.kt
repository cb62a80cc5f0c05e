package app.click

import android.view.View

/**
 * Click listeners by kind. Kind 1 takes the click and does nothing, so that a tap on a panel does
 * not reach the view behind it (RenameDialog's content over its dismissing background).
 */
class ClickActionListener(private val kind: Int) : View.OnClickListener {
    /** The (screen, kind) form: kind 14 is the About screen's root, which takes the click. */
    constructor(owner: Any?, kind: Int) : this(kind)

    override fun onClick(v: View?) {
    }
}
