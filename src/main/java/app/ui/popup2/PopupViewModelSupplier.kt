/*
 * Returns a piece of the popup activity's view model setup chosen by seq: 0 gives the factory, 1
 * the store, and any other value the creation extras.
 */
package app.ui.popup2

import com.easy.all.language.translate.ui.text.PopupTransActivity

class PopupViewModelSupplier(
    private val popupActivity: PopupTransActivity,
    private val seq: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (this.seq) {
            0 -> popupActivity.defaultViewModelProviderFactory
            1 -> popupActivity.viewModelStore
            else -> popupActivity.defaultViewModelCreationExtras
        }
    }
}
