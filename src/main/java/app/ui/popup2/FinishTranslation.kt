package app.ui.popup2

import app.language.TranslateResultCallback
import app.language.TranslationResult

/** The text translation screen's view model under the name its translation task uses. */
typealias TranslateViewModel = translation.TextTranslationViewModel

/** The text translation screen's pending-ad state under the name its clear and new actions use. */
typealias FocusCaptureCallback = translation.TranslateState

/**
 * The end of a text-screen translation (textSaveCoroutine), on the main thread: the text goes to
 * the view model (empty on failure) and the whole result to the screen's result callback.
 */
fun finishTranslation(viewModel: TranslateViewModel, favoriteUpdated: Boolean, callback: TranslateResultCallback, result: TranslationResult) {
    viewModel.translatedText.value = if (result.code == 0) result.text else ""
    callback.invoke(result)
}
