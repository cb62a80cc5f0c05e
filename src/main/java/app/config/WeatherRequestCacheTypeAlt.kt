/*
 * Second Gson type token for the same nullable ArrayList of LocationRequest2, used by the
 * request-caching path.
 */
package app.config

import app.api.LocationRequest2
import com.google.gson.reflect.TypeToken

internal class WeatherRequestCacheTypeAlt : TypeToken<ArrayList<LocationRequest2>?>()
