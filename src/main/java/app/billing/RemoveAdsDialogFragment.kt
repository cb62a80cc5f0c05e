/*
 * Bottom sheet for removing ads. setupListeners prepares the loading dialog, billing manager and
 * highlighted title, then runs ProductLoadTask on an IO coroutine. showPrice fills the price text
 * and starts a repeating shake. launchPurchaseFlow buys the selected product, and showProducts
 * hands restore results to selectPurchase, which reads this sheet's billingManager and
 * progressDialog. Dismissal stops the shimmer and its job and empties the manager's listener list.
 */
package app.billing

import android.content.DialogInterface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.analytics.EventReporter
import app.api.PayGoodsItem
import app.binding.RemoveAdsBinding
import app.dialog2.BindingBottomSheetFragment
import app.dialog2.LoadingDialog
import app.support.KvStore
import app.support.PromoController
import app.view.bindClick
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RemoveAdsDialogFragment : BindingBottomSheetFragment<RemoveAdsBinding>() {

    /**
     * 0 means opened from home, any other value from ads; only 1 also records the show time.
     */
    var entrySource = 0

    /**
     * launchPurchaseFlow buys its goodsId, so while it is null, null is passed to purchase.
     */
    @JvmField var selectedProduct: PayGoodsItem? = null
    @JvmField var billingManager: BillingManager? = null
    /**
     * Created in setupListeners only when an activity is attached, so it can stay null.
     */
    var progressDialog: LoadingDialog? = null
    /** [progressDialog] under the name the purchase callbacks use. */
    val loadingDialog: LoadingDialog? get() = progressDialog
    /** [entrySource] under the name the purchase callbacks use (0 home, 1 ads). */
    val source: Int get() = entrySource
    /**
     * Holds the shake loop that showPrice starts, so that onDismiss can cancel it.
     */
    var shimmerJob: Job? = null

    override fun binding(inflater: LayoutInflater, container: ViewGroup?) = RemoveAdsBinding.inflate(inflater)

    override fun setupViews() {
        // All three views share one listener type and are told apart by the index 0, 1 or 2.
        binding.tvPay.bindClick(VipClickListener(this, 0))
        binding.tvRestore.bindClick(VipClickListener(this, 1))
        binding.root.bindClick(VipClickListener(this, 2))
    }

    override fun setupListeners() {
        activity?.let {
            progressDialog = LoadingDialog(it, 0)
            billingManager = BillingManager.getInstance(it)
            // A stored true flag drops the manager's cached query result once, and the flag is
            // then written back as false.
            if (KvStore.getBoolean("ewwemjhukdskgfdf", false)) {
                billingManager?.queryResult = null
                KvStore.putValue(false, "ewwemjhukdskgfdf")
            }
        }
        // Set while the sheet is shown; onDismiss resets it to false.
        PromoController.interstitialShowing = true
        EventReporter.logEventWithArg("DT_ads_free_show", if (entrySource == 0) "home" else "ads")
        if (entrySource == 1) KvStore.putValue(System.currentTimeMillis(), "SHOW_PAY_DIALOG_TIME")
        val title = getString(2131951628)
        val span = SpannableString(title)
        val strongText = getString(2131951629)
        // Colour and bold the emphasised part of the title
        val start = span.indexOf(strongText)
        if (start >= 0) {
            val end = strongText.length + start
            val color = requireActivity().getColor(2131100718)
            span.setSpan(ForegroundColorSpan(color), start, end, 33)
            span.setSpan(StyleSpan(1), start, end, 33)
        }
        binding.tvTitle.setText(span)
        // Bound to the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch(Dispatchers.IO) { ProductLoadTask(this@RemoveAdsDialogFragment).run() }
    }

    fun launchPurchaseFlow() {
        // Does nothing without an activity, and any exception thrown by purchase is swallowed.
        runCatching { activity?.let { billingManager?.purchase(it, selectedProduct?.goodsId) } }
    }

    fun showPrice(price: String?) {
        // The price goes into one string resource, and that result goes into a second one.
        val text = getString(2131951631, price)
        val forceShow = SpannableString(getString(2131951630, text))
        binding.tvVerifying.setText(forceShow)
        binding.shimmerFrame.startShimmer()
        // The first shake comes after 1.5 s and then one every 5 s, at 1.5 s, 6.5 s, 11.5 s and so
        // on, until shimmerJob is cancelled.
        lifecycleScope.launch {
            delay(1500)
            val shimmerView = binding.shimmerFrame
            shimmerJob = lifecycleScope.launch { while (isActive) { VerificationDialogs.shakeView(shimmerView); delay(5000) } }
        }
    }

    /** Restore results: the purchase to verify is picked from them. */
    fun showProducts(purchases: List<*>?) {
        selectPurchase(purchases as MutableList<Purchase>?, this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        PromoController.interstitialShowing = false
        // Errors during cleanup are ignored, so super.onDismiss is still reached.
        try {
            // Stop the running shimmer animation
            val shimmer = binding.shimmerFrame
            if (shimmer.isShimmerStarted) {
                shimmer.stopShimmer()
            }
            shimmerJob?.cancel()
            billingManager?.listeners?.clear()
        } catch (e: Throwable) {}
        super.onDismiss(dialog)
    }
}
