/*
 * One controller class covers several conditions, and the integer type given at construction picks
 * both the WorkSpec check and the value test: 0 charging, 1 battery not low, 2 connected, 3
 * unmetered, and any other value storage not low.
 */
package constraint.controllers

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.BatteryNotLowTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker

class SimpleConstraintController : ConstraintController {
    val type: Int

    override val targetValue: Int

    constructor(tracker: ConstraintTracker<*>, type: Int) : super(tracker) {
        this.type = type
        // Types 2 and 3 map to 7 and type 4 maps to 9. Every other type, including 0 and 1 passed
        // here, maps to 6; only the BatteryNotLowTracker constructor gives 5.
        targetValue = when (type) {
            2, 3 -> 7
            4 -> 9
            else -> 6
        }
    }

    constructor(tracker: BatteryNotLowTracker) : super(tracker) {
        type = 1
        targetValue = 5
    }

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return when (type) {
            0 -> workSpec.constraints.requiresCharging()
            1 -> workSpec.constraints.requiresBatteryNotLow()
            2 -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
            3 -> {
                val networkType = workSpec.constraints.requiredNetworkType
                // TEMPORARILY_UNMETERED counts only on SDK 30 and above; on older SDKs, work that
                // asks for it has no constraint here.
                networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED)
            }
            else -> workSpec.constraints.requiresStorageNotLow()
        }
    }

    override fun isValueSatisfied(value: Any?): Boolean {
        return when (type) {
            // For the Boolean types the result is true when the tracker reports false. For
            // example, not charging under type 0 gives true.
            0 -> !(value as Boolean)
            1 -> !(value as Boolean)
            2 -> {
                val state = value as NetworkState;
                // True when disconnected, or connected without validation; only a validated
                // connection gives false.
                !state.isConnected || !state.isValidated
            }
            3 -> {
                val state = value as NetworkState;
                // True when disconnected or metered; only a connected unmetered network gives
                // false.
                !state.isConnected || state.isMetered
            }
            else -> !(value as Boolean)
        }
    }
}
