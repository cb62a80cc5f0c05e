/*
 * Runs as a coroutine block that starts DialogHolderActivity from the Application context with an
 * added intent flag, but only after waiting 500 ms and only when ResultUtils.getCurrent() is null;
 * it returns Unit on both paths.
 */
package app.floating

import android.app.Application
import android.content.Context
import android.content.Intent
import app.result.ResultUtils
import com.easy.all.language.translate.ui.tools.DialogHolderActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DialogLaunchTask(val app: Application) : suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(p1: CoroutineScope): Any? {
		// A running accessibility service returns before delay(500L), and nothing is launched.
		if (ResultUtils.getCurrent() != null) {
			return Unit
		}

		delay(500L)
		val context: Context = app
		val intent = Intent(context, DialogHolderActivity::class.java)
		intent.addFlags(268435456)
		context.startActivity(intent)
		return Unit
	}
}
