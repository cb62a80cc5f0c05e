package constraint.controllers

import androidx.work.Logger
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import n1.g_2
import p1.e_2

/**
 * Applies only to specs that require a NOT_ROAMING network.
 */
public class NotRoamingConstraintController(tracker: e_2) : ConstraintController(tracker) {

	override val targetValue: Int
		get() = 7

	override fun hasConstraint(workSpec: WorkSpec): Boolean {
		return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
	}

	/**
	 * Accepts the value when flag a or flag d is false. A value other than g_2 fails the cast.
	 */
	override fun isValueSatisfied(value: Any?): Boolean {
		val networkState = value as g_2
		return !networkState.a || !networkState.d
	}

	private companion object {
		init {
			Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
		}
	}
}
