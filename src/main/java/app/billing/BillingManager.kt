/*
 * Wraps a Google Play BillingClient to load prices for a list of in-app products, launch purchases
 * and handle completed ones. Products are placed in inAppProducts. queryPurchases or purchase then
 * query product details, or legacy SKU details when the PRODUCT_DETAILS feature is unsupported.
 * They write the formatted prices back into the items and call each listener's apply(). Both query
 * results are cached in queryResult and skuDetailsList so later purchases can reuse them. When the
 * client is not ready, startConnection hands the pending request to a BillingResultHandler.
 * Purchases reported as PURCHASED go through notifyPurchaseListeners, which updates local state,
 * then acknowledges and records them.
 */
package app.billing

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.analytics.ActivityEventKey
import app.api.PayGoodsItem
import app.util.AppUtils
import app.support.KvStore
import app.support.PromoController
import app.support.ToastUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import app.holder2.MultiHolder
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.easy.all.language.translate.R
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shared as one process-wide instance through getInstance. The constructor builds the client and
 * starts connecting at once when the client is not ready.
 */
class BillingManager(private val context: Context) {

    /**
     * Entries may be null and are skipped. The copy-on-write list lets listeners be added or
     * removed while a purchase or price update is iterating over it.
     */
    @JvmField val listeners = CopyOnWriteArrayList<DialogItemCallback?>()

    val connecting = AtomicBoolean(false)

    /**
     * Only responses with code OK and a non-null list are handled. Of those, only purchases in
     * PURCHASED state are passed on, so pending ones are ignored here. A new MainScope coroutine
     * is needed because notifyPurchaseListeners suspends.
     */
    private val purchaseListener: PurchasesUpdatedListener by lazy {
        PurchasesUpdatedListener { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                MainScope().launch {
                    for (purchase in purchases) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            notifyPurchaseListeners(purchase)
                        }
                    }
                }
            }
        }
    }

    /**
     * Catalogue whose goodsId values are queried. loadProductDetails, queryPurchases and
     * queryProductDetails all stop early when it is null or empty, and the price methods write
     * actualPriceDisplay back into these items.
     */
    @JvmField var inAppProducts: MutableList<PayGoodsItem>? = null
    var pendingSkus: List<PayGoodsItem>? = null
    /**
     * Set once the first owned-purchases query finishes. After that, queryPurchaseHistory answers
     * from purchaseHistory instead of querying again.
     */
    var restored = false
    var purchaseHistory: List<Purchase>? = null
    /**
     * Last product details result. A billingResult with code OK counts as loaded and is reused
     * without querying again; any other code causes a new query.
     */
    var queryResult: ProductDetailsResult? = null
    /**
     * Legacy SKU details, used on the path taken when PRODUCT_DETAILS is not supported.
     */
    var skuDetailsList: ArrayList<SkuDetails>? = null
    /**
     * Counts calls to startConnection, including calls made while billingClient is null.
     */
    var retryCount = 0

    val billingClient: BillingClient?

    init {
        val listener: PurchasesUpdatedListener? = purchaseListener
        // Pending purchases must be enabled for one-time products before the client builder
        // accepts the configuration.
        val pendingConfig = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        if (listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        val client = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases(pendingConfig).build()
        billingClient = client
        // Connect right away when the client is not ready yet.
        if (!client.isReady()) {
            startConnection(reason = "initializeBillingClient")
        }
    }

    /**
     * Throws IllegalArgumentException when the token is null. The acknowledge result is not
     * inspected.
     */
    internal suspend fun acknowledgePurchase(purchase: Purchase) {
        val token: String? = purchase.purchaseToken
        requireNotNull(token) { "Purchase token must be set" }
        val params = AcknowledgePurchaseParams.newBuilder()
        params.setPurchaseToken(token)
        withContext(Dispatchers.IO) { billingClient?.acknowledgePurchase(params.build()) }
    }

    /**
     * Order matters here. The local user level, the event and the pay time are updated first, then
     * dialogs are shown, and only then is the purchase acknowledged and recorded, each step on the
     * IO dispatcher.
     */
    internal suspend fun notifyPurchaseListeners(purchase: Purchase) {
        KvStore.putValue(2, "USER_LEVEL")

        val appIntName = ActivityEventKey::class.java.name
        AppUtils.getKeyOperator(appIntName).post(ActivityEventKey())
        AdManager.savePaySuccessTime()

        // Dialogs are shown only while PromoController.interstitialShowing is true; otherwise
        // every listener is skipped. Any exception from show() is swallowed, so one failing dialog
        // does not stop the acknowledgment below.
        for (listener in listeners) {
            if (listener != null) {
                if (!PromoController.interstitialShowing) {
                    continue
                }
                try {
                    listener.dialog.dialog?.show()
                } catch (ignored: Throwable) {
                }
            }
        }

        // Google Play refunds purchases that stay unacknowledged for three days, so this runs for
        // every PURCHASED purchase received.
        withContext(Dispatchers.IO) { acknowledgePurchase(purchase) }
        withContext(Dispatchers.IO) { PurchaseRecordHandler(this@BillingManager, purchase).record() }
    }

    /**
     * Fetches product details unless an OK result is already cached, then refreshes prices. With
     * restoreFlag true and an activity, it continues into startBillingFlow for productId. For
     * example, a second purchase() call after a successful query skips the network and launches
     * directly. With no products, it only refreshes prices from whatever is cached.
     */
    internal suspend fun loadProductDetails(
        restoreFlag: Boolean,
        activity: FragmentActivity?,
        productId: String?
    ) {
        if (inAppProducts.isNullOrEmpty()) {
            updatePurchaseStatus()
            return
        }

        val currentResult = queryResult?.billingResult
        if (currentResult != null && currentResult.responseCode == BillingClient.BillingResponseCode.OK) {
            updatePurchaseStatus()
            if (restoreFlag && activity != null) {
                startBillingFlow(activity, productId)
            }
            return
        }

        // Items without a goodsId are dropped before mapping. A null inAppProducts gives an empty
        // product list.
        val productList = inAppProducts
            ?.filter { it.goodsId != null }
            ?.map { item ->
                val builder = QueryProductDetailsParams.Product.newBuilder()
                builder.setProductId(item.goodsId!!)
                builder.setProductType("inapp")
                builder.build()
            }
            ?: emptyList()

        val listBuilder = QueryProductDetailsParams.newBuilder()
        listBuilder.setProductList(productList)
        val params = listBuilder.build()
        // The result is stored even when it failed, so its non-OK code makes the next call query
        // again.
        queryResult = withContext(Dispatchers.IO) { billingClient?.queryProductDetails(params) }

        val result = queryResult?.billingResult
        if (result != null && result.responseCode == BillingClient.BillingResponseCode.OK) {
            updatePurchaseStatus()
            if (restoreFlag && activity != null) {
                startBillingFlow(activity, productId)
            }
        } else if (restoreFlag && activity != null) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                ToastUtils.show(R.string.bp_billing_unsupported_error)
            }
        }
    }

    /**
     * The handler carries the request context (retry flag, activity, product, callback and reason
     * label) so it can act on that context once the connection result arrives. Nothing connects
     * when billingClient is null, but retryCount still grows.
     */
    fun startConnection(
        retry: Boolean = false,
        activity: AppCompatActivity? = null,
        callback: MultiHolder? = null,
        productId: String? = null,
        reason: String
    ) {
        val client = billingClient
        if (client != null) {
            val handler = BillingResultHandler()
            handler.owner = this
            handler.retryOnFailure = retry
            handler.callbackTarget = activity
            handler.productId = productId
            handler.extra = callback
            handler.reason = reason
            client.startConnection(handler)
        }
        retryCount += 1
    }

    /**
     * Uses cached product details when an OK result exists, otherwise cached SKU details,
     * otherwise loads details first and then continues into the flow. For example, with
     * PRODUCT_DETAILS supported but no query made yet, it calls loadProductDetails(true, ...),
     * which launches the flow once the query succeeds.
     */
    fun purchase(activity: FragmentActivity, productId: String?) {
        val support = billingClient?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        if (support != null && support.responseCode == BillingClient.BillingResponseCode.OK) {
            val result = queryResult?.billingResult
            if (result != null && result.responseCode == BillingClient.BillingResponseCode.OK) {
                startBillingFlow(activity, productId)
                return
            }
            if (!skuDetailsList.isNullOrEmpty()) {
                launchPurchaseOnLifecycle(activity, productId)
            } else {
                activity.lifecycleScope.launch {
                    loadProductDetails(true, activity, productId)
                }
            }
        } else {
            // Also taken when billingClient is null, since support is then null.
            queryProductDetails(true, activity, productId)
        }
    }

    /**
     * Looks up the cached details whose productId equals productId. A missing match, a null client
     * or a non-OK launch result shows the unsupported-billing toast.
     */
    fun startBillingFlow(activity: FragmentActivity, productId: String?) {
        val details = queryResult?.productDetailsList?.find { it.productId == productId }
        if (details != null) {
            val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            productParams.setProductDetails(details)
            val paramsList = listOf(productParams.build())
            val flowBuilder = BillingFlowParams.newBuilder()
            flowBuilder.setProductDetailsParamsList(ArrayList(paramsList))
            val params = flowBuilder.build()
            val result = billingClient?.launchBillingFlow(activity, params)
            if (result == null || result.responseCode != BillingClient.BillingResponseCode.OK) {
                ToastUtils.show(R.string.bp_billing_unsupported_error)
            }
        } else {
            ToastUtils.show(R.string.bp_billing_unsupported_error)
        }
    }

    /**
     * Does nothing when no cached SKU matches productId.
     */
    fun launchPurchaseOnLifecycle(activity: FragmentActivity, productId: String?) {
        activity.lifecycleScope.launch(Dispatchers.Main) {
            val details = skuDetailsList?.find { it.sku == productId }
            if (details != null) {
                billingClient?.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build())
            }
        }
    }

    /**
     * Loads product or SKU details for inAppProducts rather than owned purchases. shouldContinue
     * decides whether a billing flow for productId follows. When the client is not ready, the
     * request goes to startConnection with the retry flag set to shouldContinue.
     */
    fun queryPurchases(
        shouldContinue: Boolean,
        activity: AppCompatActivity?,
        productId: String?
    ) {
        if (inAppProducts.isNullOrEmpty()) {
            return
        }

        if (billingClient != null && billingClient.isReady()) {
            val support = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            if (support != null && support.responseCode == BillingClient.BillingResponseCode.OK) {
                MainScope().launch {
                    loadProductDetails(shouldContinue, activity, productId)
                }
            } else {
                queryProductDetails(shouldContinue, activity, productId)
            }
        } else {
            startConnection(
                shouldContinue,
                activity,
                productId = productId,
                reason = "queryPurchases-isready!=true"
            )
        }
    }

    /**
     * The first successful call queries owned in-app purchases and caches them. Later calls
     * acknowledge any cached purchase not yet acknowledged and return the cache at once, without
     * waiting for those acknowledgments.
     */
    fun queryPurchaseHistory(callback: MultiHolder?) {
        if (restored) {
            MainScope().launch(Dispatchers.IO) {
                purchaseHistory?.forEach {
                    if (!it.isAcknowledged) {
                        acknowledgePurchase(it)
                    }
                }
            }
            callback?.refreshDialog(purchaseHistory)
        } else {
            if (billingClient != null && billingClient.isReady()) {
                MainScope().launch {
                    val purchases = withContext(Dispatchers.IO) { billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build()).purchasesList }
                    purchaseHistory = ArrayList(purchases)
                    restored = true
                    callback?.refreshDialog(purchases)
                }
            } else {
                startConnection(
                    callback = callback,
                    reason = "queryPurchases-isready:false"
                )
            }
        }
    }

    /**
     * Legacy SKU path. When no SKU details are cached, it queries them and sends the result to a
     * BillingResultHandler built from shouldContinue, activity and productId. When details are
     * cached, it refreshes prices and, if requested, launches the flow.
     */
    fun queryProductDetails(
        shouldContinue: Boolean,
        activity: FragmentActivity?,
        productId: String?
    ) {
        if (inAppProducts.isNullOrEmpty()) {
            updateSkuDetails()
            return
        }

        if (skuDetailsList.isNullOrEmpty()) {
            // Null goodsId values are dropped from the queried ids.
            val ids: List<String> = inAppProducts
                ?.mapNotNull { it.goodsId }
                ?.toList()
                .orEmpty()

            val params = SkuDetailsParams.newBuilder().apply {
                setSkusList(ArrayList(ids))
                setType("inapp")
            }

            billingClient?.querySkuDetailsAsync(
                params.build(),
                BillingResultHandler(this, shouldContinue, activity, productId)
            )
        } else {
            updateSkuDetails()
            if (shouldContinue && activity != null) {
                launchPurchaseOnLifecycle(activity, productId)
            }
        }
    }

    /**
     * Returns true when at least one item's price changed, and only then calls each listener's
     * apply(). For example, two details where only one has a price above zero still give true and
     * one apply per listener.
     */
    fun updatePurchaseStatus(): Boolean {
        var anyUpdated = false
        queryResult?.productDetailsList?.forEach { inAppDetails ->
            anyUpdated = updateItemStatus(inAppDetails, anyUpdated)
        }
        if (anyUpdated) {
            listeners.forEach { it?.apply() }
        }
        return anyUpdated
    }

    /**
     * Threads the running flag through, so a false result for this detail never clears an earlier
     * true. A missing one-time offer or a zero price leaves actualPriceDisplay unchanged.
     */
    private fun updateItemStatus(details: ProductDetails, anyUpdated: Boolean): Boolean {
        var updated = anyUpdated
        inAppProducts?.forEach { purchase ->
            if (details.productId == purchase.goodsId) {
                val offerPrice = details.oneTimePurchaseOfferDetails
                if (offerPrice != null && offerPrice.priceAmountMicros > 0L) {
                    purchase.actualPriceDisplay = offerPrice.formattedPrice
                    updated = true
                }
            }
        }
        return updated
    }

    /**
     * Unlike updatePurchaseStatus, this copies the SKU price without checking that it is above
     * zero. It returns false without notifying listeners when no SKU list is cached.
     */
    fun updateSkuDetails(): Boolean {
        val localList = skuDetailsList
        var anyUpdated = false
        if (localList != null) {
            localList.forEach { sku ->
                inAppProducts?.forEach { queryItem ->
                    if (sku.sku == queryItem.goodsId) {
                        queryItem.actualPriceDisplay = sku.price
                        anyUpdated = true
                    }
                }
            }
        } else {
            return false
        }
        if (anyUpdated) {
            listeners.forEach { it?.apply() }
        }
        return anyUpdated
    }

    companion object {
        @JvmField
        @Volatile
        var instance: BillingManager? = null

        @JvmStatic
        fun getInstance(context: Context): BillingManager =
            instance ?: synchronized(this) {
                instance ?: BillingManager(context.applicationContext).also { instance = it }
            }
    }
}
