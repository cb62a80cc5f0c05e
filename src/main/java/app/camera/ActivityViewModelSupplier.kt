/*
 * Returns one of three ViewModel sources of the given activity, selected by kind: 0 gives the
 * default factory, 1 the store, and any other value the creation extras.
 */
package app.camera

import com.easy.all.language.translate.ui.camera.CamTransActivity

class ActivityViewModelSupplier(
    val activity: CamTransActivity,
    val kind: Int,
) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
