package constraint.controllers

import android.os.Build
import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec
import n1.g_2
import p1.a_2
import p1.e_2

/**
 * One class covers several constraints. The type picks which WorkSpec flag and which value check
 * apply.
 */
class SimpleConstraintController : ConstraintController {
    val type: Int

    override val targetValue: Int

    constructor(tracker: e_2, type: Int) : super(tracker) {
        this.type = type
        // Types 2 and 3 share targetValue 7 with the metered and not-roaming controllers. Type 4
        // gets 9, and every other type gets 6.
        targetValue = when (type) {
            2, 3 -> 7
            4 -> 9
            else -> 6
        }
    }

    /**
     * Built from an a_2 tracker, the controller is always type 1 with targetValue 5.
     */
    constructor(tracker: a_2) : super(tracker) {
        type = 1
        targetValue = 5
    }

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return when (type) {
            0 -> workSpec.constraints.c
            1 -> workSpec.constraints.e
            2 -> workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
            3 -> {
                val networkType = workSpec.constraints.requiredNetworkType
                // TEMPORARILY_UNMETERED counts only on API 30 and above.
                networkType == NetworkType.UNMETERED || (Build.VERSION.SDK_INT >= 30 && networkType == NetworkType.TEMPORARILY_UNMETERED)
            }
            else -> workSpec.constraints.f
        }
    }

    /**
     * Each type casts value to what its tracker yields. A tracker of the wrong kind throws
     * ClassCastException.
     */
    override fun isValueSatisfied(value: Any?): Boolean {
        return when (type) {
            0 -> !(value as Boolean)
            1 -> !(value as Boolean)
            2 -> {
                val state = value as g_2;
                !state.a || !state.b
            }
            3 -> {
                val state = value as g_2;
                !state.a || state.c
            }
            else -> !(value as Boolean)
        }
    }
}
