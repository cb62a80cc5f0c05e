/*
 * Constraint for work that requires a NOT_ROAMING network. isValueSatisfied reads the tracker
 * value as a NetworkState and returns true when the device is disconnected or roaming; connected
 * and not roaming gives false, so such work is then not constrained.
 */
package constraint.controllers

import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import androidx.work.impl.constraints.trackers.ConstraintTracker

public class NotRoamingConstraintController(tracker: ConstraintTracker<*>) : ConstraintController(tracker) {

	override val targetValue: Int
		get() = 7

	override fun hasConstraint(workSpec: WorkSpec): Boolean {
		return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
	}

	override fun isValueSatisfied(value: Any?): Boolean {
		// Any value other than a NetworkState makes this cast throw.
		val networkState = value as NetworkState
		return !networkState.isConnected || !networkState.isNotRoaming
	}

	private companion object {
		init {
			Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
		}
	}
}
