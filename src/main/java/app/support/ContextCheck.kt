package app.support

import android.content.Context
import app.ui.AppUtils

/**
 * A permission check for AppHelper.awaitPermission, answered for [context] whatever it is given:
 * kind 0, whether the app's accessibility service is switched on in the system settings.
 */
class ContextCheck(private val context: Context, val kind: Int) : (Any?) -> Boolean {
    override fun invoke(ignored: Any?): Boolean = AppUtils.isAccessibilityServiceEnabled(context)
}
