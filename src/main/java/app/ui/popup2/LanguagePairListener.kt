/*
 * Receives the language pair picked in a dialog, stores both codes on the activity and refreshes
 * its labels. Type 0 stops there. Any other type also retranslates, but only if the target code
 * changed and the activity is in mode 3.
 */
package app.ui.popup2

import com.easy.all.language.translate.ui.text.TextTranslationActivity

class LanguagePairListener(
    private val activity: TextTranslationActivity,
    private val type: Int
) :
    (String, String) -> Unit {
    override fun invoke(fromLang: String, toLang: String) {
        when (type) {
            0 -> {
                activity.fromLang = fromLang
                activity.toLang = toLang
                activity.updateLanguageLabels()
            }

            else -> {
                // Compared before the assignment below overwrites toLang. For example, a change
                // from "en" to "fr" in mode 3 retranslates, while picking "en" again does not.
                val toSame = activity.toLang == toLang
                activity.fromLang = fromLang
                activity.toLang = toLang
                activity.updateLanguageLabels()
                if (!toSame && activity.mode == 3) {
                    activity.translateStartText("txt1")
                }
            }
        }
    }
}
