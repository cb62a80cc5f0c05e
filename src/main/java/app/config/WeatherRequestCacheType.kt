/*
 * Gson type token that lets the request cache be read back as a nullable ArrayList of
 * LocationRequest2.
 */
package app.config

import app.api.LocationRequest2
import com.google.gson.reflect.TypeToken

internal class WeatherRequestCacheType : TypeToken<ArrayList<LocationRequest2>?>()
