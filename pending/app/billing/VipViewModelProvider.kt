/*
 * By index, returns the activity's default ViewModel factory (0), its ViewModelStore (1) or, for
 * any other index, its creation extras.
 */
package app.billing

import com.easy.all.language.translate.ui.vip.VipActivity

class VipViewModelProvider(
    val activity: VipActivity,
    val index: Int
) : () -> Any {

    override fun invoke(): Any = when (index) {
        0 -> activity.getDefaultViewModelProviderFactory()
        1 -> activity.getViewModelStore()
        else -> activity.getDefaultViewModelCreationExtras()
    }
}
