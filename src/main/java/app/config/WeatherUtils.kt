/*
 * Keeps weather state for the app in one singleton backed by KvStore. It holds the temperature
 * unit, picks a background image per condition, and caches location requests keyed by proximity.
 * It also saves a fetched forecast after deriving per-day display values, and formats times for a
 * fixed hour offset. saveWeather and saveLocation both record coordinates and location ids through
 * AlertHelper. cacheRequest and saveWeather share the same request-cache key, so area ids written
 * by one are read by the other.
 */
package app.config

import android.content.Context
import android.telephony.TelephonyManager
import app.api.CurrentWeatherWrapper
import app.api.ItemsWrapper
import app.api.LocationRequest2
import app.api.WeatherData
import app.format.NumberFormatter
import app.hash.HashUtil
import kotlinx.coroutines.sync.Mutex
import app.random.RandomSource2
import app.support.KvStore
import app.text.StringConcat
import app.ui2.AlertHelper
import app.util.AppUtils
import app.util3.AppHelper
import app.weather.model.GeoLocation
import app.weather.model.WeatherBackground
import app.weather.model.WeatherResponse
import language.LanguageManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import app.weather.model.*

object WeatherUtils {
    // Only init and setUnit assign this; it holds UNIT_IMPERIAL (1) or UNIT_DEFAULT (0).
    var unit: Int
        private set
    // Mixes two- and three-letter codes because init matches it against either a SIM country ISO
    // or a locale language code, both uppercased.
    private val fahrenheitCountries = listOf("BZ", "CYM", "KY", "PLW", "PW", "USA", "US", "BHS", "BS", "BLZ")
    // Serializes saveLocation calls across coroutines.
    val dispatcher = Mutex()

    // Chooses the unit on first run only: once KEY_WEATHER_UNIT exists, the stored value is used
    // as is.
    init {
        if (!KvStore.containsKey(KEY_WEATHER_UNIT)) {
            var countryCode: String? = null
            val locale = LanguageManager.currentLocale
            val telephonyManager = AppHelper.getAppContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            try {
                countryCode = telephonyManager?.simCountryIso
                // With no SIM country, the locale's language code is tried in its place.
                if (countryCode == null || countryCode.isEmpty()) {
                    countryCode = locale.language
                }
                if (countryCode != null && countryCode.isNotEmpty()) {
                    countryCode = countryCode.uppercase(Locale.ENGLISH)
                    if (fahrenheitCountries.contains(countryCode)) {
                        KvStore.putValue(UNIT_IMPERIAL, KEY_WEATHER_UNIT)
                        unit = UNIT_IMPERIAL
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // Re-reads the store, which also picks up the imperial value written just above.
            unit = KvStore.getInt(KEY_WEATHER_UNIT, UNIT_DEFAULT)

        } else {
            unit = KvStore.getInt(KEY_WEATHER_UNIT, UNIT_DEFAULT)
        }
    }

    // Remembers the last background chosen, so the same condition need not draw a new random image
    // on each call.
    private var cachedKey = ""
    private var cachedValue = ""

    // Converts a Fahrenheit value to Celsius, rounded by NumberFormatter; for example, 212 gives
    // (212 - 32) * 5 / 9 = 100.
    fun formatCelsius(temp: Float): String {
        return NumberFormatter.round((temp - 32) * 5 / 9.0)
            .toString()
    }

    // Returns "" when there are no backgrounds, no description, or no item whose weatherCode
    // equals the description.
    fun pickBackground(
        weatherData: WeatherResponse?,
        backgrounds: ItemsWrapper?
    ): String {
        var outBg = ""
        if (backgrounds == null) {
            return outBg
        }
        var priority = 0
        val description = weatherData?.weather?.description ?: return outBg

        val isNight = if (weatherData.isNight) 1 else 0
        backgrounds.items?.forEach { _entry ->
            if (description == _entry.weatherCode) {
                val images = _entry.bgImages

                if (images != null) {
                    // An item whose night flag matches the current day or night state scores 2 and
                    // beats a non-matching item scoring 1; equal scores never replace an earlier
                    // pick.
                    val _priority = if (isNight == _entry.nightFlag) {
                        2
                    } else {
                        1
                    }

                    if (priority < _priority) {
                        // The lookup key is the description joined with 0 or 1, while the stored
                        // key comes from HashUtil.combine.
                        outBg = if (cachedKey == description + isNight) {
                            cachedValue
                        } else {
                            images[RandomSource2.shared.nextIndex(images.size)]
                        }

                        cachedKey = HashUtil.combine(isNight, description)
                        cachedValue = outBg
                        priority = _priority
                    }
                }
            }
        }
        return outBg
    }


    // Saves a fetched forecast and fills in the derived fields that the stored copy carries.
    fun saveWeather(weatherData: WeatherData, currentDay: Long) {
        val location = weatherData.location
        if (location != null) {
            AlertHelper.storeCoordinates(location.lat, location.lon)
            KvStore.putValue(location.city ?: "", KEY_LAST_LOC_CITY)
        }

        AlertHelper.storeLocationIds(weatherData.locationId, weatherData.locationVersion)

        // Attaches the new location id, version and coordinates to the first cached request whose
        // updatedAt equals currentDay, then writes the list back.
        if (KvStore.containsKey(KEY_WEATHER_CURR_REQ_CACHE)) {
            var cachedRequests =
                KvStore.getObjectByType(KEY_WEATHER_CURR_REQ_CACHE, WeatherRequestCacheType())

            if (cachedRequests == null) {
                cachedRequests = java.util.ArrayList()
            }

            for (entry in cachedRequests.iterator()) {
                if (entry.updatedAt == currentDay) {
                    entry.areaId = weatherData.locationId
                    entry.areaVersion = weatherData.locationVersion
                    entry.lat = weatherData.location?.lat ?: null
                    entry.lon = weatherData.location?.lon ?: null
                    break
                }
            }

            KvStore.putJson(cachedRequests, KEY_WEATHER_CURR_REQ_CACHE)
        }

        // Copies the response timezone (0 if absent) onto current, hourly and daily entries.
        weatherData.current?.let { it.timezoneOffset = weatherData.timezone ?: 0 }

        weatherData.hoursList?.forEach { _entry ->
            _entry.timezoneOffset = weatherData.timezone ?: 0
        }

        var currentEntry: WeatherResponse? = null
        var minTemp = Int.MAX_VALUE.toFloat()
        var maxTemp = Int.MIN_VALUE.toFloat()
        var raining = 0
        var day = 1
        weatherData.daysList?.forEach { _entry ->

            if (day == 1) {

                day = 0

                weatherData.current?.let {
                    it.mainData?.let { itt ->
                        itt.tempMin = _entry.mainData?.tempMin ?: 0f
                    }
                    it.mainData?.let { itt ->
                        itt.tempMax = _entry.mainData?.tempMax ?: 0f
                    }
                }
            }

            _entry.timezoneOffset = weatherData.timezone ?: 0

            minTemp = min(_entry.mainData?.tempMin ?: 0f, minTemp)
            maxTemp = max(_entry.mainData?.tempMax ?: 0f, maxTemp)

            // Points at the latest day whose min equals the running minimum, so on ties the later
            // day wins.
            if (_entry.mainData?.tempMin == minTemp) {
                currentEntry = _entry
            }

            if (_entry.weather?.isWetCondition == true) {
                raining++
            }
        }

        // Widens the range by 2 on each side so no bar sits exactly at either end.
        minTemp -= 2
        maxTemp += 2

        val diffTemp = maxTemp - minTemp
        weatherData.units = CurrentWeatherWrapper().apply {
            current = currentEntry
            count = raining
        }

        // Stores each day's min and max as fractions of the widened range. For example, mins 10
        // and 12 with maxes 20 and 22 give range 8..24; a day of 10..20 gets (10 - 8) / 16 = 0.125
        // and (20 - 8) / 16 = 0.75.
        weatherData.daysList?.forEach { _entry ->
            _entry.latitude = ((_entry.mainData?.tempMin ?: 0f) - minTemp) / diffTemp.toDouble()
            _entry.longitude = ((_entry.mainData?.tempMax ?: 0f) - minTemp) / diffTemp.toDouble()
        }

        weatherData.current?.let { weather ->
            KvStore.putValue(weather, KEY_CURRENT_WEATHER)
            KvStore.putValue(System.currentTimeMillis(), KEY_CURRENT_WEATHER_TIME)
        }

        KvStore.putValue(weatherData, KEY_WEATHER_CACHE)
        KvStore.putValue(System.currentTimeMillis(), KEY_WEATHER_CACHE_TIME)
    }


    val unitSymbol: String
        get() = if (unit == UNIT_IMPERIAL) "\u2109" else "\u2103"

    // After persisting a new unit, posts a new FavoriteFailureJob to the processor found under
    // that class's name.
    fun setUnit(value: Int) {
        if (unit == value) return
        unit = value
        KvStore.putValue(value, KEY_WEATHER_UNIT)
        val resultId = FavoriteFailureJob::class.java.name
        val processor = AppUtils.internKey(resultId)
        val item = FavoriteFailureJob()
        processor.post (item)
    }

    // Returns false if any coordinate is null. Otherwise it uses the haversine distance on a 6371
    // km sphere and matches under 1 km: a 0.005° latitude gap (about 0.56 km) matches, while 0.01°
    // (about 1.11 km) does not.
    fun isSameLocation(
        sourceLat: Double?,
        sourceLon: Double?,
        targetLat: Double?,
        targetLon: Double?,
    ): Boolean {
        if (sourceLon == null || sourceLat == null || targetLat == null || targetLon == null) {
            return false
        }
        //exact match
        if (targetLat == sourceLat && sourceLon == targetLon) {
            return true
        }
        //normal match, slight diff
        val latDiff = Math.toRadians((sourceLat - targetLat).toDouble())
        val lonDiff = Math.toRadians((sourceLon - targetLon).toDouble())

        val v = sin(latDiff / 2.0).pow(2.0) + cos(Math.toRadians(targetLat)) * cos(
            Math.toRadians(sourceLat)
        ) * sin(lonDiff / 2.0).pow(2.0)

        val p = 2.0 * atan2(sqrt(v), sqrt(1 - v))

        return 6371 * p < 1
    }

    // A latitude of -1000 or null marks a request without coordinates; only requests above that
    // value touch the cache.
    fun cacheRequest(request: LocationRequest2) {

        if ((request.lat ?: -1000.0) > -1000.0) {

            // On first use the list is written holding this request. The read-back below then
            // finds it by exact match, so it is not appended a second time.
            if (!KvStore.containsKey(KEY_WEATHER_CURR_REQ_CACHE)) {
                val cachedRequests = arrayListOf<LocationRequest2?>()
                request.updatedAt = System.currentTimeMillis()
                cachedRequests.add(request)

                KvStore.putJson(cachedRequests, KEY_WEATHER_CURR_REQ_CACHE)
            }

            var cachedRequests =
                KvStore.getObjectByType(KEY_WEATHER_CURR_REQ_CACHE, WeatherRequestCacheTypeAlt())
            if (cachedRequests == null) {
                cachedRequests = arrayListOf()
            }

            var hasUpdated = false
            val iterator = cachedRequests.iterator()
            try {
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    // entries older than a week are dropped
                    if (System.currentTimeMillis() - entry.updatedAt > 7 * 24 * 60 * 60 * 1000) {
                        iterator.remove()
                        continue
                    }

                    // A nearby cached entry replaces the request's coordinates, area id, version
                    // and timestamp, so close positions reuse one area.
                    if (isSameLocation(request.lat, request.lon, entry.lat, entry.lon)) {
                        request.lat = entry.lat
                        request.lon = entry.lon
                        request.areaId = entry.areaId
                        request.areaVersion = entry.areaVersion
                        request.updatedAt = entry.updatedAt
                        hasUpdated = true
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            if (!hasUpdated) {
                request.updatedAt = System.currentTimeMillis()
                cachedRequests.add(request)
            }

            KvStore.putJson(cachedRequests, KEY_WEATHER_CURR_REQ_CACHE)
        }

        // Clears the sentinel (or a null latitude) so the request carries null coordinates instead
        // of -1000.
        if ((request.lat ?: -1000.0) < -999.0) {
            request.lat = null
            request.lon = null
        }
    }

    // Treats timezone as whole hours. Negative values already carry their minus sign, giving, for
    // example, "GMT-5:00"; non-negative ones go through StringConcat.withPrefix with "+".
    // TimeZone.getTimeZone falls back to GMT for an ID it cannot parse.
    fun createTimeFormat(timezone: Int, template: String): SimpleDateFormat {
        val locTemplate =
            SimpleDateFormat(template)

        locTemplate.timeZone = TimeZone.getTimeZone(
            "GMT${if (timezone >= 0) StringConcat.withPrefix(timezone, "+") else timezone}:00"
        )
        return locTemplate
    }

    // Any formatting failure gives "-:-".
    fun formatTime(offset: Int, time: Long): String {
        return try {
            createTimeFormat(offset, "HH:mm").format(time)
        } catch (e: Exception) {
            e.printStackTrace()
            "-:-"
        }
    }

    // Returns the hour 0..23 in the given offset, or 0 on failure.
    fun getHourOfDay(offset: Int, time: Long): Int {
        return try {
            createTimeFormat(offset, "HH").format(time).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    suspend fun saveLocation(location: GeoLocation?, currentDay: Long?, locationVersion: Long?) {
        val condition: Mutex = dispatcher
        condition.lock()
        // The unlock in finally releases the mutex even if storing throws or the coroutine is
        // cancelled.
        try {
            if (location != null) {
                AlertHelper.storeCoordinates(location.lat, location.lon)
                KvStore.putValue(location.city ?: "", KEY_LAST_LOC_CITY)
            }
            AlertHelper.storeLocationIds(currentDay, locationVersion)
        } finally {
            condition.unlock()
        }
    }

    /** Java callers reach the object as WeatherUtils.instance. */
    @JvmField
    val instance: WeatherUtils = this

    // Renamed for the JVM because the property's getter already uses the name getUnitSymbol.
    @JvmName("unitSymbolText")
    fun getUnitSymbol(): String = unitSymbol

    fun updateRequest(request: LocationRequest2) = cacheRequest(request)

    suspend fun updateLocation(location: GeoLocation?, currentDay: Long?, locationVersion: Long?) =
        saveLocation(location, currentDay, locationVersion)

    // Only UNIT_IMPERIAL changes the symbol; any other value shows Celsius.
    private const val UNIT_IMPERIAL = 1
    private const val UNIT_DEFAULT = 0

    private const val KEY_WEATHER_UNIT = "KEY_WEATHER_UNIT"
    private const val KEY_LAST_LOC_CITY = "KEY_LAST_LOC_CITY"
    private const val KEY_WEATHER_CURR_REQ_CACHE = "KEY_WEATHER_CURR_REQ_CACHE"
    private const val KEY_CURRENT_WEATHER = "KEY_CURRENT_WEATHER"
    private const val KEY_CURRENT_WEATHER_TIME = "KEY_CURRENT_WEATHER_TIME"
    private const val KEY_WEATHER_CACHE = "KEY_WEATHER_CACHE"
    private const val KEY_WEATHER_CACHE_TIME = "KEY_WEATHER_CACHE_TIME"
}
