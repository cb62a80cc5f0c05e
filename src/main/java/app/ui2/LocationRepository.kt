package app.ui2

import android.location.Location
import app.support.KvStore
import kotlinx.coroutines.coroutineScope

/** What LocationDispatcher does with a fix that moved: the cached weather is dropped and the city looked up. */
object LocationRepository {
    /** Sets the save times of the cached forecast and current weather (0 makes both stale). */
    @JvmStatic
    fun setTimestamps(forecastTime: Long, currentTime: Long) {
        KvStore.putValue(forecastTime, "KEY_WEATHER_CACHE_TIME")
        KvStore.putValue(currentTime, "KEY_CURRENT_WEATHER_TIME")
    }

    /** Looks up and stores the city of [location] (Geocoder), then hands [location] to [callback]. */
    suspend fun processLocation(location: Location, callback: (Location) -> Unit) = coroutineScope {
        lastLocationCoroutine(this, location, callback)
    }
}
