/*
 * Base for controllers that decide whether a WorkSpec is held back by one condition, and that
 * stream the changes of that condition. Subclasses supply hasConstraint, which says whether the
 * work asks for the condition, and isValueSatisfied, which judges a value from the shared tracker.
 * isConstrained combines both against a fresh readSystemState. track registers a listener on the
 * tracker under its lock and removes it when the flow's collector goes away; the first listener
 * starts tracking and the last one stops it.
 */
package constraint.controllers

import androidx.work.Constraints
import androidx.work.Logger
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import androidx.work.impl.constraints.trackers.ConstraintTracker

abstract class ConstraintController(
    val tracker: ConstraintTracker<*>
) : WorkConstraintController {
    abstract val targetValue: Int

    abstract fun isValueSatisfied(value: Any?): Boolean

    /**
     * True only when the work has the constraint and isValueSatisfied returns true for the state
     * read now; work without the constraint gives false without reading the tracker.
     */
    public final override fun isConstrained(workSpec: WorkSpec): Boolean {
        if (!this.hasConstraint(workSpec)) return false
        if (!this.isValueSatisfied(this.tracker.readSystemState())) return false
        return true
    }

    public final override fun track(constraints: Constraints): Flow<Any?> {
        return callbackFlow<Any?> {
            val listener = ConstraintChangeListener(this@ConstraintController, this)
            // The add, the size check and the state read happen under the tracker lock, so two
            // concurrent collectors cannot both see themselves as the first listener.
            synchronized(this@ConstraintController.tracker.lock) {
                if (this@ConstraintController.tracker.listeners.add(listener)) {
                    // The first listener reads the current state and starts tracking
                    if (this@ConstraintController.tracker.listeners.size == 1) {
                        this@ConstraintController.tracker.currentState = this@ConstraintController.tracker.readSystemState()
                        Logger.get()
                        this@ConstraintController.tracker.startTracking()
                    }
                    listener.a(this@ConstraintController.tracker.currentState)
                }
            }
            awaitClose {
                synchronized(this@ConstraintController.tracker.lock) {
                    // Tracking stops only when this removal leaves the listener collection empty;
                    // other collectors keep it running.
                    if (this@ConstraintController.tracker.listeners.remove(listener) == true && this@ConstraintController.tracker.listeners.isEmpty()) {
                        this@ConstraintController.tracker.stopTracking()
                    }
                }
            }
        }
    }
}
