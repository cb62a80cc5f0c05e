/*
 * Loads the translation for one input text on the chat translation screen, as a suspend function
 * run within a coroutine scope. It picks the input and result views by the start side, shows the
 * input with a loading view, and runs ChatTransRequestJob on Dispatchers.IO. Then, back in the
 * caller's context, it shows the outcome on the end side. A result counts as success only with
 * code 0 and non-empty text; success logs an event, stores a flag and reports pending ad value
 * events, while failure shows the end side's state view.
 */
package app.chat.ui

import android.view.View
import android.widget.TextView
import app.analytics.EventReporter
import app.binding.ChatTransBinding
import app.helpers.AppUtils
import language.LanguageConstants
import app.language.TranslationResult
import app.support.KvStore
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import com.easy.all.language.translate.widget.LoadingView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 聊天翻译页面的文本加载器
 */
class ChatTransLoader(
    private val activity: ChatTransActivity,
    private val text: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Only the request moves to the IO dispatcher. The view writes before and after withContext
     * run in the caller's context.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        var inputText: TextView
        var resultText: TextView
        var inputPlayAnim: View
        var loadingView: LoadingView
        // 确定输入输出框
        if (activity.startLanguageName == LanguageConstants.MAIN_SIDE) {
            inputText = (activity.binding as ChatTransBinding).tvMainText
            resultText = (activity.binding as ChatTransBinding).tvOtherText
            inputPlayAnim = (activity.binding as ChatTransBinding).otherStateView
            loadingView = (activity.binding as ChatTransBinding).loadingOther
        } else {
            inputText = (activity.binding as ChatTransBinding).tvOtherText
            resultText = (activity.binding as ChatTransBinding).tvMainText
            inputPlayAnim = (activity.binding as ChatTransBinding).mainStateView
            loadingView = (activity.binding as ChatTransBinding).loadingMain
        }
        inputText.text = text
        resultText.visibility = View.GONE
        inputPlayAnim.visibility = View.GONE
        loadingView.visibility = View.VISIBLE

        // 请求翻译结果
        val job = ChatTransRequestJob(activity, text)
        // withContext suspends until the job finishes, then resumes in the calling context.
        val result = withContext(Dispatchers.IO, job)
        // Used as a statement, this cast smart-casts result; a value of any other type throws
        // ClassCastException.
        result as TranslationResult
        // transText is null when the code is nonzero or the text is empty. For example, code 0
        // with an empty string still counts as a failure.
        val transText = result.text.takeIf { result.code == 0 && it.isNotEmpty() }

        if (transText != null) {
            EventReporter.logEventWithArg("DT_Trans_finish", "conver")
            KvStore.putValue(true, "ikdjlvshnlkvfwfwe")
            AppUtils.reportPendingAdValueEvents()
        }

        // 翻译失败时显示该视图，成功则隐藏
        val retryBtnState = if (transText != null) View.GONE else View.VISIBLE

        // The result side is chosen again by endLanguageName, not by the start side. On failure
        // the end text is set to null, which clears it, and the state view is shown.
        resultText.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        if (activity.endLanguageName == LanguageConstants.MAIN_SIDE) {
            (activity.binding as ChatTransBinding).mainStateView.visibility = retryBtnState
            (activity.binding as ChatTransBinding).tvMainText.visibility = View.VISIBLE
            (activity.binding as ChatTransBinding).tvMainText.text = transText
            // Speech runs only when this stored flag is true. A null input text falls back to an
            // empty string.
            if (KvStore.getBoolean("LGJOFSkbJe", false)) {
                ChatTransActivity.speak(activity.getInputText() ?: "", activity.startText, (activity.binding as ChatTransBinding).ivMainSpeaker.drawable)
            }
        } else {
            (activity.binding as ChatTransBinding).otherStateView.visibility = retryBtnState
            (activity.binding as ChatTransBinding).tvOtherText.visibility = View.VISIBLE
            (activity.binding as ChatTransBinding).tvOtherText.text = transText
            if (KvStore.getBoolean("LGJOFSkbJe", false)) {
                ChatTransActivity.speak(activity.getOutputText() ?: "", activity.endText, (activity.binding as ChatTransBinding).ivOtherSpeaker.drawable)
            }
        }
    }
}
