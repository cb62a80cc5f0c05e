package app.ads.strategy

// Parked in pending/, out of the build: the roles R8 merged into AdStrategyHolder besides the one the
// show controllers (ads.display) use. The ad-listener and bid-price roles (kinds 8, 9, 10) are
// app.ads2.StrategyListener and app.ads2.EcpmTracker; the rest are library code: Facebook Shimmer
// Shimmer.Builder (consumeAttributes/build), a BouncyCastle-style ASN.1 universal type (checkedCast,
// fromByteArray, getContextInstance), Lottie animatable values (isStatic/getItems/toString), the
// POI XWPF SDT constructor, a Glide ModelLoaderFactory, an offer-wall loader and a preload queue.

import registry.StateRegistry

import org.apache.poi.xwpf.usermodel.IBody
import org.apache.poi.xwpf.usermodel.XWPFDocument

import placement.PlacementController

import asn1.Asn1OctetString
import asn1.Asn1Primitive
import asn1.Asn1Sequence
import asn1.Asn1TaggedObject

import model.DataOpener
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import model.OpenerModelLoader

import android.content.Context
import android.content.res.TypedArray

import com.facebook.shimmer.Shimmer
import com.google.firebase.messaging.p_2
import com.google.gson.reflect.TypeToken

import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.LinkedHashMap

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtPr

import com.airbnb.lottie.value.Keyframe

import preload.PreloadTask

import pool.AdPool

import adworker.AdListener
import adworker.AdWrapper
import adworker.BidPrices
import adworker.BidRecord
import adworker.LoadState
import adworker.OfferWallConfig
import app.support.KvStore as Prefs
import adworker.PriceHistory
import adworker.Strategy1
import adworker.Strategy2

import admodel.AdConfig
import admodel.AdResult

import callback.ResultCallback

import core.ContextHolder

import offerwall.OfferWallInitCallback

/**
 * Gives the starting value for the kind-only constructor: kind 9 gets an empty list, which is the
 * ArrayList type the price methods cast value to, kind 4 a deque sized for the 20 entries that
 * offer allows, and kind 6 a Shimmer for consumeAttributes and build; any other kind leaves value
 * null.
 */
private fun AdStrategyHolderMerged.initialValue(kind: Int): Any? {
    return when (kind) {
        9 -> arrayListOf<Any?>()
        4 -> ArrayDeque<String?>(20)
        6 -> Shimmer()
        else -> null
    }
}


/**
 * Holds a [value] whose role is chosen by [kind]: ad callbacks for [Strategy1] (8) or
 * [Strategy2] (otherwise), bid price records, shimmer building, ASN.1 casts,
 * keyframes and placement control.
 */
abstract class AdStrategyHolderMerged(var value: Any?, val kind: Int) : ItemInfo, ModelLoaderFactory<Any, Any>, AdListener {
    /**
     * Value starts as null and is filled in afterwards because initialValue needs the instance as
     * its receiver, and the instance cannot be referenced inside the this(...) delegation call.
     */
    constructor(kind: Int) : this(null, kind) {
        value = initialValue(kind)
    }

    /**
     * Stores part as value under kind 1, so getDocument can later reach the document through it.
     */
    constructor(pr: CTSdtPr?, part: IBody) : this(part, 1) {
        if (pr != null && pr.isSetAlias) {
            pr.alias.`val`
        }
        if (pr != null && pr.isSetTag) {
            pr.tag.`val`
        }
    }

    /**
     * The callbacks with empty bodies ignore their events for every kind.
     */
    override fun onPriceUpdated(price: Double) {
    }

    override fun onPriceReported(price: Double, type: Int) {
    }

    override fun onStateChanged(i: Int) {
    }

    override fun onCountChanged(i: Int) {
    }

    override fun onEvent(s: String?, s1: String?) {
    }

    /**
     * For kind 8 the notifier is removed from Strategy1's map as it fires, so it fires at most
     * once per key; for other kinds it is only read, so the entry stays and a later call with the
     * same key notifies it again. A null key does nothing, and a value of the wrong strategy type
     * throws ClassCastException.
     */
    override fun onToponUnReady(s: String?) {
        when (kind) {
            8 -> {
                if (s != null) {
                    (value as Strategy1).toponNotifies.remove(s)?.onToponCustomUnReady()
                }
            }

            else -> {
                if (s != null) {
                    (value as Strategy2).toponNotifies[s]?.onToponCustomUnReady()
                }
            }
        }
    }

    /**
     * Same remove-versus-read split as onToponUnReady, applied to the tradplus notifier maps.
     */
    override fun onTradplusUnReady(s: String?) {
        when (kind) {
            8 -> {
                if (s != null) {
                    (value as Strategy1).tradplusNotifies.remove(s)?.onCustomUnReady()
                }
            }

            else -> {
                if (s != null) {
                    (value as Strategy2).tradplusNotifies[s]?.onCustomUnReady()
                }
            }
        }
    }

    override fun onReadyChanged(z: Boolean) {
    }

    override fun onVisibilityChanged(z: Boolean) {
    }

    override fun onBidReceived(price: Double, s: String?) {
    }

    override fun onMessage(s: String?) {
    }

    /**
     * Only kind 8 reacts: it clears the bid that onAdLoaded saved under the same origin id and
     * bidKey, so an invalidated ad's price stops counting.
     */
    override fun onAdInvalidated(p0: AdWrapper) {
        when (kind) {
            8 -> {
                val a = p0.config
                val pid = bidKey(p0, a)
                (value as Strategy1).clearBid(a.originId, pid)
            }
        }
    }

    abstract fun handleRemoteMessage(e: p_2)

    abstract fun getText(): String

    override fun onAdShown(c: AdWrapper, p1: AdConfig?) {
        when (kind) {
            8 -> {
                val adWrapper = c.config
                val price = adWrapper.price
                val adType = adWrapper.adType
                // Last three shown prices per ad type, persisted as JSON
                if (PriceHistory.prices == null) {
                    val json = Prefs.getString("ajZvJL7L8IHQYJCPuP")
                    if (json != null) {
                        // A parse failure starts an empty history, which replaces the stored text
                        // when this show is saved.
                        runCatching {
                            PriceHistory.prices = PriceHistory.gson.fromJson(
                                json,
                                object : TypeToken<MutableMap<Int, ArrayList<Double>>>() {}.type
                            )
                            // Gson's fromJson can return null when the text holds no object, so an
                            // empty map is put in its place.
                            if (PriceHistory.prices == null) {
                                PriceHistory.prices = LinkedHashMap()
                            }
                        }.onFailure {
                            PriceHistory.prices = LinkedHashMap()
                        }
                    } else {
                        PriceHistory.prices = LinkedHashMap()
                    }
                }
                val prices = PriceHistory.prices
                if (prices != null) {
                    // Creates the list on first use for this ad type, whether the key is missing
                    // or maps to null.
                    if (!prices.containsKey(adType) || prices[adType] == null) {
                        prices[adType] = ArrayList()
                    }
                    val list = prices[adType]
                    if (list != null) {
                        // Keeps at most three prices, oldest first: with [1.0, 2.0, 3.0] and a
                        // show at 4.0, the 1.0 is dropped and the list becomes [2.0, 3.0, 4.0].
                        if (list.size >= 3) {
                            list.removeAt(0)
                        }
                        list.add(price)
                        // The whole map, covering every ad type, is serialized again and written
                        // back on each show.
                        val current = PriceHistory.prices
                        if (current != null) {
                            Prefs.putString("ajZvJL7L8IHQYJCPuP", PriceHistory.gson.toJson(current))
                        }
                    }
                }
                val state = (value as Strategy1).state
                // The reload starts only when the strategy is running, retries are enabled, and p1
                // is present with network type 22. It runs on the main dispatcher in GlobalScope,
                // so it is tied to no lifecycle and does not run inside this call.
                if (state.running && state.retryEnabled && p1 != null && p1.networkType == 22) {
                    val strategy = value as Strategy1
                    GlobalScope.launch(Dispatchers.Main) {
                        strategy.retryLoad()
                    }
                }
            }

            else -> {
                val adWrapper = c.config
                // Network type 4 keys by the wrapper's hash and 11 by the placement's hash, which
                // becomes the text "null" when placement is null; every other type uses an empty
                // string. onAdLoaded and onAdLoadFailed repeat this rule, and they must stay
                // identical so this key matches the record stored at load time.
                val pid = when (adWrapper.networkType) {
                    4 -> c.hashCode().toString()
                    11 -> adWrapper.placement?.hashCode().toString()
                    else -> ""
                }
                val strategy = value as Strategy2
                val originId = adWrapper.originId
                val holder = BidPrices.holder
                val mode = strategy.settings.mode
                val sourceId = strategy.adUnitId
                // Locking holder uses the same monitor as holder's @Synchronized price methods.
                // The record is built only so the list's remove, through BidRecord equality, can
                // find the entry that onAdLoaded put.
                synchronized(holder) {
                    val it = BidRecord(mode, originId, sourceId, 0.0, pid)
                    (holder.value as ArrayList<BidRecord?>).remove(it)
                }
            }
        }
    }

    /**
     * The ad goes into the pool before notifyLoaded is posted. notifyLoaded then runs on the main
     * thread apart from this call, so it may run before or after loaded is set and the pool is
     * refreshed.
     */
    override fun onAdLoaded(c: AdWrapper, p1: AdConfig?) {
        when (kind) {
            8 -> {
                val strategy = value as Strategy1
                strategy.pool.put(strategy.adUnitId, c)
                GlobalScope.launch(Dispatchers.Main) {
                    strategy.notifyLoaded(c)
                }
                (value as Strategy1).state.loaded = true
                (value as Strategy1).pool.refresh()
                val adWrapper = c.config

                // Saves the price under the same origin id and bidKey that onAdInvalidated and
                // onAdLoadFailed use to clear it.
                val pid = bidKey(c, adWrapper)
                (value as Strategy1).saveBid(adWrapper.price, adWrapper.originId, pid)
            }

            else -> {
                val strategy = value as Strategy2
                strategy.pool.put(strategy.adUnitId, c)
                GlobalScope.launch(Dispatchers.Main) {
                    strategy.notifyLoaded(c)
                }
                (value as Strategy2).state.loaded = true
                (value as Strategy2).pool.refresh()
                val adWrapper = c.config

                val pid = when (adWrapper.networkType) {
                    4 -> c.hashCode().toString()
                    11 -> adWrapper.placement?.hashCode().toString()
                    else -> ""
                }
                val originId = adWrapper.originId
                val price = adWrapper.price
                val settings = (value as Strategy2).settings
                val mode = settings.mode
                // Only modes 2 and 5 publish the price to the shared holder. The final true makes
                // putPrice overwrite, so a reload at 1.2 replaces an earlier 2.0 for the same key
                // instead of keeping the higher price.
                when (mode) {
                    2, 5 -> {
                        BidPrices.holder.putPrice(
                            originId, (value as Strategy2).adUnitId, pid, mode,
                            price, true
                        )
                    }
                }
            }
        }
    }

    override fun onAdClicked(p0: AdConfig?) {
    }

    override fun onAdClosed(p0: AdConfig?) {
    }

    /**
     * True when there are no keyframes, or when there is exactly one and it is static; a null
     * first element throws through the !! operator.
     */
    override fun isStatic(): Boolean {
        return (value as List<Keyframe?>).let {
            it.isEmpty() || (it.size == 1 && it[0]!!.isStatic())
        }
    }

    /**
     * Kind 3 compares by identity; other kinds use the inherited equals.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            3 -> {
                return this === other
            }

            else -> {
                return super.equals(other)
            }
        }
    }

    /**
     * Kind 9 prints nothing. Kind 0 prints "values=[...]" over the keyframes, or an empty string
     * when the list is empty. Other kinds use the inherited text.
     */
    override fun toString(): String {
        when (kind) {
            9 -> {
                return ""
            }

            0 -> {
                val sb = StringBuilder()
                (value as List<Keyframe?>).let {
                    if (it.isNotEmpty()) {
                        sb.append("values=").append(Arrays.toString(it.toTypedArray()))
                    }
                }
                return sb.toString()
            }

            else -> {
                return super.toString()
            }
        }
    }


    /**
     * Only stores the ad in the strategy's pool, with no notification, state change or bid
     * bookkeeping.
     */
    override fun onAdCached(
        adWrapper: AdWrapper
    ) {

        when (kind) {
            8 -> {
                (value as Strategy1).pool.put((value as Strategy1).adUnitId, adWrapper)
            }

            else -> {
                (value as Strategy2).pool.put((value as Strategy2).adUnitId, adWrapper)
            }
        }
    }

    /**
     * The failure is reported on the main thread while the pool is refreshed here. The bid saved
     * for this ad is then cleared, so a failed load leaves no price behind.
     */
    override fun onAdLoadFailed(adWrapper: AdWrapper, e: AdConfig?, timestamp: Int, s: String?) {
        when (kind) {
            8 -> {
                val strategy = value as Strategy1
                GlobalScope.launch(Dispatchers.Main) {
                    strategy.notifyLoadFailed(adWrapper, timestamp, s)
                }
                (value as Strategy1).pool.refresh()

                val a = adWrapper.config
                (value as Strategy1).clearBid(a.originId, bidKey(adWrapper, a))
            }

            else -> {
                val strategy = value as Strategy2
                GlobalScope.launch(Dispatchers.Main) {
                    strategy.notifyLoadFailed(adWrapper, timestamp, s)
                }
                (value as Strategy2).pool.refresh()

                // Uses the same key rule as onAdShown and onAdLoaded, so the removal below matches
                // the record that the mode 2 or 5 load path put into the holder.
                val config = adWrapper.config

                val pid = when (config.networkType) {
                    4 -> adWrapper.hashCode().toString()
                    11 -> config.placement?.hashCode().toString()
                    else -> ""
                }
                val originId = config.originId
                val holder = BidPrices.holder
                val mode = (value as Strategy2).settings.mode
                val sourceId = (value as Strategy2).adUnitId
                synchronized(holder) {
                    val it = BidRecord(mode, originId, sourceId, 0.0, pid)
                    (holder.value as ArrayList<BidRecord?>).remove(it)
                }
            }
        }

    }

    /**
     * Each call wraps the same DataOpener value in a new OpenerModelLoader created with the
     * argument 2.
     */
    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        return OpenerModelLoader((value as DataOpener), 2)
    }

    /**
     * Returns the highest price among records whose type is not 5, or 0.0 when none remain. For
     * example, records of type 2 at 1.5 and type 5 at 3.0 give 1.5.
     */
    @Synchronized
    fun maxPrice(): Double {
        val res = (value as ArrayList<BidRecord?>).filterNot { it!!.type == 5 }.maxByOrNull { it!!.price }
        return res?.price ?: 0.0
    }

    /**
     * A null type matches every record, type 5 included; otherwise only exact type matches count.
     * An empty match gives 0.0.
     */
    @Synchronized
    fun maxPriceOfType(type: Int?): Double {
        val res = (value as ArrayList<BidRecord?>).filter {
                if (type == null) {
                    true
                } else {
                    it!!.type == type
                }
            }.maxByOrNull { it!!.price }
        return res?.price ?: 0.0
    }

    /**
     * An existing entry is found through BidRecord equality with indexOf. A new entry is appended
     * with timestamp as its price. For example, with a stored 2.0 and an incoming 1.5, returnMin
     * false keeps 2.0 and returnMin true stores 1.5.
     */
    @Synchronized
    fun putPrice(
        originId: String,
        sourceId: String,
        pid: String,
        type: Int,
        timestamp: Double,
        returnMin: Boolean
    ) {
        // keeps the highest price unless an update is forced
        val it = BidRecord(type, originId, sourceId, timestamp, pid)

        val indx = (value as ArrayList<BidRecord?>).indexOf(it)
        val contain: Boolean = indx >= 0
        if (contain) {
            val itExist = (value as ArrayList<BidRecord?>)[indx]
            if (timestamp > itExist!!.price || returnMin) {
                itExist.price = timestamp
            }
        }
        if (contain.not()) {
            (value as ArrayList<BidRecord?>).add(it)
        }
    }

    companion object {
        /**
         * Key under which a bid is recorded; depends on the network type.
         */
        @JvmStatic
        fun bidKey(adWrapper: AdWrapper, adWrapper1: AdConfig): String {
            // Trace: network type 4 gives the wrapper's hash. Types 6 and 14 give the placement's
            // hash when isActive() is true, otherwise an empty string. Type 11 always gives the
            // placement's hash. Any other type keeps the earlier value, which is an empty string.
            // A null placement yields the text "null".
            var pid = ""
            when (adWrapper1.networkType) {
                4, -> {
                    pid = adWrapper.hashCode().toString()
                }
            }
            pid = when (adWrapper1.networkType) {
                6, 14 -> {
                    if (adWrapper1.isActive()) {
                        adWrapper1.placement?.hashCode().toString()
                    } else {
                        ""
                    }
                }

                11 -> {
                    adWrapper1.placement?.hashCode().toString()
                }

                else -> {
                    pid
                }
            }
            return pid
        }

        @JvmStatic
        fun maxPriceExcluding(
            originId: AdStrategyHolder,
            sourceId: String,
            pid: String,
            type: String
        ): Double {
            synchronized(originId) {
                val res = (originId.value as ArrayList<BidRecord?>).filterNot {
                    it!!.originId + it.sourceId + it.pid == sourceId + pid + type
                }.maxByOrNull {
                    it!!.price
                }
                return res?.price ?: 0.0
            }
        }

    }

    /**
     * Delegates to the PlacementController held as value; any other value type throws
     * ClassCastException.
     */
    fun report(str: String) {
        (value as PlacementController).report(str)
    }

    /**
     * Looks up the pooled wrapper by the controller's placement id and returns its result, or null
     * when the pool holds nothing for that id.
     */
    fun getResult() : AdResult?{
        return (value as PlacementController).let{
            val adWrapperManager = (it.pool as AdPool)

            val adWrapper = adWrapperManager.get(it.placementId as String?)
            adWrapper?.result
        }
    }

    /**
     * With no offer-wall manager, the callback receives null at once. Otherwise the manager is
     * initialized with a callback carrying this holder, z and the caller's callback. The
     * PlacementController branch runs only if the manager becomes null between the two reads.
     */
    fun load(z: Boolean, callback: ResultCallback) {
        if (OfferWallConfig.manager == null) {
            callback.onResult(null)
            return
        }
        val context: Context = ContextHolder.getContext()
        val offerWallManager = OfferWallConfig.manager
        if (offerWallManager != null) {
            offerWallManager.init(context, OfferWallInitCallback(this, z, callback))
        } else {
            (value as PlacementController).load(z, callback)
        }
    }

    /**
     * Finds the load state stored for the controller's placement id. When no state exists nothing
     * happens; otherwise running is cleared before stop is called.
     */
    fun stopLoading(
    ) {
        val adWrapperManager = (value as PlacementController)
        val v = ((adWrapperManager.registry as StateRegistry).states as HashMap<String?, LoadState?>)[adWrapperManager.placementId as String?]
        v?.let {
            it.running = false
            it.stop()
        }
    }

    override fun getItems(): List<Keyframe> {
        return value as List<Keyframe>
    }

    /**
     * The queue holds at most 20 tasks; once full, further tasks are dropped without notice.
     */
    fun offer(preloadTask: PreloadTask) {
        if ((value as ArrayDeque<PreloadTask?>).size < 20) {
            (value as ArrayDeque<PreloadTask>).offer(preloadTask)
        }
    }

    fun getDocument(): XWPFDocument {
        return (value as IBody).getXWPFDocument()
    }

    /**
     * Value must be a Class. A message that is not an instance of it raises IllegalStateException
     * naming the message's actual class.
     */
    fun checkedCast(message: Asn1Primitive) {
        if ((value as Class<*>).isInstance(message).not()) {
            throw IllegalStateException("unexpected object: " + message::class.java.name)
        }
    }

    /**
     * Parses the bytes and rejects any result whose type differs from the expected class before
     * returning it.
     */
    fun fromByteArray(data: ByteArray): Asn1Primitive? {
        val message = Asn1Primitive.fromByteArray(data)
        checkedCast(message)
        return message
    }

    /**
     * Always throws, so every implicit path routed here ends in IllegalStateException.
     */
    fun fromImplicitConstructed(implicitLabel: Asn1Sequence?): Asn1Primitive {
        throw IllegalStateException("unexpected implicit constructed encoding")
    }

    /**
     * Always throws, like fromImplicitConstructed.
     */
    fun fromImplicitPrimitive(implicitPrimitive: Asn1OctetString?): Asn1Primitive {
        throw IllegalStateException("unexpected implicit primitive encoding")
    }

    /**
     * Accepts only tag class 128. In explicit mode the tagged object must itself be explicit. In
     * implicit mode explicitness 1 is rejected, and 3 and 4 are passed to the fromImplicit
     * methods, which throw, so only other values return; those are type-checked once in the branch
     * and again before returning.
     */
    fun getContextInstance(taggedObject: Asn1TaggedObject, isExplicit: Boolean): Asn1Primitive? {
        if (128 != taggedObject.tagClass) {
            throw IllegalStateException("this method only valid for CONTEXT_SPECIFIC tags")
        }
        val parser = taggedObject.obj
        var message: Asn1Primitive
        if (isExplicit) {
            if (taggedObject.isExplicit()) {
                message = parser.toAsn1Primitive()
                checkedCast(message)
            } else {
                throw IllegalStateException("object explicit - implicit expected.")
            }
        } else {
            val tagNo = taggedObject.explicitness
            if (1 == tagNo) {
                throw IllegalStateException("object explicit - implicit expected.")
            } else {
                message = parser.toAsn1Primitive()
                when (tagNo) {
                    3 -> {
                        val constructed = taggedObject.rebuildConstructed(message)
                        message = fromImplicitConstructed(constructed)
                    }
                    4 -> {
                        message = if (message is Asn1Sequence) {
                            fromImplicitConstructed(message)
                        } else {
                            fromImplicitPrimitive(message as Asn1OctetString)
                        }
                    }
                    else -> {
                        checkedCast(message)
                    }
                }
            }

        }
        checkedCast(message)
        return message
    }

    /**
     * Applies only the attributes present in params and keeps the current setting for the rest;
     * the numbers are attribute positions in the TypedArray. Every require failure throws
     * IllegalArgumentException and leaves the settings already applied in place.
     */
    fun consumeAttributes(params: TypedArray): AdStrategyHolder {
        if (params.hasValue(3)) {
            (value as Shimmer).clipToChildren = params.getBoolean(3, (value as Shimmer).clipToChildren)
        }
        if (params.hasValue(0)) {
            (value as Shimmer).autoStart = params.getBoolean(0, (value as Shimmer).autoStart)
        }
        // The float is clamped to 0..1 and scaled into the alpha byte, keeping the color's RGB.
        // For example, 0.5 gives alpha 127 and 1.4 clamps to 255.
        if (params.hasValue(1)) {
            (value as Shimmer).baseColor = ((min(1f, max(0f, params.getFloat(1, 0.3f))) * 255f).toInt() shl 24) or
                    ((value as Shimmer).baseColor and 0xffffff)
        }
        if (params.hasValue(11)) {
            (value as Shimmer).highlightColor = ((min(1f, max(0f, params.getFloat(11, 1.0f))) * 255f).toInt() shl 24) or
                    ((value as Shimmer).highlightColor and 0xffffff)
        }
        if (params.hasValue(7)) {
            val duration = params.getInt(7, (value as Shimmer).animationDuration.toInt()).toLong()
            require(duration >= 0) { "Given a negative duration: $duration" }
            (value as Shimmer).animationDuration = duration
        }
        if (params.hasValue(14)) {
            (value as Shimmer).repeatCount = params.getInt(14, (value as Shimmer).repeatCount)
        }
        if (params.hasValue(15)) {
            val repeatDelay = params.getInt(15, (value as Shimmer).repeatDelay.toInt()).toLong()
            require(repeatDelay >= 0) { "Given a negative repeat delay: $repeatDelay" }
            (value as Shimmer).repeatDelay = repeatDelay
        }
        if (params.hasValue(16)) {
            (value as Shimmer).repeatMode = params.getInt(16, (value as Shimmer).repeatMode)
        }
        // Direction values other than 1, 2 or 3 fall back to 0.
        if (params.hasValue(5)) {
            val direction = params.getInt(5, (value as Shimmer).direction);
            (value as Shimmer).direction = when (direction) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        }
        // Any shape other than 1 becomes 0.
        if (params.hasValue(17)) {
            (value as Shimmer).shape = when (params.getInt(17, (value as Shimmer).shape)) {
                1 -> 1
                else -> 0
            }
        }
        if (params.hasValue(6)) {
            val d = params.getFloat(6, (value as Shimmer).dropoff)
            require(d >= 0f) { "Given invalid dropoff value: $d" }
            (value as Shimmer).dropoff = d
        }
        if (params.hasValue(9)) {
            val fixedWidth = params.getDimensionPixelSize(9, (value as Shimmer).fixedWidth);
            require(fixedWidth >= 0) { "Given invalid width: $fixedWidth" }
            (value as Shimmer).fixedWidth = fixedWidth
        }
        if (params.hasValue(8)) {
            val fixedHeight = params.getDimensionPixelSize(8, (value as Shimmer).fixedHeight);
            require(fixedHeight >= 0) { "Given invalid height: $fixedHeight" }
            (value as Shimmer).fixedHeight = fixedHeight
        }
        if (params.hasValue(13)) {
            val i = params.getFloat(13, (value as Shimmer).intensity)
            require(i >= 0f) { "Given invalid intensity value: $i" }
            (value as Shimmer).intensity = i
        }
        if (params.hasValue(19)) {
            val widthRatio = params.getFloat(19, (value as Shimmer).widthRatio)
            require(widthRatio >= 0f) { "Given invalid width ratio: $widthRatio" }
            (value as Shimmer).widthRatio = widthRatio
        }
        if (params.hasValue(10)) {
            val heightRatio = params.getFloat(10, (value as Shimmer).heightRatio)
            require(heightRatio >= 0f) { "Given invalid height ratio: $heightRatio" }
            (value as Shimmer).heightRatio = heightRatio
        }
        if (params.hasValue(18)) {
            (value as Shimmer).tilt = params.getFloat(18, (value as Shimmer).tilt)
        }
        // Returns getThis so calls can be chained.
        return getThis()
    }

    abstract fun getThis(): AdStrategyHolder

    /**
     * Fills the four colors and stops in place on the same Shimmer and returns it. Shape 1 uses
     * highlight, highlight, base, base; any other shape uses base, highlight, highlight, base.
     * Each also block runs before the outer assignment to slot 0, and all four slots end up set.
     */
    fun build(): Shimmer {
        val shimmer = (value as Shimmer)
        if (shimmer.shape == 1) shimmer.colors[0] = shimmer.highlightColor
            .also { shimmer.colors[1] = shimmer.highlightColor }
            .also { shimmer.colors[2] = shimmer.baseColor }
            .also { shimmer.colors[3] = shimmer.baseColor }
        else shimmer.colors[0] = shimmer.baseColor
            .also { shimmer.colors[1] = shimmer.highlightColor }
            .also { shimmer.colors[2] = shimmer.highlightColor }
            .also { shimmer.colors[3] = shimmer.baseColor }
        // Shape 1 measures stops outward from 0. For example, intensity 0.3 and dropoff 0.5 give
        // 0, 0.3, 0.8 and 1.
        if (shimmer.shape == 1) {
            shimmer.positions[0] = 0f
            shimmer.positions[1] = min(shimmer.intensity, 1f)
            shimmer.positions[2] = min(shimmer.intensity + shimmer.dropoff, 1f)
            shimmer.positions[3] = 1f
        } else {
            // Other shapes center the band at 0.5, and the 0.001 offsets keep the middle stops
            // distinct. For example, intensity 0 and dropoff 0.5 give 0.25, 0.4995, 0.5005 and
            // 0.75.
            shimmer.positions[0] = max((1f - shimmer.intensity - shimmer.dropoff) / 2f, 0f)
            shimmer.positions[1] = max((1f - shimmer.intensity - 0.001f) / 2f, 0f)
            shimmer.positions[2] = min((shimmer.intensity + 1f + 0.001f) / 2f, 1f)
            shimmer.positions[3] = min((shimmer.intensity + 1f + shimmer.dropoff) / 2f, 1f)
        }
        return shimmer
    }


    /**
     * Drops records whose concatenated originId, sourceId and pid text equals that of the
     * arguments, then drops type 5 records, and returns the top price left, or 0.0 if none are
     * left.
     */
    @Synchronized
    fun maxAvailablePriceExcluding(originId: String, sourceId: String, pid: String) : Double {
        val res = (value as ArrayList<BidRecord?>).filterNot {
            (it!!.originId + it.sourceId + it.pid) == (originId + sourceId + pid)
        }.filterNot { it!!.type == 5 }.maxByOrNull {
            it!!.price
        }
        return res?.price ?: 0.0
    }
}
