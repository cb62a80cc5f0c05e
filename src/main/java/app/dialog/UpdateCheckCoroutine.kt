/*
 * Asks the API for the latest version and publishes a newer one through UpdateHelper.sessionState,
 * unless an automatic check finds it was ignored too often. Along the way it stores the reported
 * version and either clears or refreshes the timestamp that UpdateHelper.checkForUpdate uses to
 * throttle automatic checks. Manual checks launch a MainScope block on each no-update, error-code
 * or exception path.
 */
package app.dialog

import app.api.Api
import app.core.ClipboardReader
import app.support.KvStore
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal suspend fun updateCheckCoroutine(isAutoCheck: Boolean) {
    try {
        val apiService = Api.service()
        val request = ClipboardReader.buildRequest()
        val response = apiService.checkVersion(request)

        val code = response.code
        if (code == 0) {
            val data = response.data
            if (data == null) {
                return
            }
            if (data.hasNew == 1) {
                val info = data.newVersionInfo
                if (info == null) {
                    return
                }

                val localized = info.appVersion
                // Stored before the comparison, so the reported version is saved even when it is
                // not newer than the build.
                KvStore.putValue(localized, "nowijearoawiejro")

                val forceUpdate = info.forceUpdate
                // Forced versions drop the timestamp so the next automatic check runs; others
                // stamp the current time, so checkForUpdate skips automatic checks for the next
                // day.
                if (forceUpdate == 1) {
                    KvStore.remove("lkwnalt;n")
                } else {
                    val now = System.currentTimeMillis()
                    KvStore.putValue(now, "lkwnalt;n")
                }

                val currentVersion = 10106009L
                if (localized > currentVersion) {
                    val ignoreCount = KvStore.getInt(
                        "KEY_IGNORE_VERSION_" + localized, 0
                    )
                    // Automatic checks stop offering a non-forced version the user has ignored often enough
                    val threshold = if (forceUpdate == 0) 1 else 3
                    // Example: a forceUpdate 0 version ignored once, seen by an automatic check,
                    // gives 1 >= 1, so nothing is posted; forceUpdate 2 needs three ignores;
                    // forced versions and manual checks are never suppressed. The count is raised
                    // in UpdateHelper.onActivityResult.
                    val alreadyIgnored = ignoreCount >= threshold && forceUpdate != 1 && isAutoCheck

                    if (!alreadyIgnored) {
                        info.showDialog = isAutoCheck
                        UpdateHelper.sessionState.postValue(info)
                    }
                } else if (!isAutoCheck) {
                    MainScope().launch(block = ScaleListener(2, null))
                }
            } else if (!isAutoCheck) {
                MainScope().launch(block = MarkedPhrase(2, null))
            }
        } else if (!isAutoCheck) {
            MainScope().launch(block = FocusCaptureCallback(2, null))
        }
    } catch (e: Exception) {
        e.printStackTrace()
        if (!isAutoCheck) {
            MainScope().launch(block = FocusCaptureCallback(2, null))
        }
    }
}
