/*
 * Shows short toasts from any thread. Every overload ends in show(context, text), which drops null
 * or empty text, picks a context through usable, and then shows the toast at once on the main
 * thread or posts it to a handler on the main looper. usable keeps the caller's context unless it
 * is null or belongs to an activity that is finishing or destroyed; then the app's localized
 * context is used. Resource-id overloads resolve their string with that same chosen context.
 */
package app.support

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.easy.all.language.translate.BaseApplication

/**
 * Short toasts from anywhere: shown on the main thread, with the app context (in the app
 * language) when the caller has no context or its activity is gone.
 */
object ToastUtils {

    /**
     * Created on first use, so no Handler exists until a toast is shown from a thread other than
     * the main one.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun show(text: CharSequence?) = show(null, text)

    @JvmStatic
    fun show(@StringRes resId: Int) = show(null, resId)

    @JvmStatic
    fun show(context: Context?, @StringRes resId: Int) {
        val ctx = usable(context)
        // The string is read from the chosen context, so a null or dead caller context still
        // yields text in the app language.
        show(ctx, ctx.getString(resId))
    }

    @JvmStatic
    fun show(context: Context?, text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        val ctx = usable(context)
        // Off the main thread the toast is posted, and ctx and text are captured as they are now.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show()
        } else {
            mainHandler.post { Toast.makeText(ctx, text, Toast.LENGTH_SHORT).show() }
        }
    }

    @JvmStatic
    fun showToast(@StringRes resId: Int) = show(null, resId)

    @JvmStatic
    fun showToast(text: CharSequence?) = show(null, text)

    @JvmStatic
    fun showToast(context: Context?, @StringRes resId: Int) = show(context, resId)

    @JvmStatic
    fun showToast(context: Context?, text: CharSequence?) = show(context, text)

    @JvmStatic
    fun showToastRes(@StringRes resId: Int) = show(null, resId)

    @JvmStatic
    fun showToastRes(context: Context?, @StringRes resId: Int) = show(context, resId)

    @JvmStatic
    fun showRes(@StringRes resId: Int) = show(null, resId)

    @JvmStatic
    fun showResource(@StringRes resId: Int) = show(null, resId)

    @JvmStatic
    fun showResourceIn(context: Context?, @StringRes resId: Int) = show(context, resId)

    @JvmStatic
    fun showTip(@StringRes resId: Int) = show(null, resId)

    /** [code] is a string resource id (a message code resolved to its text). */
    @JvmStatic
    fun showByCode(context: Context?, @StringRes code: Int) = show(context, code)

    @JvmStatic
    fun showText(text: CharSequence?) = show(null, text)

    @JvmStatic
    fun showText(context: Context?, text: CharSequence?) = show(context, text)

    /** The activity behind [context] (unwrapping ContextWrappers), or [context] itself if none. */
    @JvmStatic
    fun unwrapContext(context: Context?): Context? {
        var current = context
        // Follows baseContext links until an Activity turns up; if the chain holds no activity,
        // the context passed in is returned unchanged.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return context
    }

    private fun usable(context: Context?): Context {
        val activity = unwrapContext(context) as? Activity
        // A context with no activity behind it, such as the application or a service, is kept as
        // it is.
        if (context != null && (activity == null || !(activity.isFinishing || activity.isDestroyed))) {
            return context
        }
        return BaseApplication.localizedContext()
    }
}
