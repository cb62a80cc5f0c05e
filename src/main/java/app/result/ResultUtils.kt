package app.result

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import app.accessibility.AccessibilityUtils
import com.easy.all.language.translate.accessibility.AppAccessibilityService

/**
 * The running accessibility service (AppAccessibilityService publishes itself while it is
 * connected) and the on-screen geometry of views that the floating windows compare with touches.
 */
object ResultUtils {

    /** The app's accessibility service while it runs, else null. */
    @JvmStatic
    fun getCurrent(): AppAccessibilityService? = AppAccessibilityService.serviceRef?.get()

    @JvmStatic
    fun accessibilityService(): AppAccessibilityService? = getCurrent()

    @JvmStatic
    fun isAccessibilityRunning(): Boolean = getCurrent() != null

    /** Whether the service is switched on in the system's accessibility settings. */
    @JvmStatic
    fun isAccessibilityEnabled(): Boolean = AccessibilityUtils.isServiceEnabled()

    /** The top-left corner of [view] on the screen. */
    @JvmStatic
    fun locationOnScreen(view: View): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }

    /** The bounds of [view] on the screen. */
    @JvmStatic
    fun rectOnScreen(view: View): Rect {
        val location = locationOnScreen(view)
        return Rect(location.x, location.y, location.x + view.width, location.y + view.height)
    }
}
