/*
 * Mode 0 swaps the dialog's from and to languages and pushes the new pair everywhere it is shown
 * or stored. Any other mode only redraws the list's rows.
 */
package app.dialog3

import app.language.LanguageSettings

class LanguageSwapHandler(private val owner: LanguageSelectDialog, private val mode: Int) : Function1<Any?, Any> {

    override operator fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                // Example: from "en", to "fr" becomes from "fr", to "en". After the swap, temp
                // equals the new fromLanguage.
                val temp = owner.toLanguage
                owner.toLanguage = owner.fromLanguage
                owner.fromLanguage = temp

                if (owner.isFromSelected) {
                    owner.adapter?.selectedLanguage = temp
                } else {
                    owner.adapter?.selectedLanguage = owner.toLanguage
                }

                // The new from language is recorded as recent with true, and the new to language
                // with false.
                LanguageSettings.addRecentLanguage(temp, true)
                LanguageSettings.addRecentLanguage(owner.toLanguage, false)

                owner.binding.tvFrom.text = LanguageSettings.getLanguageLabel(owner.fromLanguage)
                owner.binding.tvTo.text = LanguageSettings.getLanguageLabel(owner.toLanguage)

                owner.saveLanguages()
                val callback = owner.resultCallback
                if (callback != null) {
                    callback(owner.fromLanguage, owner.toLanguage)
                }
                // The callback and the save happen before the list is rebuilt for the new pair.
                owner.setupViews()
            }
            else -> {
                owner.binding.rvLanguages.adapter?.notifyDataSetChanged()
            }
        }
    }
}
