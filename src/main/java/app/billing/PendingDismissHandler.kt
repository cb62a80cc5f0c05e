/*
 * Shows the selected product's display price, or dismisses the dialog when it has none;
 * selectedProduct must be set.
 */
package app.billing

class PendingDismissHandler(val owner: RemoveAdsDialogFragment) {

    fun run() {
        val productDetails = owner.selectedProduct!!
        val formattedPrice = productDetails.actualPriceDisplay
        if (formattedPrice != null) {
            owner.showPrice(formattedPrice)
        } else {
            owner.dismiss()
        }
    }
}
