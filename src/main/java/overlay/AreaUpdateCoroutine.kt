package overlay

import android.graphics.Rect
import kotlinx.coroutines.delay

/**
 * Waits [delayMillis], then stores [newArea] in [owner] if it changed and passes it to
 * every listener still referenced, dropping the cleared ones.
 */
internal suspend fun AreaUpdateCoroutine(
    delayMillis: Long,
    owner: AreaTracker,
    newArea: Rect
)
{
    // A cancel during this delay drops the update, which is what debounces rapid changes.
    delay(delayMillis)
    // Rect equality compares coordinates, so an unchanged area fires no callbacks.
    if (newArea == owner.area) return
    owner.area = newArea
    val listeners = owner.listeners
    val iterator = listeners.iterator()
    while (iterator.hasNext()) {
        @Suppress("UNCHECKED_CAST")
        val listener = iterator.next().get() as Function1<Rect, Any?>?
        if (listener == null) {
            // Cleared references are removed through the iterator, which avoids a concurrent
            // modification error.
            iterator.remove()
            continue
        }
        listener.invoke(newArea)
    }
}
