/*
 * Calls LanguageSettings.translate with the panel's current source and target languages, the given
 * text and mode, and fixed remaining arguments, and returns its result.
 */
package app.floating

import app.language.LanguageSettings
import kotlinx.coroutines.CoroutineScope

class TranslateRequestTask(
	val owner: FloatingPanel,
	val text: String,
	val mode: Int,
) : suspend (CoroutineScope) -> Any? {
	override suspend fun invoke(p1: CoroutineScope): Any? {
		val source = owner.sourceLang
		val target = owner.targetLang
		return LanguageSettings.translate(
			0,
			mode,
			176,
			text,
			source,
			target,
			true,
			false,
			true
		)
	}
}
