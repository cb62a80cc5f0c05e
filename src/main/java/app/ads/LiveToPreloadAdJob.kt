/*
 * Waits 55 seconds, then asks AdManager to refresh its preload with the label
 * liveToPreloadedAdvertising.
 */
package app.ads

import kotlinx.coroutines.delay

suspend fun liveToPreloadAdJob() {
    delay(55000L)

    AdManager.refreshPreload("liveToPreloadedAdvertising")

}
