/*
 * Tracks position through the platform LocationManager. startUpdates checks that location is
 * enabled, picks a provider, and registers this object for updates on the main looper.
 * onLocationChanged compares each fix with the last accepted one by age and accuracy, and forwards
 * only the fixes it keeps. Losing the chosen provider removes the updates and reports
 * LOCATION_SERVICES_DISABLED. The callbacks, providerName, isRequesting and lastLocation are state
 * shared across these calls.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import android.os.Looper
import app.floating.CallbackDispatcher
import app.floating.UiCallback
import app.ui.weather.ActionHandler
import androidx.core.location.LocationManagerCompat

class LegacyLocationTracker(val context: Context) : LocationSource, LocationListener {

    /**
     * Fetched once at construction and reused by every method.
     */
    private val locationManager : LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private var positionCallback: UiCallback? = null

    private var errorCallback: CallbackDispatcher? = null

    private var providerName: String? = null

    /**
     * Synchronized, so two fixes cannot interleave their comparison with lastLocation and its
     * update. Example: the last fix is at 0 ms with 10 m accuracy, and a new one is at 60000 ms
     * with 150 m accuracy. 60000 is within MAX_TIME, and the accuracy delta of 140 makes the new
     * fix less accurate. It is still accepted through the third branch, because 140 is not over
     * 200, but only if both fixes come from the same provider.
     */
    @Synchronized
    override fun onLocationChanged(location: Location) {
        if (lastLocation != null) {
            // Both times are in milliseconds, so MAX_TIME of 120000 marks the window.
            val timeDelta = location.getTime() - lastLocation!!.getTime()
            val isSignificantlyNewer = timeDelta > MAX_TIME
            val isSignificantlyOlder = timeDelta < -MAX_TIME
            val isNewer = timeDelta > 0

            // A much newer fix is always taken, a much older one is always dropped
            if (isSignificantlyNewer) {
            } else if (isSignificantlyOlder) {
                return
            } else {
                // toInt truncates the difference in metres, so a gap under 1 m counts as equal
                // accuracy.
                val accuracyDelta = (location.getAccuracy() - lastLocation!!.getAccuracy()).toInt()
                val isLessAccurate = accuracyDelta > 0
                val isMoreAccurate = accuracyDelta < 0
                val isSignificantlyLessAccurate = accuracyDelta > 200

                // A fix with no provider name never counts as coming from the same provider.
                val isFromSameProvider = if (location.getProvider() != null) location.getProvider() == lastLocation!!.getProvider() else false
                if (isMoreAccurate) {
                } else if (isNewer && !isLessAccurate) {
                } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                } else return
            }
        }

        // The first fix always reaches this point, because there is no lastLocation yet to compare
        // against.
        this.lastLocation = location
        positionCallback?.invoke(location)
    }

    /**
     * The default interface method hands each location in the batch to the single-location
     * overload, so every fix in a batch goes through the same filter.
     */
    override fun onLocationChanged(locations: MutableList<Location>) {
        super.onLocationChanged(locations)
    }

    private var isRequesting = false

    private var lastLocation : Location? = null

    @SuppressLint("MissingPermission")
    override fun startUpdates(activity: Activity, positionChangedCallback: UiCallback, errorCallback: CallbackDispatcher) {

            // When location is off, the method returns before storing the callbacks, so any
            // earlier callbacks stay in place.
            if (!LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)) {
                errorCallback.invoke(PermissionResult.LOCATION_SERVICES_DISABLED)
                return
            }

            this.positionCallback = positionChangedCallback
            this.errorCallback = errorCallback

            val criteria = Criteria()
            criteria.isBearingRequired = false
            criteria.isAltitudeRequired = false
            criteria.isSpeedRequired = false
            criteria.accuracy = Criteria.ACCURACY_FINE
            criteria.horizontalAccuracy = Criteria.ACCURACY_HIGH
            criteria.powerRequirement = Criteria.POWER_HIGH

            // Asks only among enabled providers; null becomes an empty string so the blank checks
            // below cover both cases. If no provider matches the criteria, the first enabled
            // provider is used instead.
            providerName = locationManager.getBestProvider(criteria, true) ?: ""
            if (providerName!!.trim().isEmpty()) {
                val drivers = locationManager.getProviders(true)
                if (drivers.size > 0) {
                    providerName = drivers[0]
                }
            }

            // Still blank means no provider is enabled, so no update request is made.
            if (providerName!!.trim().isEmpty()) {
                errorCallback.invoke(PermissionResult.LOCATION_SERVICES_DISABLED)
                return
            }

            isRequesting = true

            // A zero minimum time and distance ask for every fix the provider delivers, delivered
            // on the main thread.
            locationManager.requestLocationUpdates(providerName!!, 0, 0f, this, Looper.getMainLooper())
    }



    /**
     * lastLocation is not cleared, so after a restart new fixes are still filtered against the old
     * one.
     */
    override fun stopUpdates() {
        isRequesting = false
        locationManager?.removeUpdates(this)
    }

    override fun checkAvailability(listener: ActionHandler) {
        // The availability result always comes with PermissionResult.NONE.
        listener.invoke(locationManager != null && LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager), PermissionResult.NONE)
    }

    override fun onProviderEnabled(provider: String) {}

    /**
     * Only the provider in use matters, and clearing providerName means a repeated disable of that
     * provider is ignored.
     */
    override fun onProviderDisabled(provider: String) {
        if (provider == providerName) {
            if (isRequesting && locationManager != null) {
                locationManager.removeUpdates(this)
            }

            errorCallback?.invoke(PermissionResult.LOCATION_SERVICES_DISABLED)

            providerName = null
        }
    }

    /**
     * The AVAILABLE and OUT_OF_SERVICE statuses are handled like enable and disable events; any
     * other status is ignored.
     */
    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
        when (status) {
            LocationProvider.AVAILABLE -> onProviderEnabled(provider)
            LocationProvider.OUT_OF_SERVICE -> onProviderDisabled(provider)
        }
    }

    companion object {
        const val MAX_TIME = 120000L//2 minutos
    }
}
