/*
 * Groups stateless UI helpers: building an angled gradient shader, running work on the main
 * looper, walking or searching view trees, mapping protocol names to OkHttp TlsVersion values,
 * checking activity liveness and call stacks, and checking or opening settings for the app's
 * accessibility service. The functions do not call each other, except that some forward to
 * ViewBinder or to createAccessibilitySettingsIntent. The mutable prefix field is the only shared
 * state.
 */
package app.ui

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.MainThread
import com.easy.all.language.translate.accessibility.AppAccessibilityService
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import okhttp3.TlsVersion

object AppUtils {
    @JvmField
    var prefix = ""

    fun createGradient(
        angle: Float,
        colors: IntArray,
        width: Int,
        height: Int
    ): LinearGradient {

        // Integer division comes first, so odd sizes round down. For example, a width of 101 gives
        // cx = 50.0.
        val cx = (width / 2).toFloat()
        val cy = (height / 2).toFloat()

        // Converts degrees to radians. For example, 90 becomes π/2.
        val rad = (angle * PI / 180f).toFloat().toDouble()

        // Scaling by the half-width and half-height puts both endpoints on the ellipse inscribed
        // in the bounds, not on a circle.
        val dx = cos(rad).toFloat() * cx
        val dy = sin(rad).toFloat() * cy

        // y is inverted because screen y grows downward. Angle 90 gives dx≈0 and dy=cy, so the
        // gradient runs from (cx, height) at the bottom to (cx, 0) at the top. Null positions
        // spread the colors evenly, and CLAMP repeats the end colors beyond the line.
        return LinearGradient(
            cx - dx,
            cy + dy,
            cx + dx,
            cy - dy,
            colors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    fun runOnMainThread(runnable: Runnable) {
        // On the main thread the runnable runs at once. Elsewhere it is posted, so the caller
        // returns before it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            MainThread.handler.post(runnable)
        }
    }

    fun traverseParents(
        info: EditorInfo,
        connection: InputConnection?,
        view: TextView,
    ) {
        // Only walks the ancestors when a connection exists and no hint is set. The loop ends at
        // the first parent that is not a View, or at a null parent.
        if (connection != null && info.hintText == null) {
            var parent = view.parent
            while (parent is View) {
                parent = parent.parent ?: break
            }
        }
    }

    @JvmStatic
    fun findViewRecursive(
        viewId: Int,
        parent: View?,
    ): View? {
        // Searches each direct child's subtree in child order, and the first match wins. The
        // parent itself is never matched, and a null or non-group parent yields null.
        if (parent is ViewGroup) {
            for (i in 0 until parent.childCount) {
                parent.getChildAt(i).findViewById<View>(viewId)
                    ?.let { return it }
            }
        }
        return null
    }

    /** ViewBinder.findChildView under the name some callers use here. */
    fun findChildView(viewId: Int, parent: View?): View? = app.view.ViewBinder.findChildView(viewId, parent)

    fun parseTlsVersion(javaName: String): TlsVersion {
        // Only these exact names are mapped, case included. Any other string throws.
        return when (javaName) {
            "SSLv3" -> {
                TlsVersion.SSL_3_0
            }
            "TLSv1" -> {
                TlsVersion.TLS_1_0
            }
            "TLSv1.1" -> {
                TlsVersion.TLS_1_1
            }
            "TLSv1.2" -> {
                TlsVersion.TLS_1_2
            }
            "TLSv1.3" -> {
                TlsVersion.TLS_1_3
            }
            else -> {
                throw IllegalArgumentException("Unexpected TLS version: $javaName")
            }
        }
    }

    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /**
     * A frame counts if it is under com.facebook or com.meta. A frame is skipped only when it is
     * in the codeless or suggestedevents packages and its method starts with onClick, onItemClick
     * or onTouch. A null stack trace yields false.
     */
    fun isSdkCallStack(thread: Thread): Boolean =
        thread.stackTrace?.any { element ->
            isFacebookStackElement(element) &&
                    ((!element.className.startsWith("com.facebook.appevents.codeless") &&
                            !element.className.startsWith("com.facebook.appevents.suggestedevents")) ||
                            (!element.methodName.startsWith("onClick") &&
                                    !element.methodName.startsWith("onItemClick") &&
                                    !element.methodName.startsWith("onTouch")))
        } == true

    fun isFacebookStackElement(element: StackTraceElement): Boolean =
        element.className.startsWith("com.facebook") ||
                element.className.startsWith("com.meta")

    fun isBlank(s: String?): Boolean =
        s == null || s.all { it.isWhitespace() }

    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val startedAccessibilityList = accessibilityManager
            .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
        for (info in startedAccessibilityList) {
            // Enabled services are reported as "package/.Class" or "package/full.Class", so the
            // short flattened form is built for the comparison.
            if (info.id == ComponentName(context.packageName, AppAccessibilityService::class.java.name).flattenToShortString()) {
                return true
            }
        }
        return false
    }

    fun getAccessibilitySettingsIntent(context: FragmentActivity): Intent = createAccessibilitySettingsIntent(context)

    /** ViewBinder.setOnClick (a click that drops repeats within 500 ms) under the name some callers use. */
    fun clickWithDebounce(listener: (View) -> Any?, view: View) = app.view.ViewBinder.setOnClick(listener, view)

    fun createAccessibilitySettingsIntent(context: FragmentActivity): Intent {
        // The "package/ServiceClass" key is given both as a top-level extra and inside the
        // show_fragment_args bundle. A settings screen reading either place receives it.
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).apply {
            val packageName = context.packageName + "/" + AppAccessibilityService::class.java.name
            val bundle = Bundle().apply {
                putString(":settings:fragment_args_key", packageName)
            }
            putExtra(":settings:fragment_args_key", packageName)
            putExtra(":settings:show_fragment_args", bundle)
        }
        return intent
    }
}

