/*
 * Gets positions from the fused location provider. startUpdates stores the callbacks and checks
 * the device's location settings against a request with an hourly interval. On success,
 * LambdaDispatcher kind 14 starts the updates; on failure, the given error callback receives
 * FAILED_TO_START. The fixes themselves reach locationCallback, which reads this tracker's
 * positionCallback and errorCallback. stopUpdates unregisters that same callback object.
 */
package app.ui2

import android.app.Activity
import android.content.Context
import app.floating.CallbackDispatcher
import app.floating.LambdaDispatcher
import app.floating.UiCallback
import app.ui.weather.ActionHandler
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import java.util.Random

class LocationTracker(val context: Context) : LocationSource {

    val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * Drawn once per instance, in the range 0 to 65535.
     */
    private val requestCode : Int = synchronized(this) { Random().nextInt(65536) }

    /**
     * Holds a reference back to this tracker, so it always reads whichever callbacks are currently
     * set.
     */
    val locationCallback = LocationUpdateCallback(this)

    var errorCallback: CallbackDispatcher? = null

    var positionCallback: UiCallback? = null

    override fun startUpdates(activity: Activity, positionChangedCallback: UiCallback, errorCallback: CallbackDispatcher) {
        // The callbacks are set before the asynchronous settings check, so they are in place by
        // the time fixes arrive.
        this.positionCallback = positionChangedCallback
        this.errorCallback = errorCallback

        // The interval is 3600000 ms, one hour; all other request options keep the builder
        // defaults.
        val locationRequest = LocationRequest.Builder(3600000L)
            .build()

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val client = LocationServices.getSettingsClient(context)
        val task = client.checkLocationSettings(builder.build())

        // Once the settings allow it, updates start (LambdaDispatcher kind 14); fixes arrive on
        // the main thread through locationCallback.
        task.addOnSuccessListener { locationSettingsResponse -> LambdaDispatcher(this, 14).invoke(locationSettingsResponse) }

        // Failure is reported through the parameter passed in.
        task.addOnFailureListener { exception ->
            errorCallback.invoke(PermissionResult.FAILED_TO_START)
        }
    }

    override fun stopUpdates() {
        fusedClient.removeLocationUpdates(locationCallback)
    }

    /**
     * The settings request contains no location requests; a successful check reports true, and any
     * failure reports false.
     */
    override fun checkAvailability(listener: ActionHandler) {
        LocationServices.getSettingsClient(context)
            .checkLocationSettings(LocationSettingsRequest.Builder().build())
            .addOnCompleteListener { task -> listener.invoke(task.isSuccessful, PermissionResult.NONE) }
    }
}
