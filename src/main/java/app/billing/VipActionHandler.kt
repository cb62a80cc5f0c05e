/*
 * Dispatches VipActivity events through one Function1, with the branch fixed by the action passed
 * at construction. Click actions cast the argument to View and then pick a plan, start a purchase,
 * restore, refresh, open subscription management or leave the screen. Actions 6 and 7 receive
 * product lists, store them in the billing manager and render them. Action 8 switches to the
 * no-network layout.
 */
package app.billing

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics.EventReporter
import app.api.PayGoodsItem
import app.support.KvStore
import app.support.ToastUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.vip.VipActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** VipActivity 中点击与数据回调的分发，按 action 区分。*/
class VipActionHandler(
    val activity: VipActivity,
    val action: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // Selects plan index 1. highlightPlan is skipped only when at least two products
                // exist and entry 1 is already selected. For example, the list [A, B] with B
                // selected does nothing, while a one-item list still highlights 1.
                p1 as View
                if (!activity.product.isNullOrEmpty()) {
                    if (activity.product!!.size > 1) {
                        if (activity.selectedProduct?.goodsId != activity.product!![1]?.goodsId) {
                            activity.highlightPlan(1)
                        }
                    } else {
                        activity.highlightPlan(1)
                    }
                } else {
                    activity.highlightPlan(1)
                }
            }
            1 -> {
                // Same rule for plan index 2. With only two products the size check fails, so
                // highlightPlan(2) runs whatever the current selection is.
                p1 as View
                if (!activity.product.isNullOrEmpty()) {
                    if (activity.product!!.size > 2) {
                        if (activity.selectedProduct?.goodsId != activity.product!![2]?.goodsId) {
                            activity.highlightPlan(2)
                        }
                    } else {
                        activity.highlightPlan(2)
                    }
                } else {
                    activity.highlightPlan(2)
                }
            }
            2 -> {
                p1 as View
                // A stored USER_LEVEL of 1 closes the screen instead of starting a purchase.
                if (KvStore.getInt("USER_LEVEL", 0) == 1) {
                    activity.finish()
                    return
                }
                val bp = activity.selectedProduct
                if (bp != null) {
                    // Buys the currently selected product, and with nothing selected only a
                    // no_data toast is shown.
                    activity.billingManager?.launchBillingFlow(activity, bp.goodsId)
                } else {
                    ToastUtils.show(R.string.no_data)
                }
            }
            3 -> {
                p1 as View
                activity.adapter.show()
                val viewModel = activity.viewModel
                val scope = viewModel.viewModelScope
                // The refresh runs on the IO dispatcher inside viewModelScope, so it is cancelled
                // with the ViewModel rather than with the activity.
                scope.launch(Dispatchers.IO) { RefreshCacheJob(viewModel).run() }
            }
            4 -> {
                p1 as View
                activity.finish()
            }
            5 -> {
                p1 as View
                EventReporter.logEvent2("DT_subs_manage", null)
                // Opens the subscription management page in the Play Store app. If that throws, it
                // falls back to this app's store details page, and a second failure is caught
                // without any message to the user.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
                intent.setPackage("com.android.vending")
                val result = runCatching { activity.startActivity(intent) }
                result.exceptionOrNull()?.let { exception ->
                    val intent1 = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=".plus(activity.packageName))
                    )
                    runCatching {
                        activity.startActivity(intent1)
                    }.onFailure {
                        exception.localizedMessage
                    }
                }
            }
            6 -> {
                val list = p1 as List<PayGoodsItem>?
                activity.billingManager?.let {
                    // Stores the in-app list on the billing manager, queries purchases and
                    // refreshes the product views. A null billingManager skips the first two
                    // steps.
                    it.inAppProducts = list
                    it.queryPurchases(isBack = false, activity = null, productId = null)
                }
                activity.refreshProducts()
            }
            7 -> {
                val products = p1 as List<PayGoodsItem>?
                with(activity.binding) {
                    // Shows the data and button areas and hides the no-network layout, undoing
                    // action 8.
                    clData.visibility = View.VISIBLE
                    clBtn.visibility = View.VISIBLE
                    clNoNetwork.visibility = View.GONE
                    activity.adapter.dismiss()
                    activity.billingManager?.subsProducts = products
                    activity.product = products
                    activity.billingManager?.let {
                        // The && chain stops at the first update call that returns true, so
                        // queryPurchases runs only when all four return false.
                        if (!it.updateSubsPurchaseState() && !it.updateInAppPurchaseState() &&
                            !it.updateSubsPrices() && !it.updateInAppPrices()
                        ) {
                            it.queryPurchases(isBack = false, activity = null, productId = null)
                        }
                    }

                    // products must be non-null here. Sizes 1 to 3 show that many plan rows with
                    // their discount labels hidden, size 0 sets the prices to a blank space and
                    // the discount labels to 0% OFF, and larger sizes leave the views unchanged.
                    val size = products!!.size
                    when (size) {
                        0 -> {
                            tvOriginalPrice0.text = " "
                            tvActualPrice0.text = " "
                            tvOff0.text = "0% OFF"
                            tvOriginalPrice1.text = " "
                            tvActualPrice1.text = " "
                            tvOff1.text = "0% OFF"
                            tvOriginalPrice2.text = " "
                            tvActualPrice2.text = " "
                            tvOff2.text = "0% OFF"
                        }
                        1 -> {
                            clItem0.visibility = View.VISIBLE
                            tvOff0.visibility = View.GONE
                            clItem1.visibility = View.GONE
                            tvOff1.visibility = View.GONE
                            clItem2.visibility = View.GONE
                            tvOff2.visibility = View.GONE
                        }
                        2 -> {
                            clItem0.visibility = View.VISIBLE
                            tvOff0.visibility = View.GONE
                            clItem1.visibility = View.VISIBLE
                            tvOff1.visibility = View.GONE
                            clItem2.visibility = View.GONE
                            tvOff2.visibility = View.GONE
                        }
                        3 -> {
                            clItem0.visibility = View.VISIBLE
                            tvOff0.visibility = View.GONE
                            clItem1.visibility = View.VISIBLE
                            tvOff1.visibility = View.GONE
                            clItem2.visibility = View.VISIBLE
                            tvOff2.visibility = View.GONE
                        }
                    }
                    activity.refreshProducts()
                    // hasPendingAction makes the shimmer and its delayed job start only once per
                    // activity, even if action 7 runs again. The job runs in lifecycleScope.
                    if (!activity.hasPendingAction) {
                        activity.hasPendingAction = true
                        shimmerLayout.startShimmer()
                        activity.lifecycleScope.launch { ShimmerDelayStarter(activity).run() }
                    }
                }
            }
            8 -> {
                p1 as Boolean?
                activity.adapter.dismiss()
                // Switches to the no-network layout, hiding the data area, the buttons and the
                // purchase-success view.
                with(activity.binding) {
                    clData.visibility = View.GONE
                    clNoNetwork.visibility = View.VISIBLE
                    llBuySuccess.visibility = View.GONE
                    clBtn.visibility = View.GONE
                }
            }
            9 -> {
                p1 as View
                activity.adapter.dismiss()
            }
            10 -> {
                p1 as View
                EventReporter.logEvent2("DT_subs_restore", null)
                // Shows the adapter, then asks the billing manager for existing purchases with an
                // ItemClickListener bound to this activity.
                activity.adapter.show()
                activity.billingManager?.getPurchases(ItemClickListener(activity))
            }
            else -> {
                // The default branch covers every other action and selects plan index 0, skipping
                // only when the first product is already selected.
                p1 as View
                if (!activity.product.isNullOrEmpty()) {
                    if (activity.selectedProduct?.goodsId != activity.product!![0]?.goodsId) {
                        activity.highlightPlan(0)
                    }
                } else {
                    activity.highlightPlan(0)
                }
            }
        }
    }
}
