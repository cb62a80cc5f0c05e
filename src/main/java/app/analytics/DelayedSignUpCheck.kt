/*
 * After a 3-second delay, launches syncLoad only when no upload is running, a device id exists,
 * the device is online and registration has been reported. If registration is unreported, it
 * requests one instead and returns.
 */
package app.analytics

import app.adid.DeviceIds
import app.floating.PackageLoader
import app.support.ActionWrapper
import app.support.DisplayUtils
import app.support.PromoController
import app.util3.AppHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun delayedSignUpCheck(onDone: () -> Unit) {
    delay(3_000L)
    if (EventReporter.uploading) return
    if (DeviceIds.getAppDud(AppHelper.getAppContext()) == null) {
        EventReporter.uploading = false
        return
    }
    if (!PromoController.isOnline(AppHelper.getAppContext())) {
        EventReporter.uploading = false
        return
    }
    // The comparison with true treats a null registerReported as unreported.
    if (EventReporter.registerReported != true) {
        EventReporter.uploading = false
        val onSuccess = PackageLoader(22)
        EventReporter.sendRegistration(com.google.gson.JsonArray(), ActionWrapper(1, onSuccess))
        return
    }
    // Set before the launch, so a second call made during the sync stops at the uploading check.
    EventReporter.uploading = true
    DisplayUtils.coroutineScope.launch {
        syncLoad(onDone)
    }
}
