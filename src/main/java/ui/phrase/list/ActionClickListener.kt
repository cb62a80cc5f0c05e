/*
 * Handles taps on the full-phrase screen: action 0 goes to the screen's view model, and any other
 * action speaks the intent's phrase text while animating the speak icon.
 */
package ui.phrase.list

import binding.PhraseFullBinding
import app.language.LanguageSettings
import app.language.SpeechPlayer
import android.view.View
import com.easy.all.language.translate.ui.phrase.PhraseFullActivity

class ActionClickListener(
    private val activity: PhraseFullActivity,
    private val actionId: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (actionId) {
            0 -> {
                activity.viewModel.onActionClick()
            }

            else -> {
                // Without a text extra the tap does nothing, and a missing language falls back to
                // the target language.
                val text = activity.intent.getStringExtra("KEY_TEXT") ?: return
                val lang = activity.intent.getStringExtra("KEY_LANG") ?: LanguageSettings.targetLanguage
                SpeechPlayer.speak(
                    text = text, lang = lang,
                    anim = (activity.binding as PhraseFullBinding).ivSpeak.drawable
                )
            }
        }
    }
}
