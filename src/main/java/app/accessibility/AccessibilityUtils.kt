package app.accessibility

import app.ui.AppUtils
import app.util3.AppHelper

object AccessibilityUtils {
    /** Whether the app's accessibility service is switched on in the system settings. */
    @JvmStatic
    fun isServiceEnabled(): Boolean = AppUtils.isAccessibilityServiceEnabled(AppHelper.getAppContext())
}
