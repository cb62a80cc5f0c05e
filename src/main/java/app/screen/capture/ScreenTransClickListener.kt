/*
 * Routes a ScreenTransActivity button tap by kind, reading and writing the activity's language
 * pair. Both the dialog result and the swap end in onLanguageChanged.
 */
package app.screen.capture

import android.view.View
import app.dialog3.LanguageSelectDialog
import com.easy.all.language.translate.ui.screen.ScreenTransActivity

/**
 * ScreenTransActivity's buttons: [kind] 0 closes, 1 picks the source language, 2 the target
 * language, 3 swaps the two. A changed pair is read from the screenshot again.
 */
class ScreenTransClickListener(
    val activity: ScreenTransActivity,
    val kind: Int,
) : (View) -> Any? {
    override fun invoke(view: View): Any? {
        val activity = activity
        // Every kind other than 0, 1 and 2 takes the swap branch.
        when (kind) {
            0 -> activity.finish()

            1, 2 -> {
                val dialog = LanguageSelectDialog()
                // Kind 1 marks the source side as being edited. Both current languages go to the
                // dialog so it can show the full pair.
                dialog.isFromSelected = kind == 1
                dialog.fromLanguage = activity.sourceLanguage
                dialog.toLanguage = activity.targetLanguage
                // The callback overwrites both languages with what the dialog returns, not only
                // the side being picked.
                dialog.resultCallback = { from: String, to: String ->
                    activity.sourceLanguage = from
                    activity.targetLanguage = to
                    activity.onLanguageChanged()
                }
                dialog.show(activity.supportFragmentManager)
            }

            else -> {
                // A temporary holds the source during the swap, so en→fr becomes fr→en.
                val source = activity.sourceLanguage
                activity.sourceLanguage = activity.targetLanguage
                activity.targetLanguage = source
                activity.onLanguageChanged()
            }
        }
        return Unit
    }
}
