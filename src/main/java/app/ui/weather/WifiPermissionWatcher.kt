/*
 * After a one-second wait, polls connectivity every second; once online, it logs an event and
 * restarts the weather screen. If the activity finishes or is destroyed first, its
 * locationRefreshJobs are cancelled and nothing is logged.
 */
package app.ui.weather

import app.analytics.EventReporter
import app.support.PromoController
import app.util3.AppHelper
import com.easy.all.language.translate.ui.weather.WeatherActivity
import kotlinx.coroutines.delay

internal suspend fun watchWifiPermission(activity: WeatherActivity) {
    delay(1000)
    while (true) {
        if (activity.isFinishing || activity.isDestroyed) {
            activity.locationRefreshJobs?.cancel()
            return
        }
        val online = PromoController.isOnline(AppHelper.getAppContext())
        if (online) break
        delay(1000)
    }
    EventReporter.logEvent2("KiB_Wifi_Switch_Opened", null)
    WeatherActivity.restartAfterDelay(activity)
}
