/*
 * Translates text for the floating panel while showing progress. It clears the old result, shows
 * the target language label and a loading view, and runs TranslateRequestTask on the IO
 * dispatcher. It then shows the result and hides the loading view.
 */
package app.floating

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.analytics.EventReporter
import app.config.AiConstants
import app.language.LanguageSettings
import app.language.TranslationResult
import app.support.KvStore
import com.easy.all.language.translate.widget.LoadingView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class TranslateUpdateTask(
	val owner: FloatingPanel,
	val text: String,
) : suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(p1: CoroutineScope): Any? {
		try {
			val floatingLayout = owner.floatingLayout
			val binding = owner.binding
			floatingLayout.setVisibility(View.VISIBLE)
			owner.resultText = text
			binding.subtitleText.setText(text)
			(binding.animationView as TextView).setText("")
			val overlayText = binding.overlayView as AppCompatTextView
			overlayText.setText(LanguageSettings.getLanguageLabel(owner.targetLang))
			(binding.loadingView as LoadingView).setVisibility(View.VISIBLE)
			EventReporter.logEvent("ET_float_para_loading", null)
			// The saved translate mode defaults to 0 when KvStore holds no value.
			val mode = KvStore.getInt(AiConstants.KEY_TRANSLATE_MODE, 0)
			val result = withContext(
				Dispatchers.IO,
				TranslateRequestTask(owner, text, mode)
			) as TranslationResult
			if (result.lang.length == 0 || owner.sourceLang == result.lang) {
				owner.javaClass
			}

			owner.resultText = null
			EventReporter.logEvent("ET_float_para_result", null)
			UsageTracker.resetDailyCounters()
			(binding.animationView as TextView).setText(result.text)
			(binding.loadingView as LoadingView).setVisibility(View.GONE)
			// sourceText is stored only after a result arrives, so later touches are compared with
			// the last translated text.
			owner.sourceText = text
		} catch (e: Exception) {
			owner.resultText = null
			(owner.binding.loadingView as LoadingView).setVisibility(View.GONE)
			// On any failure the loading view is hidden and resultText is cleared. Cancellation is
			// still rethrown so the coroutine ends as cancelled, while other errors are only
			// printed.
			if (e is CancellationException) throw e
			e.printStackTrace()
		}

		return Unit
	}
}
