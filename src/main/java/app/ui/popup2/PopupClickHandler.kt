/*
 * A click handler for the popup translation screen that chooses one of eleven actions by the seq
 * fixed at construction. Branches 0 to 9 read the activity's binding, languages and flags. They
 * translate, close, open language pickers, jump to StartActivity, swap languages, copy, play
 * speech, or save a favorite. The fallback branch takes the argument as a Boolean and sets the
 * favorite icon. Saving runs favoriteSaveTask on the view model's scope with the IO dispatcher,
 * and that task publishes the new favorite state back on the main thread.
 */
package app.ui.popup2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.analytics.EventReporter
import app.core.FavoriteEntity
import com.blankj.utilcode.util.KeyboardUtils
import app.binding.PopupTransBinding as ActivityFloatTrans2Binding
import app.dialog3.LanguageSelectDialog
import app.language.LanguageSettings
import app.language.SpeechPlayer
import app.support.ToastUtils
import app.ui.weather.ActionHandler
import app.util3.AppHelper
import app.wordle.WordleCallback
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.start.StartActivity
import com.easy.all.language.translate.ui.text.PopupTransActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PopupClickHandler(
    private val activity: PopupTransActivity,
    private val seq: Int
) : (Any?) -> Unit {

    // Read from the activity at every use
    private val binding: ActivityFloatTrans2Binding
        get() = this.activity.binding as ActivityFloatTrans2Binding

    override fun invoke(it: Any?) {
        // Branches 0 to 9 ignore the argument; only the fallback branch reads it.
        when (this.seq) {
            0 -> {
                // While the activity reports loading, a new translation is not started, so
                // repeated clicks do not stack requests.
                if (!this.activity.loading) {
                    PopupTransActivity.startTranslation(this.activity)
                }
            }

            1 -> {
                this.activity.finish()
            }

            2 -> {
                KeyboardUtils.hideSoftInput(this.activity)
                val langSelectDialog = LanguageSelectDialog()
                langSelectDialog.showBanner = false
                langSelectDialog.fromSelected = true
                langSelectDialog.setFromLanguage(this.activity.srcLang)
                langSelectDialog.setToLanguage(this.activity.dstLang)
                // This picker opens with the source side selected, and its result goes to
                // ActionHandler with code 5. Branch 4 opens the target side and uses a different
                // callback.
                langSelectDialog.resultCallback = ActionHandler(this.activity, 5)
                langSelectDialog.showDialog(this.activity.supportFragmentManager)
            }

            3 -> {
                EventReporter.logEvent2("ET_sys_pop_inapp", null)
                val input = binding.sourceInput.getText().toString()
                val intent = Intent(this.activity, StartActivity::class.java)
                intent.putExtra("KEY_JUMP_ACTION", 1)
                intent.putExtra("KEY_TRANS_TEXT", input)
                this.activity.startActivity(intent)
                this.activity.finish()
            }

            4 -> {
                KeyboardUtils.hideSoftInput(this.activity)
                val dst = this.activity.dstLang
                val dialog = LanguageSelectDialog()
                dialog.showBanner = false
                dialog.fromSelected = false
                dialog.setFromLanguage(this.activity.srcLang)
                dialog.setToLanguage(this.activity.dstLang)
                // The target language is read before the dialog opens and passed to the callback.
                dialog.resultCallback = WordleCallback(2, dst, this.activity)
                dialog.showDialog(this.activity.supportFragmentManager)
            }

            5 -> {
                // Swap the languages and, if there is a result, the texts too
                val result = binding.resultText.getText()?.toString()
                val srcLang = this.activity.srcLang
                this.activity.srcLang = this.activity.dstLang
                this.activity.dstLang = srcLang
                LanguageSettings.setSourceLanguage(this.activity.srcLang)
                LanguageSettings.setTargetLanguage(this.activity.dstLang)
                LanguageSettings.addRecentLanguage(this.activity.srcLang, true)
                LanguageSettings.addRecentLanguage(this.activity.dstLang, false)
                // Texts are swapped only when the result is non-empty. For example, input "hola"
                // with result "hello" becomes input "hello" and result "hola". An empty result
                // leaves both fields as they were while the languages still swap.
                if (!(result == null || result.length == 0)) {
                    val original = binding.sourceInput.getText().toString()
                    binding.sourceInput.setText(result)
                    binding.resultText.setText(original)
                }
                // Runs after both the stored settings and the fields change, so the shown language
                // names match the swapped pair.
                this.activity.updateLanguageNames()
            }

            6 -> {
                EventReporter.logEvent2("DT_Txt_trans_copy", null)
                val result = binding.resultText.getText().toString()
                // The clip label comes from a string resource through the app context, and the
                // clip body is the current result text.
                val clipData = ClipData.newPlainText(AppHelper.getContextOrApp().getString(R.string.clipboard_msg_translation), result)
                val clipboardManager = AppHelper.getContextOrApp().getSystemService("clipboard") as ClipboardManager
                clipboardManager.setPrimaryClip(clipData)
                ToastUtils.show(this.activity, R.string.toast_copy_success)
            }

            7 -> {
                EventReporter.logEvent2("DT_Txt_trans_play", null)
                // The play icon's drawable is passed along with the text and language, so
                // SpeechPlayer can work with the icon shown next to the text being spoken.
                val drawable = binding.sourcePlayIcon.getDrawable()
                SpeechPlayer.play(binding.sourceInput.getText().toString(), this.activity.srcLang, drawable)
            }

            8 -> {
                EventReporter.logEvent2("DT_Txt_trans_play", null)
                val drawable = binding.resultPlayIcon.getDrawable()
                SpeechPlayer.play(binding.resultText.getText().toString(), this.activity.dstLang, drawable)
            }

            9 -> {
                EventReporter.logEvent2("DT_Txt_trans_fav", null)
                val viewModel = this.activity.viewModel
                val favoriteData = FavoriteEntity()
                val lastText = this.activity.lastText
                // A null or empty lastText falls back to the activity's source language for the
                // favorite's from-language.
                if (lastText == null || lastText.length == 0) {
                    favoriteData.setFromLanguage(this.activity.srcLang)
                } else {
                    favoriteData.fromLang = lastText
                }
                favoriteData.setToLanguage(this.activity.dstLang)
                favoriteData.input = binding.sourceInput.getText().toString()
                favoriteData.result = binding.resultText.getText().toString()
                // The entity is filled on the main thread from the current fields before launch,
                // so the IO task works on a snapshot of the texts.
                viewModel.viewModelScope.launch(Dispatchers.IO) { favoriteSaveTask(favoriteData, viewModel) }
            }

            else -> {
                // Precondition: in this branch the argument must be a Boolean; any other value
                // throws ClassCastException.
                val isFav = (it as Boolean)
                if (isFav) {
                    binding.favoriteIcon.setImageResource(R.drawable.msg_fav_filled_new)
                } else {
                    binding.favoriteIcon.setImageResource(R.drawable.msg_fav_msg_uncheck_new)
                }
            }
        }
    }
}
