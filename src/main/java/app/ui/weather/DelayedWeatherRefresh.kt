/*
 * Waits 500 ms, then rechecks location permission unless the activity is finishing or destroyed.
 */
package app.ui.weather

import com.easy.all.language.translate.ui.weather.WeatherActivity
import kotlinx.coroutines.delay

internal suspend fun refreshWeatherAfterDelay(activity: WeatherActivity) {
    delay(500)
    if (!activity.isFinishing && !activity.isDestroyed) {
        activity.checkLocationPermission(false)
    }
}
