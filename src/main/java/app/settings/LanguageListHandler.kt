/*
 * Callback for the language settings screen. Kind 0 goes back through the activity's back
 * dispatcher. Any other kind treats its argument as a List<LanguageBean>, sets the view model's
 * current code as the LanguageAdapter's selectedCode, and then submits the list.
 */
package app.settings

import com.easy.all.language.translate.ui.setting.LanguageSettingActivity

class LanguageListHandler(
    private val activity: LanguageSettingActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                // Handle back button
                activity.onBackPressedDispatcher.onBackPressed()
            }

            else -> {
                val languageList = obj as List<LanguageBean>
                val adapter = activity.getBinding().recyclerView.adapter as LanguageAdapter
                // Current language from the view model
                val currentLanguage = activity.getViewModel().currentCode
                // Set values to Adapter
                adapter.selectedCode = currentLanguage
                adapter.submitList(languageList)
            }

        }
    }
}
