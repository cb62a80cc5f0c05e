package app.floating

import app.language.LanguageSettings
import Lb.E_2

class TranslateRequestTask(
	val owner: FloatingPanel,
	val text: String,
	val mode: Int,
) : suspend (E_2) -> Any? {
	override suspend fun invoke(p1: E_2): Any? {
		// Languages are read when the task runs, not when it is created.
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
