/*
 * Fetches weather for a location and time window and publishes it through weatherLiveData. It
 * caches the result with a save time, which HomeFragment checks so it can reuse the weather for up
 * to one hour.
 */
package app.home.handlers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.Api
import app.api.BackgroundWeather
import app.api.LocationRequest2
import app.config.WeatherUtils
import app.support.KvStore
import app.weather.model.WeatherResponse
import app.weather.model.*

class WeatherViewModel : ViewModel() {
    val weatherLiveData = MutableLiveData<WeatherResponse?>()

    // Calls execute() synchronously, so the caller must be off the main thread; HomeFragment uses
    // Dispatchers.IO. A null body, a non-zero code or null data returns without posting, and any
    // exception is printed with nothing posted.
    suspend fun fetchWeather(coordinates: Pair<Double, Double>, timeRange: Pair<Long, Long>) {
        val weatherRequestBody = LocationRequest2(
            coordinates.first,
            coordinates.second,
            timeRange.first,
            timeRange.second
        )
        WeatherUtils.updateRequest(weatherRequestBody)
        try {
            val apiResponse = Api.service().getWeather(weatherRequestBody).execute().body()
            if (apiResponse == null || apiResponse.code != 0 || apiResponse.data == null) {
                return
            }
            val weatherData = apiResponse.data as BackgroundWeather? ?: return
            WeatherUtils.updateLocation(weatherData.location, weatherData.startTime, weatherData.endTime)

            val weather = weatherData.weather
            if (weather != null) {
                // Copies the response offset onto the weather, using 0 when it is absent.
                weather.offset = (weatherData.offset ?: 0L).toInt()
            }
            KvStore.put(weatherData.key, "ccbsrgtrdts")
            // Posted even when null, which the fragment's observer ignores; only non-null weather
            // is cached below, together with its save time.
            weatherLiveData.postValue(weatherData.weather)
            val currentWeather = weatherData.weather ?: return
            KvStore.put(currentWeather, "KEY_CURRENT_WEATHER")
            KvStore.put(System.currentTimeMillis(), "KEY_CURRENT_WEATHER_TIME")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
