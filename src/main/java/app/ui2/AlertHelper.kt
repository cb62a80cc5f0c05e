package app.ui2

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import app.floating.CallbackDispatcher
import app.floating.UiCallback
import app.gms.GmsUtils
import app.support.KvStore
import java.lang.ref.WeakReference

/**
 * Location for the weather features: one request at a time, through Play services when they are
 * installed and LocationManager otherwise, ending at the first fix, error or the timeout; plus the
 * stored coordinates and area ids the weather requests send.
 */
class AlertHelper {
    private var session: LocationRequestSession? = null

    /**
     * Starts a request (ending any earlier one). The first outcome wins: a fix goes to
     * [onLocation] (UiCallback case 2), an error or the timeout to [onError] as a PermissionResult
     * (CallbackDispatcher kind 8, CallbackHandler type 1). [isRetry] marks the second attempt
     * CallbackDispatcher kind 9 makes, whose error callback only logs.
     */
    @Suppress("UNUSED_PARAMETER")
    fun requestLocation(activity: Activity, isRetry: Boolean, onLocation: (Location) -> Unit, onError: (Any?) -> Any?) {
        releaseSession()
        val context = activity.applicationContext
        val source: LocationSource =
            if (GmsUtils.isGmsAvailable(context)) LocationTracker(context) else LegacyLocationTracker(context)
        val request = LocationRequestSession(source, onError)
        session = request
        request.handler.sendEmptyMessageDelayed(1, TIMEOUT_MILLIS)
        source.startUpdates(activity, UiCallback(request, onLocation, onError, 2), CallbackDispatcher(8, request, onError))
    }

    /** True when location services are on, so a failed request is worth one more try. */
    fun showSettingsGuidance(activity: Activity): Boolean = isGpsEnabled(activity)

    private fun releaseSession() {
        session?.release()
        session = null
    }

    companion object {
        private const val TIMEOUT_MILLIS = 15_000L

        @JvmStatic
        val instance = AlertHelper()

        @JvmStatic
        fun isGpsEnabled(context: Context): Boolean {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return false
            return LocationManagerCompat.isLocationEnabled(manager)
        }

        /**
         * Locates the device for the weather screen. A fix away from the stored coordinates is
         * stored, its city looked up, and [callback] gets it (LocationDispatcher); a timeout gives
         * [callback] null; any other failure opens the location settings (CallbackDispatcher kind 9).
         */
        @JvmStatic
        fun requestLocation(activity: Activity, callback: (Any?) -> Any?) {
            instance.requestLocation(
                activity,
                false,
                LocationDispatcher(false) { callback.invoke(it) },
                CallbackDispatcher(9, WeakReference(activity), callback),
            )
        }

        /** The weather screen's names for the same request. */
        @JvmStatic
        fun showDialog(activity: Activity, callback: (Any?) -> Any?) = requestLocation(activity, callback)

        @JvmStatic
        fun showGpsDialog(activity: Activity, callback: (Any?) -> Any?) = requestLocation(activity, callback)

        /** Ends the running request, if any (the weather screen calls it on pause). */
        @JvmStatic
        fun release() = instance.releaseSession()

        @JvmStatic
        fun storeCoordinates(lat: Double?, lon: Double?) {
            if (lat == null || lon == null) return
            KvStore.putValue(lat, "KEY_LAST_LOC_LAT")
            KvStore.putValue(lon, "KEY_LAST_LOC_LON")
        }

        @JvmStatic
        fun storeLocationIds(locationId: Long?, locationVersion: Long?) {
            KvStore.putValue(locationId ?: 0L, "KEY_LAST_LOC_AREA_ID")
            KvStore.putValue(locationVersion ?: 0L, "KEY_LAST_LOC_AREA_VERSION")
        }
    }
}
