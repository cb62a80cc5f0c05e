package overlay

import android.graphics.Rect
import java.lang.ref.Reference
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Debounces area updates: each new area cancels the pending update and is handed to the
 * listeners after 60 ms.
 */
class AreaTracker : (Rect) -> Unit
{
    var job: Job? = null
    var area: Rect? = null
    // MainScope runs updates on the main thread, so area and listeners are only touched there.
    val scope = MainScope()
    val listeners = ArrayList<Reference<*>>()

    override fun invoke(area: Rect)
    {
        updateArea(this, area)
    }

    companion object
    {
        @JvmStatic
        fun updateArea(owner: AreaTracker, area: Rect)
        {
            // Cancelling the pending update means only the last area within 60 ms is delivered.
            owner.job?.cancel(null)

            owner.job = owner.scope.launch {
                AreaUpdateCoroutine(60, owner, area)
            }
        }
    }

}
