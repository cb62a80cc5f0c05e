/*
 * Receives locations as a plain function and, for each one, launches a coroutine in AppScope.
 * Under the WeatherUtils.dispatcher lock, the coroutine compares the location with the last
 * latitude and longitude in KvStore. Only a changed position is written back; the repository
 * timestamps are then reset to zero and the location goes to LocationRepository.processLocation
 * with this dispatcher's callback. Each invocation returns at once, and the work happens
 * asynchronously.
 */
package app.ui2

import android.location.Location
import app.config.WeatherUtils
import app.support.AppScope
import app.support.KvStore
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * The class implements (Location) -> Unit, so an instance can be passed anywhere such a callback
 * is expected.
 */
class LocationDispatcher(val fromBackground : Boolean, val callback: (Location) -> Unit) : (Location) -> Unit {

    /** CallbackDispatcher kind 9 passes 1 (a background request) and its own callback type. */
    constructor(fromBackground: Int, callback: (Any?) -> Any?) :
        this(fromBackground == 1, { location: Location -> callback.invoke(location) })

    override fun invoke(location: Location) {
        if (fromBackground) {
            AppScope.scope.launch {
                // Holding the lock across the read, compare and write keeps two concurrent fixes
                // from both seeing the old position and both being processed.
                WeatherUtils.dispatcher.withLock {
                    val lat = KvStore.getDouble("KEY_LAST_LOC_LAT")
                    val lon = KvStore.getDouble("KEY_LAST_LOC_LON")

                    // A position that WeatherUtils.isSameLocation treats as unchanged is dropped,
                    // so it neither rewrites KvStore nor reaches processLocation.
                    if (!WeatherUtils.isSameLocation(lat, lon, location.latitude, location.longitude)) {
                        KvStore.putValue(location.latitude, "KEY_LAST_LOC_LAT")
                        KvStore.putValue(location.longitude, "KEY_LAST_LOC_LON")

                        LocationRepository.setTimestamps(0L, 0L)
                        LocationRepository.processLocation(location, callback)
                    }
                }
            }
        } else {
            AppScope.scope.launch {
                WeatherUtils.dispatcher.withLock {
                    val lat = KvStore.getDouble("KEY_LAST_LOC_LAT")
                    val lon = KvStore.getDouble("KEY_LAST_LOC_LON")

                    if (!WeatherUtils.isSameLocation(lat, lon, location.latitude, location.longitude)) {
                        KvStore.putValue(location.latitude, "KEY_LAST_LOC_LAT")
                        KvStore.putValue(location.longitude, "KEY_LAST_LOC_LON")

                        LocationRepository.setTimestamps(0L, 0L)
                        LocationRepository.processLocation(location, callback)
                    }
                }
            }
        }
    }
}
