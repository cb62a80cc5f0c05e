package app.dialog3

/**
 * Observer body for the offline dialog's feature flag (DelegatingObserver kind 5): keeps the
 * offline switch in step with the flag's value.
 */
class OfflineDialogClickListener(private val dialog: OfflineTranslateDialog) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        dialog.binding.swOffline.isChecked = value as Boolean
    }
}
