package app.floating

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * delay(3000L) runs first and takeDialogScreenshot(true) after it. The order must stay.
 */
class DelayedHideTask(val owner: FloatingController) : suspend (CoroutineScope) -> Any? {
	/** As UnitSettings builds it; the second argument is not used. */
	constructor(owner: FloatingController, @Suppress("UNUSED_PARAMETER") unused: Any?) : this(owner)

	override suspend fun invoke(p1: CoroutineScope): Any? {
		delay(3000L)
		owner.takeDialogScreenshot(true)
		return Unit
	}
}
