package support

import app.support.KvStore

object NotificationChecker {
    /** Below API 33: true until the user allowed notifications through the app's own dialog. */
    @JvmStatic
    fun shouldShowPermissionDialog(): Boolean = !KvStore.getBoolean("fbsjsepitj", false)
}
