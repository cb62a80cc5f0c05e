/*
 * Returns one of the activity's view model sources by selector: 0 gives the default factory, 1 the
 * store, and any other value the default creation extras.
 */
package app.settings

import com.easy.all.language.translate.ui.setting.LanguageSettingActivity

class ViewModelOwnerLambda(
    val activity: LanguageSettingActivity,
    val selector: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (selector) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
