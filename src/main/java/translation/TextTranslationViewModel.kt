package translation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.language.LanguageSettings
import app.language.TranslationResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextTranslationViewModel : ViewModel() {
    /** The last translation (empty when it failed). */
    val translatedText = MutableLiveData<String?>()

    /**
     * Translates on the IO threads through LanguageSettings (history cache, server engine for an AI
     * type, web engine, on-device models offline; language detection on) and posts the text; the
     * whole result then goes to onResult on the main thread.
     */
    fun translateText(text: String, from: String = LanguageSettings.sourceLanguage, to: String = LanguageSettings.targetLanguage,
                      aiType: Int = 0, onResult: ((TranslationResult) -> Any?)? = null) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { LanguageSettings.translateWithDefaults(0, aiType, 176, text, from, to, true, false, true) }
                    .getOrElse { TranslationResult(-1, "") }
            }
            translatedText.value = if (result.code == 0) result.text else ""
            onResult?.invoke(result)
        }
    }
}
