package location

import app.support.KvStore

/** The stored location the weather requests send (AlertHelper stores it). */
object LocationProvider {
    /** (latitude, longitude); -1000 each while nothing is stored, which the request cache turns into null. */
    @JvmStatic
    fun coordinates(): Pair<Double, Double> =
        Pair(KvStore.getDouble("KEY_LAST_LOC_LAT"), KvStore.getDouble("KEY_LAST_LOC_LON"))

    /** (area version, area id) of the last answer, in the order LocationRequest2 takes them. */
    @JvmStatic
    fun timeRange(): Pair<Long, Long> =
        Pair(KvStore.getLong("KEY_LAST_LOC_AREA_VERSION", 0L), KvStore.getLong("KEY_LAST_LOC_AREA_ID", 0L))
}
