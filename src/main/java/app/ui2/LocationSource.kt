package app.ui2

import android.app.Activity
import app.floating.CallbackDispatcher
import app.floating.UiCallback
import app.ui.weather.ActionHandler

/**
 * A source of location fixes: Play services (LocationTracker) or LocationManager
 * (LegacyLocationTracker).
 */
interface LocationSource {
    /** Fixes go to [positionChangedCallback]; failures go to [errorCallback] as a PermissionResult. */
    fun startUpdates(activity: Activity, positionChangedCallback: UiCallback, errorCallback: CallbackDispatcher)

    fun stopUpdates()

    /** Tells [listener] (enabled, PermissionResult.NONE) whether location services are on. */
    fun checkAvailability(listener: ActionHandler)
}
