/*
 * After 200 ms, posts an AppViewModel holding AdManager's placement as read at that moment.
 */
package app.ads

import app.analytics.AppViewModel
import app.util.AppUtils
import kotlinx.coroutines.delay

suspend fun delayedPlacementShowJob() {
    delay(200L)

    AppUtils.get(AppViewModel::class.java.name).post(AppViewModel(AdManager.placement))

}
