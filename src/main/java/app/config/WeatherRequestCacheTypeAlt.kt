package app.config

import app.api.LocationRequest2
import reflect.TypeHolder

/**
 * Same type as WeatherRequestCacheType; cacheRequest passes this one when reading the request
 * cache.
 */
internal class WeatherRequestCacheTypeAlt : TypeHolder<ArrayList<LocationRequest2>?>()
