package app.bridge2

import android.view.View
import android.widget.FrameLayout
import app.ads.AdLoader
import app.ads.AdOwner
import app.analytics.EventReporter
import app.binding.TextTranslationBinding
import app.dialog3.SelectionCallback
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.start.StartActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity

/**
 * Forwards the callbacks of several interfaces to [target]; [kind] selects which
 * behaviour applies where one callback serves more than one owner.
 */
class ForwardingAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : SelectionCallback, AdOwner, AdLoader {

    /**
     * Any failure, including a target that is not a FrameLayout, is swallowed. The visibility then
     * stays as it was.
     */
    fun hideView() {
        try {
            (target as FrameLayout).visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    /** kind 14: the news-list slot hides itself when its native ad fails. */
    override fun onAdFailed() = hideView()

    fun onStartClicked() {
        val activity = target as StartActivity
        activity.pendingJob?.cancel(null)
        activity.proceed(true)
    }

    fun onTextRecognized(text: String) {
        val target = this.target
        when (kind) {
            // kind 8 clears the listening flag before sending, so the chat no longer counts as
            // listening.
            8 -> {
                val activity = target as ChatBotActivity
                activity.isListening = false
                EventReporter.logEvent("DT_Bot_trans_s2t_sus", null)
                EventReporter.logValue("DT_Bot_enter_content", "vocal")
                activity.sendText(text)
            }
            else -> {
                val activity = target as TextTranslationActivity
                // Recognised text is dropped while the activity is busy, so a running translation
                // is not restarted.
                if (!activity.isBusy()) {
                    EventReporter.logEvent("DT_Txt_trans_s2t_sus", null)
                    (activity.requireBinding() as TextTranslationBinding).inputText.setText(text)
                    activity.startTranslation("txt2")
                }
            }
        }
    }

    override fun onAdShow() {
        try {
            (target as FrameLayout).visibility = View.VISIBLE
        } catch (e: Exception) {
        }
    }

    /** The voice dialog's answer (SelectionCallback): the recognised text. */
    override fun onResult(resultRaw: String) = onTextRecognized(resultRaw)

    /** The voice dialog closed without a result (SelectionCallback). */
    override fun onDismiss() = onRecognitionError()

    /**
     * Only kind 8 clears the listening flag, and other kinds ignore the cancel.
     */
    override fun onCancel() {
        when (kind) {
            8 -> (target as ChatBotActivity).isListening = false
            else -> return
        }
    }

    override fun onShow() {
        (target as StartActivity).pendingJob?.cancel(null)
    }

    /** kind 17: the open ad is over; StartActivity goes on. */
    override fun onClose() = onStartClicked()

    fun onRecognitionError() {
        when (kind) {
            8 -> (target as ChatBotActivity).isListening = false
            else -> return
        }
    }

}
