/*
 * Runs Google Play Billing purchases for two lists of goods, subsProducts and inAppProducts,
 * through one shared BillingClient. Product prices are loaded through either the newer
 * ProductDetails API or the older SkuDetails API, cached on the instance, and written into each
 * matching PayGoodsItem as display prices. queryPurchases and launchBillingFlow check whether the
 * device supports PRODUCT_DETAILS and route to processPurchases or queryProductDetails. Those
 * reuse cached details when they contain the requested id and otherwise query the store; when
 * isBack is true they go on to open the purchase screen. Purchase results from the client's update
 * listener go to dispatchPurchaseUpdate, which records the user level, notifies open purchase
 * screens and hands each purchase to PurchaseReport on the IO dispatcher.
 */
package app.billing

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.analytics.ActivityEventKey
import app.api.PayGoodsItem
import app.support.KvStore
import app.util.AppUtils
import app.support.ToastUtils
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.vip.DiscountActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds all billing state for the app; the companion object keeps one shared instance, and the
 * constructor starts connecting to Play as soon as the client is built.
 */
class SubscriptionManager(private val context: Context) {

    /**
     * Assigned once in init and never reassigned, so after construction it is always non-null even
     * though the type allows null.
     */
    val billingClient: BillingClient?
    var retryCount = 0
    /**
     * Each entry pairs a key with an ActivityAction; only the second element is read here, to call
     * invoke(), onProductDetails or inspect kind and activity. The copy-on-write list lets the
     * loops below iterate while screens add or remove themselves.
     */
    val listeners = CopyOnWriteArrayList<Pair<Any?, ActivityAction?>>()
    val processing = AtomicBoolean(false)
    /**
     * Goods whose goodsId values are queried as subscriptions; PayGoodsItem objects in this list
     * are changed in place when prices arrive.
     */
    var subsProducts: List<PayGoodsItem>? = null
    /**
     * SkuDetails results for subsProducts, used only on the older API path; a non-empty list here
     * lets queryProductDetails launch without a new query.
     */
    var subsSkuDetails: ArrayList<SkuDetails>? = null
    /**
     * Cached ProductDetails query result for subsProducts; processPurchases overwrites it with
     * each new query, possibly with null, and clearCache can reset it.
     */
    var subsPurchaseResult: ProductDetailsResult? = null
    var inAppProducts: List<PayGoodsItem>? = null
    var inAppSkuDetails: ArrayList<SkuDetails>? = null
    var inAppPurchaseResult: ProductDetailsResult? = null
    /**
     * When true, getPurchases answers from loadedPurchases instead of contacting the store.
     */
    var isLoaded = false
    var loadedPurchases: List<*>? = null

    init {
        // The local lazy value is created when setListener reads it, during the builder chain just
        // below.
        val purchasesUpdatedListener by lazy {
            // Responses other than OK, and OK with a null list, are ignored, so a cancelled or
            // failed purchase produces no callback here.
            PurchasesUpdatedListener { billingResult, purchases ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                    // Each batch runs in a new main-thread scope. Purchases are dispatched one
                    // after another, and each waits for its IO report to finish before the next
                    // one starts.
                    MainScope().launch {
                        for (purchase in purchases) {
                            dispatchPurchaseUpdate(this@SubscriptionManager, purchase)
                        }
                    }
                }
            }
        }
        // Pending purchases are enabled, so purchases can also arrive here in a non-PURCHASED
        // state; dispatchPurchaseUpdate still reports those.
        val client = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()
        billingClient = client
        // A newly built client has not connected yet, so creating the manager starts the first
        // connection attempt.
        if (!client.isReady) {
            startConnection()
        }
    }

    /**
     * The optional arguments are handed to BillingSetupListener, so a retry started from
     * queryPurchases or getPurchases carries the same product id, navigation flag or load callback
     * it was called with.
     */
    fun startConnection(
        isBack: Boolean = false,
        activity: ComponentActivity? = null,
        loadListener: ListCallback? = null,
        productId: String? = null
    ) {
        billingClient?.startConnection(BillingSetupListener(this, isBack, activity, productId, loadListener))
        // Counts every connection attempt made through this method, including those from init,
        // queryPurchases and getPurchases.
        retryCount++
    }

    /**
     * Opens the purchase sheet for productId using the cheapest path available. Cached
     * ProductDetails are checked before cached SkuDetails, subscriptions before in-app goods. If
     * nothing cached matches, a fresh query runs with isBack true, so the flow launches once
     * details arrive.
     */
    fun launchBillingFlow(activity: ComponentActivity, productId: String?) {
        // A null result, which only happens if the client is null, is treated the same as an
        // unsupported feature.
        val connectResult = billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        if (connectResult == null || connectResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // Without ProductDetails support, fall back to the SkuDetails query
            queryProductDetails(true, activity, productId)
        } else {
            // Only a cached result whose billingResult is OK counts; a cached failure falls
            // through to the next source and finally to a new query.
            if (subsPurchaseResult != null) {
                val purchaseResult = subsPurchaseResult!!
                if (purchaseResult.billingResult != null && purchaseResult.billingResult!!.responseCode == BillingClient.BillingResponseCode.OK) {
                    val list: List<ProductDetails> = purchaseResult.productDetailsList.filter { productDetails -> productDetails.productId == productId }
                    if (list.isNotEmpty()) {
                        launchExistingPurchaseFlow(activity, productId)
                        return
                    }
                }
            }
            if (inAppPurchaseResult != null) {
                val purchaseResult = inAppPurchaseResult!!
                if (purchaseResult.billingResult != null && purchaseResult.billingResult!!.responseCode == BillingClient.BillingResponseCode.OK) {
                    val list: List<ProductDetails> = purchaseResult.productDetailsList.filter { productDetails -> productDetails.productId == productId }
                    if (list.isNotEmpty()) {
                        launchExistingPurchaseFlow(activity, productId)
                        return
                    }
                }
            }
            // Reached only when PRODUCT_DETAILS is supported. SkuDetails cached by an earlier
            // older-API query are still used if they contain the id.
            if (subsSkuDetails != null && subsSkuDetails!!.isNotEmpty()) {
                val existingSkuDetail: List<SkuDetails>? = subsSkuDetails?.filter { detail -> detail.sku == productId }
                if (existingSkuDetail != null && existingSkuDetail.isNotEmpty()) {
                    launchSkuDetailsFlow(activity, productId)
                    return
                }
            }
            if (inAppSkuDetails != null && inAppSkuDetails!!.isNotEmpty()) {
                val existingSkuDetail: List<SkuDetails>? = inAppSkuDetails?.filter { detail -> detail.sku == productId }
                if (existingSkuDetail != null && existingSkuDetail.isNotEmpty()) {
                    launchSkuDetailsFlow(activity, productId)
                    return
                }
            }
            // The query is tied to the activity's lifecycle scope, so it is cancelled if the
            // screen is destroyed before details return.
            activity.lifecycleScope.launch {
                processPurchases(this@SubscriptionManager, true, activity, productId)
            }
        }
    }

    /**
     * Builds and launches a ProductDetails billing flow for skuId. It searches the subscription
     * cache first, then the in-app cache, and shows a purchase_failed toast if neither holds the
     * id. Listeners receive onProductDetails only when the launch call returns OK, which means the
     * sheet opened, not that the user paid.
     */
    fun launchExistingPurchaseFlow(activity: ComponentActivity, skuId: String?) {
        var skuDetails: ProductDetails? = null
        var mode: String? = null
        if (subsPurchaseResult != null) {
            skuDetails = subsPurchaseResult!!.productDetailsList
                .firstOrNull { productDetails: ProductDetails ->
                    productDetails.productId == skuId
                }

            if (skuDetails != null) {
                // For a subscription product this picks the first offer's token; for a product
                // without subscription offers, mode stays null.
                mode = setProductDetailsParams(skuDetails, mode)
            }
        }
        // The in-app cache is searched only when the subscription cache had no match, so an id
        // present in both resolves to the subscription entry.
        if (skuDetails == null && inAppPurchaseResult != null) {
            skuDetails = inAppPurchaseResult!!.productDetailsList
                .firstOrNull { productDetails: ProductDetails ->
                    productDetails.productId == skuId
                }

            if (skuDetails != null) {
                mode = setProductDetailsParams(skuDetails, mode)
            }
        }
        if (skuDetails == null) {
            ToastUtils.show(R.string.purchase_failed)
            return
        }
        val productDetailsParamsList: MutableList<BillingFlowParams.ProductDetailsParams> =
            ArrayList<BillingFlowParams.ProductDetailsParams>()
        val productDetailsParamsBuilder: BillingFlowParams.ProductDetailsParams.Builder =
            BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails)
        // The offer token is set only when one was found. A subscription launched without a token
        // would be refused by Play, while a one-time product needs none.
        if (mode != null) {
            productDetailsParamsBuilder.setOfferToken(mode)
        }
        val productDetailsParams: BillingFlowParams.ProductDetailsParams = productDetailsParamsBuilder.build()
        productDetailsParamsList.add(productDetailsParams)
        val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()
        // launchBillingFlow must run with a foreground activity; its result only reports whether
        // the sheet could be shown, and the actual purchase comes back through the
        // PurchasesUpdatedListener built in init.
        val result: BillingResult? = billingClient?.launchBillingFlow(activity, billingFlowParams)
        if (result != null && result.responseCode == BillingClient.BillingResponseCode.OK) {
            for (listener in listeners) {
                listener.second?.onProductDetails(skuDetails)
            }
        } else {
            ToastUtils.show(R.string.purchase_failed)
        }
    }

    // Offer token of the first subscription offer, if the product has one
    private fun setProductDetailsParams(skuDetails: ProductDetails, mode: String?): String? {
        var mode = mode
        val offerToken: String? = skuDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken
        // With no subscription offers the incoming mode is returned unchanged, so callers passing
        // null get null back.
        if (offerToken != null) {
            mode = offerToken
        }
        return mode
    }

    /**
     * Older-API counterpart of launchExistingPurchaseFlow. It searches subsSkuDetails and then
     * inAppSkuDetails for skuId and shows a purchase_failed toast when nothing matches or the
     * launch is not OK. Unlike that method, it does not notify listeners on success.
     */
    fun launchSkuDetailsFlow(activity: ComponentActivity, skuId: String?) {
        // Runs on the main thread inside the activity's lifecycle scope, so a launch requested
        // from a callback thread is posted back to the UI.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            var skuDetails: SkuDetails? = null
            // A null or empty skuId skips both searches, leaving skuDetails null and ending in the
            // failure toast.
            if (!TextUtils.isEmpty(skuId)) {
                for (detail in subsSkuDetails.orEmpty()) {
                    if (detail.sku == skuId) {
                        skuDetails = detail
                        break
                    }
                }
                if (skuDetails == null) {
                    for (detail in inAppSkuDetails.orEmpty()) {
                        if (detail.sku == skuId) {
                            skuDetails = detail
                            break
                        }
                    }
                }
            }
            val finalSkuDetails: SkuDetails? = skuDetails
            if (finalSkuDetails != null) {
                val billingFlowParams: BillingFlowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(finalSkuDetails)
                    .build()
                val result = billingClient?.launchBillingFlow(activity, billingFlowParams)
                if (result == null || result.responseCode != BillingClient.BillingResponseCode.OK) {
                    ToastUtils.show(R.string.purchase_failed)
                }
            } else {
                ToastUtils.show(R.string.purchase_failed)
            }
        }
    }

    /**
     * Refreshes prices and, when isBack is true, continues to a purchase of productId. Nothing
     * happens unless at least one goods list is non-empty. With a ready client it picks the
     * ProductDetails or SkuDetails path by feature support; otherwise it reconnects and passes the
     * same arguments along.
     */
    fun queryPurchases(isBack: Boolean, activity: ComponentActivity?, productId: String?) {
        if (subsProducts != null && !subsProducts!!.isEmpty() || inAppProducts != null && !inAppProducts!!.isEmpty()) {
            if (billingClient != null && billingClient.isReady) {
                val featureResult: BillingResult? =
                    billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
                // The ProductDetails path runs in a new main-thread scope not tied to any
                // activity, so it continues even if the calling screen closes.
                if (featureResult != null && featureResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    MainScope().launch {
                        processPurchases(this@SubscriptionManager, isBack, activity, productId)
                    }
                } else {
                    queryProductDetails(isBack, activity, productId)
                }
            } else {
                // The arguments travel with the connection attempt; what happens after setup is
                // decided by BillingSetupListener.
                startConnection(isBack, activity, productId = productId)
            }
        }
    }

    /**
     * Delivers the purchase list to result. It returns the cached loadedPurchases once isLoaded is
     * set, starts fetchSubscriptions when the client is ready, and otherwise reconnects with
     * result as the load listener so the list can be delivered after setup.
     */
    fun getPurchases(result: ListCallback?) {
        if (this.isLoaded) {
            result?.onItems(loadedPurchases)
        } else {
            if (billingClient != null && billingClient.isReady) {
                MainScope().launch { fetchSubscriptions(result) }
            } else {
                startConnection(loadListener = result)
            }
        }
    }

    /**
     * Older SkuDetails path. For each list whose SkuDetails are cached, it reapplies the prices
     * and, if isBack is set and productId is among them, launches that purchase and returns.
     * Otherwise it sends fresh queries for both goods lists, and PurchaseUpdateHandler takes over
     * when they answer.
     */
    fun queryProductDetails(isBack: Boolean, activity: ComponentActivity?, productId: String?) {
        // With both goods lists empty there is nothing to query, so only the cached prices are
        // reapplied; the update methods find no matching items and return false.
        if ((subsProducts == null || subsProducts!!.isEmpty())
            && (inAppProducts == null || inAppProducts!!.isEmpty())
        ) {
            updateSubsPrices()
            updateInAppPrices()
        } else {
            // An empty or null cache skips this block and leads to a new query below.
            if (subsSkuDetails != null && !subsSkuDetails!!.isEmpty()) {
                updateSubsPrices()
                if (isBack) {
                    var exist = false
                    for (detail in subsSkuDetails.orEmpty()) {
                        if (detail.sku == productId) {
                            exist = true
                            break
                        }
                    }
                    // When the id is found but activity is null, nothing is launched, yet the
                    // method still returns without re-querying.
                    if (exist) {
                        if (activity != null) {
                            launchSkuDetailsFlow(activity, productId)
                        }
                        return
                    }
                }
            }

            if (inAppSkuDetails != null && !inAppSkuDetails!!.isEmpty()) {
                updateInAppPrices()
                if (isBack) {
                    var exist = false
                    for (detail in inAppSkuDetails.orEmpty()) {
                        if (detail.sku == productId) {
                            exist = true
                            break
                        }
                    }
                    if (exist) {
                        if (activity != null) {
                            launchSkuDetailsFlow(activity, productId)
                        }
                        return
                    }
                }
            }
            // Items with a null goodsId are dropped. If every id is missing, no request is sent
            // and no callback will follow.
            val skuIds: List<String> = subsProducts?.mapNotNull { it.goodsId } ?: emptyList()
            if (skuIds.isNotEmpty()) {
                val skuDetailsParams: SkuDetailsParams.Builder = SkuDetailsParams.newBuilder().apply {
                    setSkusList(skuIds)
                    setType(BillingClient.SkuType.SUBS)
                }
                // The handler receives the same navigation arguments plus 0 here and 1 for the
                // in-app request below. Both requests are asynchronous and independent, so their
                // callbacks may arrive in either order.
                billingClient?.querySkuDetailsAsync(
                    skuDetailsParams.build(),
                    PurchaseUpdateHandler(this, isBack, activity, productId, 0)
                )
            }

            // Runs even when the subscription request above was sent, so one call can start two
            // store queries.
            val inAppSkuIds: List<String> = inAppProducts?.mapNotNull { it.goodsId } ?: emptyList()
            if (inAppSkuIds.isNotEmpty()) {
                val skuDetailsParams: SkuDetailsParams.Builder = SkuDetailsParams.newBuilder().apply {
                    setSkusList(inAppSkuIds)
                    setType(BillingClient.SkuType.SUBS)
                }
                billingClient?.querySkuDetailsAsync(
                    skuDetailsParams.build(),
                    PurchaseUpdateHandler(this, isBack, activity, productId, 1)
                )
            }
        }
    }

    /**
     * Copies subscription prices from the cached ProductDetails into matching subsProducts items
     * and tells listeners through invoke() when at least one price was set. Only the first
     * subscription offer is read, and in it only phases that recur indefinitely and cost more than
     * zero, so free trials and one-off intro phases never become the display price.
     */
    fun updateSubsPurchaseState(): Boolean {
        var isSuccess = false
        if (subsPurchaseResult != null) {
            val purchaseResult = subsPurchaseResult!!
            for (productDetail in purchaseResult.productDetailsList) {
                if (subsProducts != null) {
                    val iterator = subsProducts!!.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if (productDetail.productId == item.goodsId) {
                            val pricingPhaseList: List<ProductDetails.PricingPhase>? = productDetail.subscriptionOfferDetails
                                ?.firstOrNull()?.pricingPhases?.pricingPhaseList
                            if (pricingPhaseList != null) {
                                for (pricingPhase in pricingPhaseList) {
                                    // If several phases qualify, the last one in the list wins,
                                    // since each match overwrites actualPriceDisplay.
                                    if (pricingPhase.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING && pricingPhase.priceAmountMicros > 0) {
                                        item.actualPriceDisplay = pricingPhase.formattedPrice
                                        isSuccess = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Listeners hear nothing when no item matched, for example when the cache is null or every
        // phase is free.
        if (isSuccess) {
            for (listener in listeners) {
                listener.second?.invoke()
            }
        }
        return isSuccess
    }

    /**
     * ProductDetails counterpart for inAppProducts. It sets actualPriceDisplay the same way as
     * updateSubsPurchaseState and also derives originalPriceDisplay, either from the item's
     * discount text or by copying the formatted price.
     */
    fun updateInAppPurchaseState(): Boolean {
        var isSuccess = false
        if (inAppPurchaseResult != null) {
            val purchaseResult = inAppPurchaseResult!!
            for (productDetail in purchaseResult.productDetailsList) {
                if (inAppProducts != null) {
                    val itr_item: Iterator<*> = inAppProducts!!.iterator()
                    while (itr_item.hasNext()) {
                        val item = itr_item.next() as PayGoodsItem
                        if (productDetail.productId == item.goodsId) {
                            val pricingPhaseList: List<ProductDetails.PricingPhase>? = productDetail.subscriptionOfferDetails
                                ?.firstOrNull()?.pricingPhases?.pricingPhaseList
                            if (pricingPhaseList != null) {
                                for (pricingPhase in pricingPhaseList) {
                                    if (pricingPhase.recurrenceMode == ProductDetails.RecurrenceMode.INFINITE_RECURRING && pricingPhase.priceAmountMicros > 0) {
                                        item.actualPriceDisplay = pricingPhase.formattedPrice
                                        // A non-empty discount is read as a percentage off, and
                                        // the pre-discount price is rebuilt from it.
                                        if (item.discount != null && !item.discount!!.isEmpty()) {
                                            // Work back the undiscounted price from the discount percentage
                                            runCatching {
                                                // Every non-digit is removed, so text like "30% OFF"
                                                // becomes "30". Text with no digits makes toFloat
                                                // throw, which runCatching absorbs;
                                                // originalPriceDisplay then keeps its previous
                                                // value.
                                                val pattern: Pattern =
                                                    Pattern.compile("[^0-9]")
                                                val matcher: Matcher =
                                                    pattern.matcher(item.discount!!)
                                                val priceStr = matcher.replaceAll("")
                                                val discount = priceStr.trim()
                                                    .toFloat()
                                                // Example: priceAmountMicros 6990000 with discount
                                                // 30 gives 6990000 × 100 / 1000000 = 699, and 699 /
                                                // 70 ≈ 9.9857.
                                                val fPrice =
                                                    pricingPhase.priceAmountMicros * 100f / 1000000f / (100f - discount)
                                                // Continuing the example, rounding half-up to two
                                                // places with currency code USD yields "USD 9.99". A
                                                // discount of 100 divides by zero, giving Infinity;
                                                // BigDecimal rejects that with an exception that
                                                // runCatching absorbs.
                                                item.originalPriceDisplay = pricingPhase.priceCurrencyCode + " " + BigDecimal(
                                                    fPrice.toDouble()
                                                )
                                                    .setScale(2, RoundingMode.HALF_UP)
                                            }
                                        } else {
                                            // Without a discount both display prices show the same
                                            // store-formatted string.
                                            item.originalPriceDisplay = pricingPhase.formattedPrice
                                        }
                                        isSuccess = true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (isSuccess) {
            for (listener in listeners) {
                listener.second?.invoke()
            }
        }
        return isSuccess
    }

    /**
     * SkuDetails counterpart of updateSubsPurchaseState. It copies each cached SkuDetails price
     * string into every subsProducts item with the same goodsId and calls invoke() on listeners if
     * any item changed.
     */
    fun updateSubsPrices(): Boolean {
        var isSuccess = false
        if (subsSkuDetails != null) {
            for (detail in subsSkuDetails!!) {
                if (subsProducts != null) {
                    for (item in subsProducts!!) {
                        if (detail.sku == item.goodsId) {
                            // SkuDetails.price is already formatted by the store, so no phase
                            // filtering is needed here.
                            item.actualPriceDisplay = detail.price
                            isSuccess = true
                        }
                    }
                }
            }
        }
        if (isSuccess) {
            for (listener in listeners) {
                listener.second?.invoke()
            }
        }
        return isSuccess
    }

    /**
     * SkuDetails counterpart of updateInAppPurchaseState. It copies the formatted price into
     * matching inAppProducts items and rebuilds originalPriceDisplay from the discount with the
     * same arithmetic, using SkuDetails micros and currency code.
     */
    fun updateInAppPrices(): Boolean {
        var isSuccess = false
        if (inAppSkuDetails != null) {
            for (detail in inAppSkuDetails!!) {
                if (inAppProducts != null) {
                    val itr_item = inAppProducts!!.iterator()
                    while (itr_item.hasNext()) {
                        val item = itr_item.next()
                        if (detail.sku == item.goodsId) {
                            item.actualPriceDisplay = detail.price
                            // Success is recorded before the discount is parsed, so a bad discount
                            // still counts as an update and still notifies listeners.
                            isSuccess = true
                            if (item.discount != null && !item.discount!!.isEmpty()) {
                                // Work back the undiscounted price from the discount percentage
                                runCatching {
                                    val pattern: Pattern = Pattern.compile("[^0-9]")
                                    val matcher: Matcher = pattern.matcher(item.discount!!)
                                    val priceStr = matcher.replaceAll("")
                                    val discount = priceStr.trim()
                                        .toFloat()
                                    // The inner runCatching guards the division and BigDecimal
                                    // step separately; a failure in either block leaves
                                    // originalPriceDisplay unchanged.
                                    runCatching {
                                        val fPrice =
                                            detail.priceAmountMicros * 100f / 1000000f / (100f - discount)
                                        item.originalPriceDisplay = detail.priceCurrencyCode + " " + BigDecimal(
                                            fPrice.toDouble()
                                        )
                                            .setScale(2, RoundingMode.HALF_UP)
                                    }
                                }
                            } else {
                                item.originalPriceDisplay = detail.price
                            }
                        }
                    }
                }
            }
        }
        if (isSuccess) {
            for (listener in listeners) {
                listener.second?.invoke()
            }
        }
        return isSuccess
    }

    /**
     * When the stored flag is set, the cached subscription details are dropped and the flag is
     * cleared. The next ProductDetails request then queries the store again instead of reusing
     * stale prices. The in-app cache is left as it is.
     */
    fun clearCache() {
        val storedFlag: Boolean = KvStore.getBoolean("ewwemjhukdskgf", false)
        if (storedFlag) {
            subsPurchaseResult = null
            KvStore.putValue(false, "ewwemjhukdskgf")
        }
    }

    /**
     * Shared-instance holder; every access goes through the companion object, and the instance
     * lives for the rest of the process once created.
     */
    companion object {
        /**
         * Volatile so the unlocked first check in newInstance sees an instance published by
         * another thread.
         */
        @Volatile
        internal var instance: SubscriptionManager? = null

        /**
         * Double-checked creation: only the first call builds the manager, and the context passed
         * by later calls is ignored.
         */
        @JvmStatic
        fun newInstance(context: Context): SubscriptionManager? {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = SubscriptionManager(context)
                    }
                }
            }
            return instance
        }

        /**
         * Returns null until newInstance or getInstance(context) has run once.
         */
        @JvmStatic
        fun getInstance(): SubscriptionManager? {
            return instance
        }

        /**
         * Non-null variant; newInstance always returns a value after creating or finding the
         * instance.
         */
        @JvmStatic
        fun getInstance(context: Context): SubscriptionManager = newInstance(context)!!

        // Once a purchase is paid, notifies open purchase screens; then finishes handling the purchase on the IO dispatcher
        suspend fun dispatchPurchaseUpdate(
            helper: SubscriptionManager,
            purchase: Purchase,
        ) {
            // Only PURCHASED triggers these effects; pending purchases skip straight to the report
            // below.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Stores user level 1, posts an ActivityEventKey on the channel AppUtils.internKey
                // returns for that class name, and releases ads, all before the purchase is
                // reported.
                KvStore.putValue(1, "USER_LEVEL")
                AppUtils.internKey(
                    ActivityEventKey::class.java.name
                ).post(ActivityEventKey())
                AdManager.releaseAds()
                for (listener in helper.listeners) {
                    val action = listener.second
                    if (action != null) {
                        // Kind 0 requires the action's activity to be a DiscountActivity, and any
                        // other kind requires a VipActivity; otherwise the cast throws. Finishing
                        // or destroyed screens are skipped so nothing is shown on a dead window.
                        when (action.kind) {
                            0 -> {
                                if (!(action.activity as DiscountActivity).isFinishing
                                    && !(action.activity as DiscountActivity).isDestroyed
                                ) {
                                    (action.activity as DiscountActivity).loadingDialog.show()
                                }
                            }

                            else -> {
                                if (!(action.activity as VipActivity).isFinishing
                                    && !(action.activity as VipActivity).isDestroyed
                                ) {
                                    (action.activity as VipActivity).adapter.show()
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every purchase the listener receives, whatever its state, and suspends the
            // caller until PurchaseReport finishes on the IO dispatcher.
            withContext(Dispatchers.IO, PurchaseReport(helper, purchase))
        }

        /**
         * Acknowledges a paid purchase that has not been acknowledged yet. Purchases in any other
         * state, or already acknowledged, are left alone.
         */
        fun acknowledgePurchase(
            helper: SubscriptionManager,
            purchase: Purchase
        ) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
                val acknowledgePurchaseParams: AcknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // The completion callback is empty, so the outcome of acknowledgement is not
                // checked. runCatching only absorbs an exception thrown by the call itself.
                runCatching {
                    helper.billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { }
                }
            }
        }

        /**
         * ProductDetails path. Cached results are tried first, as in launchBillingFlow, and a
         * match with isBack set launches the purchase and returns. Otherwise fresh queries run on
         * the IO dispatcher, first for subscriptions and then for in-app goods, refreshing the
         * caches and prices and launching the purchase on success when isBack is set.
         */
        suspend fun processPurchases(
            helper: SubscriptionManager,
            isBack: Boolean,
            activity: ComponentActivity?,
            productId: String?
        ) {
            // Use cached subscription product details when they are already loaded
            val purchaseResult: ProductDetailsResult? = helper.subsPurchaseResult
            // A cached result that is not OK is skipped here and replaced by the new query below.
            if (purchaseResult != null) {
                if (purchaseResult.billingResult != null && purchaseResult.billingResult!!.responseCode == BillingClient.BillingResponseCode.OK) {
                    helper.updateSubsPurchaseState()
                    // With isBack false the cache only refreshes prices, and the method goes on to
                    // query again.
                    if (isBack) {
                        val list: List<ProductDetails>? =
                            helper.subsPurchaseResult?.productDetailsList?.filter { productDetails -> productDetails.productId == productId }
                        if (list != null && !list.isEmpty()) {
                            if (activity != null) {
                                helper.launchExistingPurchaseFlow(activity, productId)
                            }
                            return
                        }
                    }
                }
            }

            val purchasePushResult: ProductDetailsResult? = helper.inAppPurchaseResult
            if (purchasePushResult != null) {
                if (purchasePushResult.billingResult != null && purchasePushResult.billingResult!!.responseCode == BillingClient.BillingResponseCode.OK) {
                    helper.updateInAppPurchaseState()
                    if (isBack) {
                        val list: List<ProductDetails>? = helper.inAppPurchaseResult?.productDetailsList
                            ?.filter { productDetails -> productDetails.productId == productId }
                        if (list != null && !list.isEmpty()) {
                            if (activity != null) {
                                helper.launchExistingPurchaseFlow(activity, productId)
                            }
                            return
                        }
                    }
                }
            }


            // Only goods with a non-empty goodsId are requested. If none qualify, the query is
            // skipped and only a debug line is logged.
            val list: List<PayGoodsItem>? = helper.subsProducts
            val productList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
            for (subscription in list.orEmpty()) {
                if (subscription.goodsId != null && !subscription.goodsId!!.isEmpty()) {
                    val nProduct: QueryProductDetailsParams.Product.Builder
                    nProduct = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(subscription.goodsId!!)
                        .setProductType(
                            BillingClient.ProductType.SUBS
                        )
                    productList.add(nProduct.build())
                }
            }
            if (productList.isEmpty()) {
                Log.d(
                    "SubscriptionManager-",
                    "processPurchases productList list isEmpty"
                )
            } else {
                val paymentItem: QueryProductDetailsParams.Builder = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                val productQueryParams: QueryProductDetailsParams = paymentItem.build()
                @Suppress("BlockingMethodInNonBlockingContext")
                helper.subsPurchaseResult =
                    withContext(Dispatchers.IO, BillingQuery(helper, productQueryParams))
                val result =
                    if (helper.subsPurchaseResult == null) null else helper.subsPurchaseResult!!.billingResult
                // A failure shows the en_store_reason1 toast only when the user is waiting on a
                // purchase (isBack with an activity). The toast is posted to the main thread
                // because this point may be reached from IO.
                if (helper.subsPurchaseResult == null || result == null || result.responseCode != BillingClient.BillingResponseCode.OK) {
                    if (isBack) {
                        if (activity != null) {
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                ToastUtils.show(R.string.en_store_reason1)
                            }
                        }
                    }
                } else {
                    helper.updateSubsPurchaseState()
                    // Execution continues to the in-app query afterwards whatever happened here.
                    // If productId is not a subscription, launchExistingPurchaseFlow finds it only
                    // if the in-app cache already holds it, and otherwise shows purchase_failed.
                    if (isBack) {
                        if (activity != null) {
                            helper.launchExistingPurchaseFlow(activity, productId)
                        }
                    }
                }
            }

            // Same sequence for inAppProducts. The request goes through PendingFetchCoroutine
            // instead of BillingQuery, and its result replaces inAppPurchaseResult.
            val list1: List<PayGoodsItem>? = helper.inAppProducts
            val productList1: MutableList<QueryProductDetailsParams.Product> = ArrayList()
            for (purchase in list1.orEmpty()) {
                if (purchase.goodsId != null && !purchase.goodsId!!.isEmpty()) {
                    val nProduct: QueryProductDetailsParams.Product.Builder
                    nProduct = QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(purchase.goodsId!!)
                        .setProductType(
                            BillingClient.ProductType.SUBS
                        )
                    productList1.add(nProduct.build())
                }
            }
            if (productList1.isEmpty()) {
                Log.d(
                    "SubscriptionManager-",
                    "processPurchases productList1 list isEmpty"
                )
            } else {
                val paymentItem1: QueryProductDetailsParams.Builder = QueryProductDetailsParams.newBuilder()
                    .setProductList(productList1)
                val productQueryParams1: QueryProductDetailsParams = paymentItem1.build()
                @Suppress("BlockingMethodInNonBlockingContext")
                helper.inAppPurchaseResult = withContext(
                    Dispatchers.IO
                ) { PendingFetchCoroutine(helper, productQueryParams1).run() }
                val queryResult1 = helper.inAppPurchaseResult?.billingResult
                // A null result, a missing billingResult and a non-OK code are all handled the
                // same way: the reason toast for a waiting user, with the cache left holding that
                // result.
                if (helper.inAppPurchaseResult == null || queryResult1 == null
                    || queryResult1.responseCode != BillingClient.BillingResponseCode.OK
                ) {
                    if (isBack) {
                        if (activity != null) {
                            activity.lifecycleScope.launch(Dispatchers.Main) {
                                ToastUtils.show(R.string.en_store_reason1)
                            }
                        }
                    }
                } else {
                    // On success the in-app prices, including discount-derived original prices,
                    // are refreshed before any launch, so listeners hear of the new prices first.
                    helper.updateInAppPurchaseState()
                    if (isBack) {
                        if (activity != null) {
                            helper.launchExistingPurchaseFlow(activity, productId)
                        }
                    }
                }
            }
        }
    }
}
