/*
 * Gives the full screen size in pixels, looked up again from the app context's WindowManager on
 * every call.
 */
package app.screen

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import app.util3.AppHelper

/** The size of the whole screen in pixels, as overlay windows are placed on it. */
object ScreenUtils {

    /**
     * Width and height each run their own lookup, so reading both costs two queries.
     */
    @JvmStatic
    fun screenWidth(): Int = realSize().x

    @JvmStatic
    fun screenHeight(): Int = realSize().y

    private fun realSize(): Point {
        val windowManager = AppHelper.getAppContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // API 30 and later use the current window metrics' bounds; older versions fall back to
        // getRealSize.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = windowManager.currentWindowMetrics.bounds
            return Point(bounds.width(), bounds.height())
        }
        val size = Point()
        @Suppress("DEPRECATION")
        windowManager.defaultDisplay.getRealSize(size)
        return size
    }
}
