/*
 * Refreshes prices on the held screen when invoked: kind 0 casts to DiscountActivity and calls
 * updatePrices, any other kind casts to VipActivity and calls refreshProducts, and both skip the
 * call once the activity is finishing or destroyed.
 */
package app.billing

import app.dialog2.BindingActivity
import com.android.billingclient.api.ProductDetails
import com.easy.all.language.translate.ui.vip.DiscountActivity
import com.easy.all.language.translate.ui.vip.VipActivity

class ActivityAction(
    val activity: BindingActivity<*>,
    val kind: Int,
) {
    fun invoke() {
        when (kind) {
            0 -> {
                val a = activity as DiscountActivity
                if (!a.isFinishing && !a.isDestroyed) a.updatePrices()
            }
            else -> {
                val a = activity as VipActivity
                if (!a.isFinishing && !a.isDestroyed) a.refreshProducts()
            }
        }
    }

    fun onProductDetails(productDetails: ProductDetails) { }
}
