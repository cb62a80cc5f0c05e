/*
 * Looks up a place name for a location with Geocoder on the IO dispatcher, in the app's first
 * configured locale, and stores it in KvStore under KEY_LAST_LOC_CITY. Only after that write does
 * it invoke the callback, with the unchanged location. Any exception during the lookup is printed
 * and swallowed, so the store and the callback still happen.
 */
package app.ui2

import android.content.res.Configuration
import android.content.res.Resources
import android.location.Geocoder
import android.location.Location
import app.support.KvStore
import app.util3.AppHelper
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun lastLocationCoroutine(
    coroutineScope: CoroutineScope, location: Location, callback : (Location) -> Unit) {
    // The geocoder lookup runs on the IO dispatcher
    val cityName = coroutineScope.async(Dispatchers.IO) {
        // Starts empty and stays empty when there is no result or the lookup throws; it can end up
        // null when both locality and subLocality are null.
        var locality: String? = ""
        try {
            val resources: Resources = AppHelper.getAppContext().getResources()
            val configuration: Configuration = resources.getConfiguration()
            // Falls back to Locale.ENGLISH only when the configuration lists no locales at all.
            val currentLocale: Locale = if (configuration.getLocales().size() > 0) {
                configuration.getLocales()[0]
            } else {
                Locale.ENGLISH
            }
            val geocoder = Geocoder(AppHelper.getAppContext(), currentLocale)

            // At most one address is requested, so only the closest match is considered.
            val list = geocoder.getFromLocation(location.latitude, location.longitude, 1)
            if (!list.isNullOrEmpty()) {
                list[0]?.let {
                    val country: String? = it.countryName
                    val state = it.adminArea
                    locality = it.locality//a veces viene como nulo!
                    val subLocality = it.subLocality
                    if (locality.isNullOrEmpty()) {
                        locality = subLocality
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        locality
    }
    // await suspends until the lookup finishes, which ensures the city is stored before the
    // callback runs.
    KvStore.putValue(cityName.await(), "KEY_LAST_LOC_CITY")
    callback.invoke(location)
}
