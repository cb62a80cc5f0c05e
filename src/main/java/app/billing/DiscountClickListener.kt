/*
 * Handles clicks and product-list delivery for DiscountActivity, with mode choosing the behaviour.
 * Mode 0 goes back and mode 1 buys the selected product. Other modes store the loaded list in the
 * activity's billing manager, load its prices without starting a purchase and refresh the shown
 * prices.
 */
package app.billing

import app.analytics.EventReporter
import app.api.PayGoodsItem
import app.support.KvStore
import app.support.ToastUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.vip.DiscountActivity

class DiscountClickListener(
    private val activity: DiscountActivity,
    private val mode: Int // 0 and 1 handle clicks, any other mode receives the loaded product list
) : Function1<Any?, Unit> {

    override fun invoke(arg: Any?) {
        when (mode) {

            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            1 -> {
                EventReporter.logEvent2("Limit_offer_click", null)

                // A stored USER_LEVEL of 1 closes the screen instead of buying.
                if (KvStore.getInt("USER_LEVEL", 0) == 1) {
                    activity.finish()
                } else {
                    val product = activity.selectedProduct
                    if (product == null) {
                        ToastUtils.show(R.string.please_select_purchase_plan)
                    } else {
                        val manager = activity.billingManager
                        if (manager != null) {
                            manager.launchBillingFlow(activity, product.goodsId)
                        }
                    }
                }
            }

            else -> {
                // In these modes the argument must be a List of PayGoodsItem. queryPurchases runs
                // with shouldContinue false, so no billing flow starts.
                val list = arg as List<PayGoodsItem>
                val manager = activity.billingManager
                if (manager != null) {
                    manager.inAppProducts = list
                }
                if (manager != null) {
                    manager.queryPurchases(false, null, null)
                }
                activity.updatePrices()
            }
        }
    }
}
