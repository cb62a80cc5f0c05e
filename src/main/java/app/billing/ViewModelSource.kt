/*
 * On invoke returns one part of DiscountActivity's view-model setup: kind 0 the factory, 1 the
 * store, any other kind the creation extras.
 */
package app.billing

import com.easy.all.language.translate.ui.vip.DiscountActivity

class ViewModelSource(
    val activity: DiscountActivity,
    val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
