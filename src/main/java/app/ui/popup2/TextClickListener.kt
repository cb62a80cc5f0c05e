/*
 * Dispatches each click or toggle on the text-translation screen by a numeric type fixed at
 * construction, working directly on the activity's binding, languages and mode. Several branches
 * log an analytics event first. Branches 0 and 14 confirm through a dialog whose action is an
 * InsertClearHandler. Branches 6 and 7 open language pickers that answer through
 * LanguagePairListener. The rest swap, copy, speak, save a favorite, move focus, navigate or
 * translate, and only type 2 reads the argument.
 */
package app.ui.popup2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.analytics.EventReporter
import app.camera.FromTypeEnum
import app.core.FavoriteEntity
import com.blankj.utilcode.util.KeyboardUtils
import app.dialogs.FragmentDialogs
import app.dialog3.LanguageSelectDialog
import app.language.LanguageSettings
import app.language.SpeechPlayer
import app.view.ViewBinder
import app.support.ToastUtils
import app.util3.AppHelper
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TextClickListener(
    private val type: Int,
    private val activity: TextTranslationActivity
) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        when (type) {
            0 -> {
                EventReporter.logEvent2(
                    "DT_Txt_trans_new",
                    null
                )
                val parentDisposable =
                    activity.lifecycleScope
                // The third argument only checks whether a "Txt_insert" ad could be shown
                // (checkOnly = true); the ad itself is requested only when
                // InsertClearHandler(activity, 0) runs.
                FragmentDialogs.showDialog(
                    activity.supportFragmentManager,
                    parentDisposable,
                    AdManager.showInsertAd(
                        activity,
                        "Txt_insert",
                        checkOnly = true
                    ),
                    InsertClearHandler(
                        activity,
                        0
                    )
                )
            }

            1 -> {
                // Swaps the two codes through a temporary. When the activity uses the default
                // languages, the swapped pair is also saved as the source and target settings and
                // added to the recent lists.
                val temFromLang = activity.fromLang
                activity.fromLang = activity.toLang
                activity.toLang = temFromLang
                if (activity.defaultLang) {
                    LanguageSettings.setSourceLanguage(activity.fromLang)
                    LanguageSettings.setTargetLanguage(activity.toLang)
                    LanguageSettings.addRecentLanguage(activity.fromLang, true)
                    LanguageSettings.addRecentLanguage(activity.toLang, false)
                }
                // Texts are swapped only in mode 3, so input "hello" and output "bonjour" trade
                // places; in other modes only the language codes move.
                if (activity.mode == 3) {
                    val inputStr = activity.binding.inputText.text.toString()
                    val outputStr = activity.binding.outputText.text.toString()
                    activity.binding.inputText.setText(outputStr)
                    activity.binding.outputText.setText(inputStr)
                }
                activity.updateLanguageLabels()
            }

            2 -> {
                // v must be a non-null Boolean: true shows the stop icon on a white background,
                // false restores the microphone look, and any other value makes the cast throw.
                if (v as Boolean) {
                    activity.binding.micButton.setImageResource(R.drawable.ic_stop_default)
                    activity.binding.micButton.setBackgroundResource(R.drawable.bg_text_white)
                } else {
                    activity.binding.micButton.setImageResource(R.drawable.ic_mic_default)
                    activity.binding.micButton.setBackgroundResource(R.drawable.bg_text_media_micor)
                }
            }

            3 -> {
                activity.popupHelper().dismiss()
            }

            4 -> {
                // Retranslates only in mode 3; in any other mode this event is ignored.
                if (activity.mode == 3) {
                    activity.translateStartText("txt1")
                }
            }

            5 -> {
                EventReporter.logEvent2(
                    "DT_Txt_trans_fav",
                    null
                )
                val viewModel = activity.viewModel
                val favoriteEntity = FavoriteEntity()
                // With no pending text, the entity gets the from-language. Otherwise the pending
                // text goes into sourceText and the from-language is not set. The target language
                // and both texts are copied from the screen in every case.
                if (activity.pendingText.isNullOrEmpty()) {
                    favoriteEntity.setFromLang(activity.fromLang)
                } else {
                    favoriteEntity.sourceText = activity.pendingText!!
                }
                favoriteEntity.setToLang(activity.toLang)
                favoriteEntity.inputText = activity.binding.inputText.text.toString()
                favoriteEntity.outputText = activity.binding.outputText.text.toString()
                // The entity and view model are handed to ConnectivityListener on the IO
                // dispatcher of the view model's scope.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    ConnectivityListener(favoriteEntity, viewModel)
                }
            }

            6 -> {
                KeyboardUtils.hideSoftInput(activity)
                val fromDialog = LanguageSelectDialog()
                // The picker opens on the source side, and its result goes through
                // LanguagePairListener type 0, which only stores the pair and relabels.
                fromDialog.isFromSelected = true
                fromDialog.setFromLanguage(activity.fromLang)
                fromDialog.setToLanguage(activity.toLang)
                fromDialog.showRecent = activity.defaultLang
                fromDialog.resultCallback = LanguagePairListener(activity, 0)
                fromDialog.showSafely(activity.supportFragmentManager)
            }

            7 -> {
                KeyboardUtils.hideSoftInput(activity)
                val toDialog = LanguageSelectDialog()
                // The target-side picker answers through LanguagePairListener type 1, which also
                // retranslates in mode 3 when the target changed.
                toDialog.isFromSelected = false
                toDialog.setFromLanguage(activity.fromLang)
                toDialog.setToLanguage(activity.toLang)
                toDialog.showRecent = activity.defaultLang
                toDialog.resultCallback = LanguagePairListener(activity, 1)
                toDialog.showSafely(activity.supportFragmentManager)
            }

            // Types 8 and 9 behave the same, starting voice translation with the route "txt".
            8, 9 -> {
                activity.requestVoiceTranslation("txt")
            }

            10 -> {
                EventReporter.logEvent2(
                    "DT_Txt_trans_copy",
                    null
                )
                val inputStr = activity.binding.inputText.text.toString()
                // The clip is plain text labeled with the app name; type 11 does the same for the
                // output text.
                val inputClipData = ClipData.newPlainText(
                    AppHelper.getContextOrApp().getString(R.string.app_name),
                    inputStr
                )
                val inputClipboard = AppHelper.getContextOrApp()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                inputClipboard.setPrimaryClip(inputClipData)
                ToastUtils.showToast(activity, R.string.copied)
            }

            11 -> {
                EventReporter.logEvent2(
                    "DT_Txt_trans_copy",
                    null
                )
                val outputStr = activity.binding.outputText.text.toString()
                val outputClipData = ClipData.newPlainText(
                    AppHelper.getContextOrApp().getString(R.string.app_name),
                    outputStr
                )
                val outputClipboard = AppHelper.getContextOrApp()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                outputClipboard.setPrimaryClip(outputClipData)
                ToastUtils.showToast(activity, R.string.copied)
            }

            12 -> {
                EventReporter.logEvent2(
                    "DT_Txt_trans_play",
                    null
                )
                // The button's drawable is passed to SpeechPlayer together with the input text and
                // the from-language; type 13 mirrors this for the output and the to-language.
                val inputSpeakDrawable = activity.binding.inputSpeakButton.drawable
                SpeechPlayer.speak(
                    activity.binding.inputText.text.toString(),
                    activity.fromLang,
                    inputSpeakDrawable
                )
            }

            13 -> {
                EventReporter.logEvent2(
                    "DT_Txt_trans_play",
                    null
                )
                val outputSpeakDrawable = activity.binding.outputSpeakButton.drawable
                SpeechPlayer.speak(
                    activity.binding.outputText.text.toString(),
                    activity.toLang,
                    outputSpeakDrawable
                )
            }

            14 -> {
                EventReporter.logEvent2(
                    "DT_Txt_trans_clear",
                    null
                )
                val parentDisposable =
                    activity.lifecycleScope
                // Same confirm flow as type 0 but for the clear placement; here InsertClearHandler
                // type 1 clears the text instead of resetting it.
                FragmentDialogs.showDialog(
                    activity.supportFragmentManager,
                    parentDisposable,
                    AdManager.showInsertAd(activity, "Txt_clear_insert", checkOnly = true),
                    InsertClearHandler(activity, 1)
                )
            }

            15 -> {
                // Focus and keyboard go to the input when it is enabled, or in mode 3 even when it
                // is disabled; otherwise nothing happens.
                if (activity.binding.inputText.isEnabled) {
                    activity.binding.inputText.requestFocus()
                    KeyboardUtils.showSoftInput(activity.binding.inputText)
                } else {
                    if (activity.mode == 3) {
                        activity.binding.inputText.requestFocus()
                        KeyboardUtils.showSoftInput(activity.binding.inputText)
                    }
                }
            }

            16 -> {
                // The TXT navigation is requested before finish(), so this screen closes only
                // after the next one has been asked for.
                ViewBinder.navigate(activity, FromTypeEnum.TXT, false)
                activity.finish()
            }

            else -> {
                // Any type above 16 lands here and starts translation with "txt1" whatever the
                // mode, unlike type 4.
                activity.translateStartText("txt1")
            }
        }
    }
}
