package app.floating

import Lb.E_2
import Lb.H_2

/**
 * H_2.k(3000L) runs first and takeDialogScreenshot(true) after it. The order must stay.
 */
class DelayedHideTask(val owner: FloatingController) : suspend (E_2) -> Any? {
	override suspend fun invoke(p1: E_2): Any? {
		H_2.k(3000L)
		owner.takeDialogScreenshot(true)
		return Unit
	}
}
