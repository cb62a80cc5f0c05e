/*
 * Translates a tip's text between the languages held in two mutable reference holders, which are
 * read at call time.
 */
package app.chat.ui

import app.language.LanguageSettings
import app.language.TranslationResult
import kotlin.jvm.internal.Ref

suspend fun translationRequest(tipItem: ChatMessage, origLang: Ref.ObjectRef<String>, transLang: Ref.ObjectRef<String>): TranslationResult {
    return LanguageSettings.translateWithDefaults(tipItem.text, origLang.element, transLang.element)
}
