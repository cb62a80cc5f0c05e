/*
 * Receives fused-provider results on behalf of a LocationTracker and forwards each batch's last
 * location to the tracker's positionCallback. If no positionCallback is set, the callback
 * unregisters itself and reports an error. It also reports LOCATION_SERVICES_DISABLED whenever
 * location becomes unavailable. Both handlers are synchronized on this callback object.
 */
package app.ui2

import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(
    private val ownerRef: LocationTracker) : LocationCallback() {
    @Synchronized
    override fun onLocationResult(locationResult: LocationResult) {
        if (ownerRef.positionCallback == null) {
            // Nobody left to receive the location: stop the updates and report the error
            ownerRef.fusedClient.removeLocationUpdates(this)
            ownerRef.errorCallback?.invoke(PermissionResult.ERROR_WHILE_ACQUIRING_POSITION)
            return
        }

        // Only the newest location in the result is forwarded; earlier ones in the same batch are
        // discarded.
        val location = locationResult.lastLocation
        ownerRef.positionCallback?.invoke(location)
    }

    @Synchronized
    override fun onLocationAvailability(locationAvailability: LocationAvailability) {
        // Only a loss of availability is reported; regaining it produces no callback.
        if (!locationAvailability.isLocationAvailable) {
            ownerRef.errorCallback?.invoke(PermissionResult.LOCATION_SERVICES_DISABLED)
        }
    }
}
