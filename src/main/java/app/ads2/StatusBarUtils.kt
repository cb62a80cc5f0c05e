package app.ads2

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import androidx.core.view.WindowCompat

/**
 * Status and navigation bar helpers: bar sizes, bar colours and whether the bar icons are dark
 * (a "light" bar) or light.
 */
object StatusBarUtils {

    @JvmStatic
    fun getStatusBarHeight(): Int = systemDimension("status_bar_height")

    @JvmStatic
    fun statusBarHeight(): Int = getStatusBarHeight()

    @JvmStatic
    fun navigationBarHeight(): Int = systemDimension("navigation_bar_height")

    /** Colours the status bar; its icons turn dark on a light opaque colour and light on a dark one. */
    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
        if (Color.alpha(color) == 255) {
            setStatusBarLightMode(window, ColorUtils.calculateLuminance(color) > 0.5)
        }
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) = setStatusBarColor(activity.window, color)

    /** light = dark status bar icons, for a light background. */
    @JvmStatic
    fun setStatusBarLightMode(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun setSystemBarAppearance(window: Window, light: Boolean) = setStatusBarLightMode(window, light)

    /** Dark icons in both the status and the navigation bar when [light]. */
    @JvmStatic
    fun setLightSystemBars(window: Window, light: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = light
        controller.isAppearanceLightNavigationBars = light
    }

    /** Content drawn behind transparent status and navigation bars. */
    @JvmStatic
    fun enableEdgeToEdge(window: Window) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /** A see-through window (for activities shown over other apps): edge to edge, no background. */
    @JvmStatic
    fun makeTransparent(window: Window) {
        enableEdgeToEdge(window)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @JvmStatic
    fun setupWindow(window: Window) = makeTransparent(window)

    /** Bar icons that follow the day/night mode: dark by day, light at night. */
    @JvmStatic
    fun applyStyle(activity: Activity) {
        val night = activity.resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        setLightSystemBars(activity.window, !night)
    }

    @JvmStatic
    fun setupActivity(activity: Activity) = applyStyle(activity)

    private fun systemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
