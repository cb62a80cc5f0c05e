/*
 * Two-step voice input action. Mode 0 hands a mode 1 copy with the same language to the activity's
 * runAction. Any other mode opens VoiceInputDialogFragment for that language, with a
 * CallbackBridge receiving the result.
 */
package app.chat.ui

import app.ads.bridge.CallbackBridge
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import app.dialog3.VoiceInputDialogFragment

class ChatTransDeferredAction(
    val activity: ChatTransActivity,
    val lang: String,
    val mode: Int
) : () -> Unit {

    public override fun invoke() {
        val v = activity
        when (mode) {
            0 -> v.runAction(ChatTransDeferredAction(v, lang, 1))

            else -> {
                val dialog = VoiceInputDialogFragment().also {
                    it.fromPage = "conver"
                    it.language = lang
                    it.onResult = CallbackBridge(v, 5)
                }
                dialog.showOn(v)
            }
        }
    }
}
