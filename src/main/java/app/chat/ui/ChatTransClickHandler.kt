/*
 * Callback object for the conversation translation screen. Each instance is bound to an activity
 * and a fixed kind, and invoke runs the action for that kind with whatever argument the caller
 * passes. The kinds cover sending the typed text, reacting to a picked language, going back,
 * toggling the conversation mode, opening the settings or language dialogs, starting microphone
 * input for either side and playing either side's text. The picker and microphone paths build
 * further instances of this class or ChatTransDeferredAction as callbacks, so one click can lead
 * to a later call with kind 1 or 2 or to a deferred action.
 */
package app.chat.ui

import app.analytics.EventReporter as EventLogger
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import app.binding.ChatTransBinding as ActivityChatTransBinding
import app.dialog3.ConverSettingsDialog
import app.dialog3.LanguagePickerDialog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.language.LanguageSettings
import utils.PermissionHelper
import app.support.KvStore

class ChatTransClickHandler(
    val activity: ChatTransActivity,
    val kind: Int
) : (Any?) -> Unit {

    public override fun invoke(p1: Any?) {
        val v = activity
        when (kind) {
            0 -> {
                val content = (v.getBinding() as ActivityChatTransBinding).inputText.text.toString()
                // The text is read at click time and handed to ChatTransLoader. The empty handler
                // drops any exception thrown in that coroutine.
                v.lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }, block = ChatTransLoader(v, content))
            }

            1 -> {
                // Kinds 1 and 2 are the picker callbacks that kinds 6 and 7 set up, so the
                // argument must be a String; kinds 3 and above cast it to View and throw on
                // anything else.
                val lang = p1 as String
                v.onLanguageChanged()
            }

            2 -> {
                val lang = p1 as String
                v.onLanguageChanged()
            }

            3 -> {
                val v0 = p1 as View
                v.onBackPressedDispatcher.onBackPressed()
            }

            4 -> {
                val v0 = p1 as View
                // Switches the stored conversation mode between 1 and 2
                var mode = 2
                // A missing value reads as 1, so the first toggle stores 2. A stored 1 logs the
                // one-side event and writes 2; any other value logs the other event and writes 1.
                if (KvStore.getInt("vWXoykIZvL", 1) == 1) {
                    EventLogger.logEvent("DT_Conver_trans_1side", null)
                } else {
                    EventLogger.logEvent("DT_Conver_trans_F2F", null)
                    mode = 1
                }
                KvStore.putInt(mode, "vWXoykIZvL")
                v.updateChatMode()
            }

            5 -> {
                val v0 = p1 as View
                val dialog = ConverSettingsDialog()
                val fm = v.supportFragmentManager
                dialog.show(fm)
            }

            6 -> {
                val v0 = p1 as View
                val dialog = LanguagePickerDialog().also {
                    it.isSourceSide = true
                    // The source label is refreshed from the current language before the dialog
                    // shows. The chosen language comes back through a kind 1 handler.
                    it.setSelectedLanguage(LanguageSettings.sourceLanguage)
                    val leftLangText = LanguageSettings.getLanguageName(LanguageSettings.sourceLanguage)
                    (v.getBinding() as ActivityChatTransBinding).sourceLanguageText.text = leftLangText
                    it.isChatMode = true
                    it.onLanguageSelected = ChatTransClickHandler(v, 1)
                }
                val fm = v.supportFragmentManager
                dialog.show(fm)
            }

            7 -> {
                val v0 = p1 as View
                val dialog = LanguagePickerDialog().also {
                    it.isSourceSide = false
                    // Same as kind 6 for the target side; the choice comes back through a kind 2
                    // handler.
                    it.setSelectedLanguage(LanguageSettings.targetLanguage)
                    val rightLangText = LanguageSettings.getLanguageName(LanguageSettings.targetLanguage)
                    (v.getBinding() as ActivityChatTransBinding).targetLanguageText.text = rightLangText
                    it.isChatMode = true
                    it.onLanguageSelected = ChatTransClickHandler(v, 2)
                }
                val fm = v.supportFragmentManager
                dialog.show(fm)
            }

            8 -> {
                val v0 = p1 as View
                val lang = LanguageSettings.sourceLanguage
                // inputLanguage is set before the permission check runs.
                v.inputLanguage = lang
                PermissionHelper.checkMicrophonePermissionAndRun(
                    v,
                    false,
                    silent = false,
                    onGranted = ChatTransDeferredAction(v, lang, 0)
                )
            }

            9 -> {
                val v0 = p1 as View
                val lang = LanguageSettings.targetLanguage
                v.inputLanguage = lang
                PermissionHelper.checkMicrophonePermissionAndRun(
                    v,
                    false,
                    silent = false,
                    onGranted = ChatTransDeferredAction(v, lang, 0)
                )
            }

            10 -> {
                val v0 = p1 as View
                // Playback needs both a language and non-empty text; otherwise the click does
                // nothing and logs no event.
                if (v.sourcePlayLanguage.length == 0) return
                if (v.getSourcePlayText().isNullOrEmpty()) return
                EventLogger.logEvent("DT_Conver_trans_play", null)
                // The text is read a second time here, so the empty-string fallback applies only
                // if it became null after the check.
                val text = v.getSourcePlayText() ?: ""
                val lang = v.sourcePlayLanguage
                val drawable = (v.getBinding() as ActivityChatTransBinding).sourcePlayIcon.drawable
                ChatTransActivity.speak(text, lang, drawable)
            }

            else -> {
                val v0 = p1 as View
                // The else branch plays the target side with the same checks as kind 10.
                if (v.targetPlayLanguage.length == 0) return
                if (v.getTargetPlayText().isNullOrEmpty()) return
                EventLogger.logEvent("DT_Conver_trans_play", null)
                val text = v.getTargetPlayText() ?: ""
                val lang = v.targetPlayLanguage
                val drawable = (v.getBinding() as ActivityChatTransBinding).targetPlayIcon.drawable
                ChatTransActivity.speak(text, lang, drawable)
            }
        }
    }
}
