/*
 * Waits 60 ms and then acts by mode. Mode 0 collapses the controller and opens ScreenTransActivity
 * with the file and a loading flag. Mode 2 shows a toast of two joined strings, and any other mode
 * toasts a single string.
 */
package app.floating

import android.app.Application
import android.content.Intent
import app.support.ToastUtils
import app.util3.AppHelper
import com.easy.all.language.translate.ui.screen.ScreenTransActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ScreenTransLaunchTask(
	val mode: Int,
	val owner: FloatingController,
	val context: Application,
	val file: File,
) : suspend (CoroutineScope) -> Any? {
	/** As UiCallback builds it; the last argument is not used. */
	constructor(mode: Int, owner: FloatingController, context: Application, file: File, @Suppress("UNUSED_PARAMETER") unused: Any?) :
		this(mode, owner, context, file)

	override suspend fun invoke(p1: CoroutineScope): Any? {
		delay(60L)
		// AppHelper supplies the context for string lookups, while the activity is started from
		// the Application passed in.
		val appContext = AppHelper.getContextOrApp()
		when (mode) {
			0 -> {
				owner.setExpanded(false)
				val intent = Intent(context, ScreenTransActivity::class.java)
				intent.putExtra("EXTRA_FILE", file)
				intent.putExtra("EXTRA_LOADING", true)
				intent.addFlags(805306368)
				context.startActivity(intent)
			}

			2 -> {
				ToastUtils.show(appContext.getString(2131952409) + appContext.getString(2131952419))
			}

			else -> {
				val message = appContext.getString(2131952408)
				ToastUtils.show(message)
			}
		}

		return Unit
	}
}
