package settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.settings.LanguageBean
import language.LanguageManager

/**
 * State of the app-language screen: the rows to list, the saved language (drawn as checked) and
 * the language picked in the list while its confirm dialog is open.
 */
class LanguageSettingViewModel : ViewModel() {
    /** The saved app language key ("en", "pt_br", ...); refreshed when a pick is declined. */
    var languageCode: String = LanguageManager.getUploadLanguage()

    /** The row drawn as checked; LanguageListLoadJob lists it first. */
    var selectedCode: String
        get() = languageCode
        set(value) {
            languageCode = value
        }

    val currentCode: String
        get() = languageCode

    /** The language picked in the list, applied once the confirm dialog is confirmed. */
    var pendingLanguageCode: String = ""

    val selectedLanguage: String
        get() = pendingLanguageCode

    /** The rows, selected language first, as LanguageListLoadJob posts them. */
    val languages = MutableLiveData<List<LanguageBean>>()
}
