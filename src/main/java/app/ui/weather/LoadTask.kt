/*
 * Builds one weather request from the stored location and time range, then takes the forecast from
 * the hour-matched cache or the network and posts its five parts to the view model. After that it
 * reads the cached alerts, then starts the alert and background fetches as children of the given
 * scope. Every post is guarded by the view model's job.
 */
package app.ui.weather

import app.api.Api
import app.api.ApiResponse
import app.api.LocationAlerts
import app.api.LocationRequest2
import app.api.WeatherData
import app.config.WeatherUtils
import app.support.KvStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import location.LocationProvider
import java.util.Calendar
import kotlin.coroutines.Continuation

/**
 * WeatherViewModel.launchLoad's body: the forecast for the stored location (the cache of the
 * same hour, at most one hour old, else /forecast/info, saved by WeatherUtils.saveWeather), the
 * cached alerts while they are under three hours old, then the alert and background fetches.
 * Results are posted only while the view model's job is live.
 */
class LoadTask(private val viewModel: WeatherViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val coordinates = LocationProvider.coordinates()
        val ids = LocationProvider.timeRange()
        val request = LocationRequest2(coordinates.first, coordinates.second, ids.first, ids.second)
        WeatherUtils.cacheRequest(request)

        // The network is tried only when the cache check returns null. A failed fetch also gives
        // null, and then nothing is posted.
        val weatherData = cachedForecast() ?: fetchForecast(request)
        // Liveness is checked once, before all five posts.
        if (weatherData != null && isLive()) {
            viewModel.weatherData.postValue(weatherData.current)
            viewModel.lifeData.postValue(weatherData.hoursList)
            viewModel.indexData.postValue(weatherData.daysList)
            viewModel.aqiData.postValue(weatherData.location)
            viewModel.forecastData.postValue(weatherData.units)
        }

        // A missing alert time reads as 0, so its age spans the whole clock and the cache is
        // skipped. Example: alerts saved 2 h ago are posted, and alerts saved 4 h ago are not.
        if (KvStore.containsKey("KEY_WEATHER_ALERT_CACHE") &&
            System.currentTimeMillis() - KvStore.getLong("KEY_WEATHER_ALERT_CACHE_TIME", 0L) <= 10_800_000L
        ) {
            val alerts = KvStore.getObject(LocationAlerts::class.java, "KEY_WEATHER_ALERT_CACHE") as LocationAlerts?
            if (alerts != null && isLive()) viewModel.alertData.postValue(alerts)
        }

        // Both fetches start even when no forecast or alert was posted.
        scope.launch(block = WeatherAlertFetch(request, viewModel, null) as suspend CoroutineScope.() -> Unit)
        scope.launch(block = WeatherBackgroundFetch(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * With no job, null == false is false, so nothing is posted.
     */
    private fun isLive(): Boolean = viewModel.job?.isCancelled == false

    private fun cachedForecast(): WeatherData? {
        val cacheTime = KvStore.getLong("KEY_WEATHER_CACHE_TIME", 0L)
        val savedAt = Calendar.getInstance().apply { timeInMillis = cacheTime }
        // Both the age and the clock hour must match. Example: saved at 10:50 and checked at 11:05
        // is only 15 min old, but the hour differs, so this returns null and the forecast is
        // fetched again.
        if (!KvStore.containsKey("KEY_WEATHER_CACHE") ||
            System.currentTimeMillis() - cacheTime > 3_600_000L ||
            Calendar.getInstance().get(Calendar.HOUR_OF_DAY) != savedAt.get(Calendar.HOUR_OF_DAY)
        ) {
            return null
        }
        // An entry that reads as null is removed, so later checks stop at containsKey.
        val cached = KvStore.getObject(WeatherData::class.java, "KEY_WEATHER_CACHE") as WeatherData?
        if (cached == null) KvStore.remove("KEY_WEATHER_CACHE")
        return cached
    }

    private fun fetchForecast(request: LocationRequest2): WeatherData? = try {
        @Suppress("UNCHECKED_CAST")
        val response = Api.service().getForecastInfo(request).execute().body() as ApiResponse<WeatherData>?
        val data = response?.data
        // Only a code-0 answer with current weather is saved and returned. Anything else leaves
        // the cache as it was.
        if (response?.code == 0 && data?.current != null) {
            WeatherUtils.saveWeather(data, request.updatedAt)
            data
        } else {
            null
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
