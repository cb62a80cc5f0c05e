package app.core

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import com.blankj.utilcode.util.KeyboardUtils.OnSoftInputChangedListener

/** Soft keyboard: show it for an input, hide it, and follow its height. */
object KeyboardUtils {

    /** Focuses [view] and opens the keyboard for it. */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Hides the keyboard of the activity's focused view (or its window). */
    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window.decorView
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideSoftKeyboard(activity: Activity) = hideKeyboard(activity)

    /** Whether the activity can still take keyboard calls (not finishing or destroyed). */
    @JvmStatic
    fun isActivityValid(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    /** [listener] gets the keyboard height whenever it changes (0 when it closes). */
    @JvmStatic
    fun observeKeyboard(window: Window, listener: OnSoftInputChangedListener) {
        com.blankj.utilcode.util.KeyboardUtils.registerSoftInputChangedListener(window, listener)
    }

    @JvmStatic
    fun setInsetsListener(window: Window, listener: OnSoftInputChangedListener) =
        observeKeyboard(window, listener)

    @JvmStatic
    fun setWindowInsetsAnimationCallback(window: Window, listener: OnSoftInputChangedListener) =
        observeKeyboard(window, listener)

    private fun inputMethodManager(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
