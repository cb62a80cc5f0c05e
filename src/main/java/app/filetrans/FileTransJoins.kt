package app.filetrans

import app.dialog3.LanguageSelectDialog
import app.language.LanguageSettings

/* Names the file-translation screens use for the language picker and the language pair. */

/** True for the source-side picker. */
var LanguageSelectDialog.historic: Boolean
    get() = isFromSelected
    set(value) {
        isFromSelected = value
    }

/** Called with the chosen (source, target) pair. */
var LanguageSelectDialog.onSelectLangListener: ((String, String) -> Any?)?
    get() = resultCallback
    set(value) {
        resultCallback = value
    }

val LanguageSettings.srcLan: String
    get() = sourceLanguage

val LanguageSettings.dstLan: String
    get() = targetLanguage

fun LanguageSettings.saveSrcLan(id: String) = changeSourceLanguage(id)

fun LanguageSettings.saveDstLan(id: String) = changeTargetLanguage(id)

fun LanguageSettings.saveLangHistory(id: String, isSource: Boolean) = addRecentLanguage(id, isSource)
