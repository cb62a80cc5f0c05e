package app.ui.popup

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** ItemClickHandler writes the switcher row's label (its secondView, a TextView) by this name. */
internal var View.text: CharSequence?
    get() = (this as TextView).text
    set(value) {
        (this as TextView).text = value
    }

/** ItemClickHandler sets the switcher row's icon (its firstView, an ImageView) by this name. */
internal fun View.setImageResource(resId: Int) = (this as ImageView).setImageResource(resId)
