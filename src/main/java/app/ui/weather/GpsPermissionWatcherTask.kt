package app.ui.weather

import com.easy.all.language.translate.ui.weather.WeatherActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine WeatherActivityAction launches after opening the location settings: watchGpsPermission. */
class GpsPermissionWatcher(private val activity: WeatherActivity, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = watchGpsPermission(activity)
}
