package task

import androidx.lifecycle.lifecycleScope
import app.language.TranslateResultCallback
import app.ui.popup2.translationSaveTask
import com.easy.all.language.translate.ui.text.PopupTransActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One translation of the popup: its text from the popup's source to its target language with the
 * engine picked in its switcher (translationSaveTask: LanguageSettings, then the favourite check);
 * the result goes to TranslateResultCallback kind 1, which shows it and ends the loading state.
 */
class TranslateTask(
    private val activity: PopupTransActivity,
    private val text: String,
    private val action: String
) : () -> Unit {

    override fun invoke() {
        val aiType = activity.binding.etAi.aiType
        val callback = TranslateResultCallback(activity, action, aiType, 1)
        activity.setLoading(true)
        activity.viewModel.loading.value = true
        activity.lifecycleScope.launch(Dispatchers.IO) {
            translationSaveTask(text, activity.srcLang, activity.dstLang, aiType, activity, callback)
        }
    }
}
