/*
 * Handles a bot voice-input action in two stages. Kind 0 logs an analytics event and queues itself
 * again as kind 1 through runWhenResumed. Any other kind opens the voice input dialog with text as
 * its language code, sets voiceInputShown, and forwards results through ForwardingAdapter.
 */
package app.chat.ui

import app.analytics.EventReporter
import app.bridge2.ForwardingAdapter
import app.dialog3.VoiceInputDialogFragment
import com.easy.all.language.translate.ui.chat.ChatBotActivity

class BotMessageAction(
    val activity: ChatBotActivity,
    val text: String,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                EventReporter.logEvent2("DT_Bot_trans_s2t", null)
                activity.runWhenResumed(BotMessageAction(activity, text, 1))
            }
            else -> {
                val voiceInputDialogFragment = VoiceInputDialogFragment()
                voiceInputDialogFragment.spokenText = "Bot"
                activity.voiceInputShown = true
                voiceInputDialogFragment.languageCode = text
                voiceInputDialogFragment.listener = ForwardingAdapter(activity, 8)
                voiceInputDialogFragment.startListening(activity)
            }
        }
    }
}
