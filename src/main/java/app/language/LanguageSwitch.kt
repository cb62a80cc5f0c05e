package app.language

import android.app.Activity

/**
 * Swaps the source and target languages and records both in the recent lists; from names the
 * screen that asks ("FILE_TRANS"). Each change posts a TokenUpdateEvent.
 */
fun LanguageSettings.switchLangage(activity: Activity, from: String) {
    val source = sourceLanguage
    changeSourceLanguage(targetLanguage)
    changeTargetLanguage(source)
    addRecentLanguage(sourceLanguage, true)
    addRecentLanguage(targetLanguage, false)
}
