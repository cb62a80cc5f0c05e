package app.view

import android.view.View
import androidx.viewbinding.ViewBindings
import app.dialog2.DebouncedClickListener

/**
 * View helpers of the hand-written bindings and screens: looking up a child by id, and click
 * listeners that drop repeated taps (DebouncedClickListener, 500 ms). Listeners are any function
 * of the clicked view; what they return is ignored.
 */
object ViewBinder {

    /** The first descendant of [root] (not [root] itself) with [id], or null. */
    @JvmStatic
    fun findChildView(id: Int, root: View?): View? =
        if (root == null) null else ViewBindings.findChildViewById(root, id)

    @JvmStatic
    fun findChildViewById(id: Int, root: View?): View? = findChildView(id, root)

    @JvmStatic
    fun findById(id: Int, root: View?): View? = findChildView(id, root)

    /** Runs [listener] on a click of [view], at most once per 500 ms. */
    @JvmStatic
    fun setOnClick(listener: (View) -> Any?, view: View) {
        view.setOnClickListener(DebouncedClickListener { listener(it) })
    }

    @JvmStatic
    fun bindClick(listener: (View) -> Any?, view: View) = setOnClick(listener, view)

    @JvmStatic
    fun onClick(listener: (View) -> Any?, view: View) = setOnClick(listener, view)

    @JvmStatic
    fun setClick(listener: (View) -> Any?, view: View) = setOnClick(listener, view)

    @JvmStatic
    fun bind(listener: (View) -> Any?, view: View) = setOnClick(listener, view)

    @JvmStatic
    fun setClickAction(listener: (View) -> Any?, view: View) = setOnClick(listener, view)

    @JvmStatic
    fun setClickListener(listener: (View) -> Any?, view: View) = setOnClick(listener, view)

    @JvmStatic
    fun onSingleClick(listener: (View) -> Any?, view: View) = setOnClick(listener, view)

    @JvmStatic
    fun addListener(listener: (View) -> Any?, view: View) = setOnClick(listener, view)
}

/** ViewBinder.setOnClick as a top-level call. */
fun bindClick(listener: (View) -> Any?, view: View) = ViewBinder.setOnClick(listener, view)

/** ViewBinder.setOnClick on this view. */
fun View.bindClick(listener: (View) -> Any?) = ViewBinder.setOnClick(listener, this)

/** ViewBinder.setOnClick on this view, for a trailing lambda. */
fun View.clicksThrottle(handler: (View) -> Any?) = ViewBinder.setOnClick(handler, this)
