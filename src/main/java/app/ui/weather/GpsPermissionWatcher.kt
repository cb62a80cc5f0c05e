/*
 * After a one-second wait, polls every second until GPS is on, then logs an event and restarts the
 * weather screen. A finishing or destroyed activity instead cancels locationRefreshJobs and ends
 * the poll.
 */
package app.ui.weather

import app.analytics.EventReporter
import app.ui2.AlertHelper
import com.easy.all.language.translate.ui.weather.WeatherActivity
import kotlinx.coroutines.delay

internal suspend fun watchGpsPermission(activity: WeatherActivity) {
    delay(1000)
    while (true) {
        if (activity.isFinishing || activity.isDestroyed) {
            activity.locationRefreshJobs?.cancel()
            return
        }
        if (AlertHelper.isGpsEnabled(activity)) break
        delay(1000)
    }
    EventReporter.logEvent2("KiB_GPS_Permission_Opened", null)
    WeatherActivity.restartAfterDelay(activity)
}
