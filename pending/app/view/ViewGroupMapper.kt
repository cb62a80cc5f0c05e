/*
 * Returns a ViewGroupWrapper built with the argument 1 when the view is a ViewGroup, and null for
 * any other view.
 */
package app.view

import android.view.View
import android.view.ViewGroup
import app.collection.ViewGroupWrapper

object ViewGroupMapper : (View) -> ViewGroupWrapper? {
    override fun invoke(v: View): ViewGroupWrapper? {
        val view = v as? ViewGroup
        return if (view != null) ViewGroupWrapper(view, 1) else null
    }
}
