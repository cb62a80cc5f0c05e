/*
 * Returns the activity's default view-model factory for which 0, its view-model store for 1, and
 * its default creation extras for any other value.
 */
package app.history.ui

import com.easy.all.language.translate.ui.history.MarkActivity

class MarkStoreSupplier(
    val activity: MarkActivity,
    val which: Int
) : () -> Any? {
    override fun invoke(): Any {
        when (which) {
            0 -> return activity.defaultViewModelProviderFactory

            1 -> return activity.viewModelStore
            else -> {
                return activity.defaultViewModelCreationExtras
            }
        }
    }
}
