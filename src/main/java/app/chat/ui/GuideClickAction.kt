/*
 * Click handler for ChatBotGuideActivity. Kind 0 drives the two-step guide: at step 1 it swaps the
 * title and button texts, shows the second step and moves to step 2. At any other step it stores a
 * flag in KvStore, starts ChatBotActivity and finishes the guide. Any other kind opens a language
 * picker preset to the target language.
 */
package app.chat.ui

import android.view.View
import app.camera.MiscClickAction
import app.dialog3.LanguagePickerDialog
import app.language.LanguageSettings
import com.easy.all.language.translate.ui.chat.ChatBotActivity as ChatBotLauncher
import app.support.KvStore
import com.easy.all.language.translate.ui.chat.ChatBotGuideActivity

class GuideClickAction(
    val guideActivity: ChatBotGuideActivity,
    val kind: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val activity = guideActivity
                // step is checked before it is changed, so the next tap takes the else branch.
                if (activity.step == 1) {
                    activity.step = 2
                    val binding1 = activity.binding
                    binding1.tvTitle.setText(2131951651)
                    val binding2 = activity.binding
                    binding2.btnNext.setText(2131951646)
                    activity.showSecondStep()
                    val binding3 = activity.binding
                    binding3.stepTwoGroup.setVisibility(View.VISIBLE)
                } else {
                    KvStore.putValue(true, "OEOlsdix")
                    ChatBotLauncher.start(activity, 6, false)
                    activity.finish()
                }
            }
            else -> {
                val languagePickerDialog = LanguagePickerDialog()
                languagePickerDialog.setLanguageCode(LanguageSettings.targetLanguage)
                // Both the source and target flags are turned off on the picker, and the selection
                // is handled by MiscClickAction(5).
                languagePickerDialog.isSourceEnabled = false
                languagePickerDialog.isTargetEnabled = false
                languagePickerDialog.onLanguageSelected = MiscClickAction(5)
                languagePickerDialog.showSafely(guideActivity.supportFragmentManager)
            }
        }
    }
}
