/*
 * Runs one ad request through its whole life. load() checks the network, builds a parameter map
 * and passes it down the overridable chain that starts at fillParams. While the request is still
 * pending afterwards, it arms a 20-second timeout timer. onSuccess and fail cancel that timer and
 * move omState off OM_PENDING, and fail reports only while the load is still pending. reportShow,
 * reportClick and reportClose log the event, send JSON reports and call the listener, mostly on
 * the main thread through GlobalScope. Price changes always go into adData and omAdInfo together.
 */
package app.ads2

import app.ads2.AdShowListener as AdInfo
import app.ads2.AdRequestInfo
import app.ads2.OmAdInfo
import app.ads2.ActivityHolder
import app.ads2.BidAdapterBase
import com.google.gson.JsonObject
import java.util.Timer
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads2.AdEventLog as ResultUtils

/**
 * adData is changed in place by this task (consumed, status, price), so any other holder of the
 * same object sees these changes; a floorPrice of zero or below sends no floor parameters.
 */
abstract class BaseAdTask(
    @JvmField
    val adData: AdRequestInfo,
    @JvmField
    val floorPrice: Double,
    @JvmField
    val listener: AdEventCallback,
) {
    @JvmField
    var adInfo: AdInfo? = null
    /**
     * Set by onSuccess; 0 means no load has succeeded yet, and isExpired then returns false.
     */
    var lastSuccessTime: Long = 0
    @JvmField
    var timeoutTimer: Timer? = null
    @JvmField
    var retryTimer: Timer? = null
    /**
     * Set at the start of load and again after the network check; fail and onSuccess turn the gap
     * into whole seconds, so 4,900 ms gives 4.
     */
    var pendingStartTime: Long = 0
    /**
     * Holds the time of the last reportShow; reportClick and reportClose measure from it.
     */
    var closeTime: Long = 0

    /**
     * OM_NONE until load sets OM_PENDING; fail and the timeout-arming step in load act only while
     * it is OM_PENDING.
     */
    @JvmField
    var omState: OmState = OmState.OM_NONE
    /**
     * 50 minutes, or 3,000,000 ms, after a success before isExpired turns true; it is raised to
     * 230 minutes (13,800,000 ms) for networkType 5 with adType 4 here, or with status 4 in
     * updateStatus.
     */
    var timeoutMillis: Long = 50 * 60 * 1000
    /**
     * Delay before the AdTimeoutTask scheduled by load runs.
     */
    val loadTimeoutMillis: Long = 20000
    @JvmField
    val retryIntervalMillis: Long = 5 * 1000
    /**
     * One random id per task, sent as a string in every log and report so all events of this
     * request share it.
     */
    @JvmField
    val requestId = UUID.randomUUID()

    /**
     * Built in init from adData, then kept in step with adData's status and price by applyPrice,
     * applyResult and updateStatus.
     */
    @JvmField
    val omAdInfo: OmAdInfo

    /** Other name of [adData]. */
    val ad: AdRequestInfo
        get() = adData

    init {
        // omAdInfo must exist before the applyPrice call below, which takes it as an argument.
        omAdInfo = OmAdInfo(adData.placementId, adData.unitKey, adData.price, adData.networkType, adData.status)
        if (adData.networkType == 5 && adData.adType == 4) {
            timeoutMillis = 230 * 60 * 1000
        }
        // Marks adData as not consumed for this new task.
        adData.consumed = false
        adData.applyPrice(adData.price, omAdInfo)
    }

    /**
     * Does nothing if no timer is set; reportShow and onLoadError call it.
     */
    fun cancelRetryTimer() {
        retryTimer?.cancel()
        retryTimer = null
    }

    /**
     * Executes onAdReward on the main thread
     */
    fun onAdReward(code: Int) {
        // A GlobalScope coroutine is not tied to this task, so it still runs after release.
        GlobalScope.launch(Dispatchers.Main) {
            listener.reportCode(code)
        }
    }

    /**
     * Cancels the load timeout and, while a load is pending, records the failure and notifies the listener
     */
    fun fail(code: Int, msg: String) {
        // The timer is cleared in every state, even when nothing is reported.
        timeoutTimer?.cancel()
        timeoutTimer = null
        // Only a pending load reports, so a fail after a success or an earlier failure only clears
        // the timer.
        if (omState == OmState.OM_PENDING) {
            val duration = (System.currentTimeMillis() - pendingStartTime) / 1000
            // Result flag 0 here and 1 in onSuccess.
            ResultUtils.logInstanceRequestResult(duration, 0, adData, requestId.toString())
            omState = OmState.OM_FAILED
            listener.onAdError(this, adData, code, msg)
        }
    }

    /**
     * By default the chain ends in the empty loadBanner, so a subclass that overrides none of
     * these leaves the load pending until the timeout timer runs AdTimeoutTask.
     */
    open fun fillParams(params: HashMap<String, Any>) = loadAd(params)

    // The format tasks override one of these names; each one hands the parameters to the next.
    open fun loadAd(params: HashMap<String, Any>) = load(params)

    open fun load(params: HashMap<String, Any>) = startLoad(params)

    open fun startLoad(params: HashMap<String, Any>) = loadBanner(params)

    open fun loadBanner(params: HashMap<String, Any>) {
    }

    /**
     * Processes adapter result, updates info, and notifies the listener
     */
    fun applyResult(result: BidResult2) {
        // apply returns adData itself, so info and adData are the same object.
        val info = adData.apply {
            status = result.status
        }
        omAdInfo.status = adData.status
        val bid = result.price

        // The bid is applied first; for adType 4 with status 4 it is replaced just below.
        info.applyPrice(bid, omAdInfo)
        if (adData.adType == 4 && adData.isPreload) {
            ResultUtils.logPingBack(requestId.toString(), 1, adData)
        } else {
            ResultUtils.logPingBack(requestId.toString(), 0, adData)
        }
        // For this case, the price becomes the value of entry.updateAndGetAverage(bid) for the
        // placement's cached entry.
        if (adData.adType == 4 && result.status == 4) {
            // The in-memory cache is checked first. If it is empty and a context exists, a stored
            // JSON entry is parsed. Only an entry created fresh is saved through
            // PriceCache.saveSample.
            var entry: RollingAverage? = PriceCache.samples[adData.placementId]
            if (entry == null) {
                if (ActivityHolder.currentContext() != null) {
                    val raw = AdCacheStore.getString("kPoBogBR${adData.placementId}") ?: ""
                    entry = GsonHolder.gson.fromJson(raw, RollingAverage::class.java)
                }
                if (entry == null) {
                    entry = RollingAverage(adData.placementId)
                    PriceCache.saveSample(adData.placementId, entry)
                }
                // Either a parsed or a new entry is kept in memory, so later bids skip the store
                // read.
                PriceCache.samples[adData.placementId] = entry
            }
            adData.applyPrice(entry.updateAndGetAverage(bid), omAdInfo)
        }
        // The listener gets the result only after all pricing above is done.
        GlobalScope.launch(Dispatchers.Main) {
            listener.onBidResult(this@BaseAdTask, result)
        }
    }

    /**
     * Updates price in adData and reports price asynchronously
     */
    fun updatePrice(price: Double) {
        // Always logs the pingback with flag 0, unlike applyResult, which uses 1 for preloaded
        // adType 4.
        adData.applyPrice(price, omAdInfo)
        ResultUtils.logPingBack(requestId.toString(), 0, adData)
        GlobalScope.launch(Dispatchers.Main) {
            listener.reportPrice(price)
        }
    }

    /**
     * Handles a failed show: cancels the retry timer, logs the result, and notifies the listener
     */
    fun onLoadError(code: Int, msg: String) {
        // Handles a failed show. It leaves omState and timeoutTimer alone, calls onAdShowFailed at
        // once on the caller's thread and posts onAdError to the main thread afterwards.
        cancelRetryTimer()
        ResultUtils.logShowResult(requestId.toString(), 0, adData)
        listener.onAdShowFailed(adData)
        GlobalScope.launch(Dispatchers.Main) {
            listener.onAdError(this@BaseAdTask, adData, code, msg)
        }
    }

    /**
     * Only ever raises timeoutMillis; a later status never sets it back to 50 minutes.
     */
    fun updateStatus(newStatus: Int) {
        adData.status = newStatus
        omAdInfo.status = newStatus
        if (adData.networkType == 5 && newStatus == 4) {
            timeoutMillis = 230 * 60 * 1000
        }
    }

    /**
     * By default a timeout just calls release, which does nothing unless overridden.
     */
    open fun onTimeout() = release()

    /** Destroys the network ad; the format tasks override this or onTimeout. */
    open fun release() {
    }

    /** The show listener; same as [adInfo]. */
    val adListener: AdInfo?
        get() = adInfo

    /** A show failed: same as [onLoadError] (two names). */
    fun reportShowError(code: Int, msg: String) = onLoadError(code, msg)

    /**
     * A third name for onLoadError.
     */
    fun reportError(code: Int, msg: String) = onLoadError(code, msg)

    /**
     * For example, with a success at time t and timeoutMillis of 3,000,000, the task counts as
     * expired from t + 3,000,000 ms onward.
     */
    open fun isExpired(): Boolean =
        lastSuccessTime > 0 && (System.currentTimeMillis() - lastSuccessTime) >= timeoutMillis

    /**
     * Starts loading, not showing. The network is looked up by networkType and load() is run
     * inside its run call. If no network is registered, omState is set to OM_FAILED directly,
     * without fail(), so no request result is logged, and the error is reported even when no load
     * is pending.
     */
    fun startShow() {
        val adInstance = AdPlatformRegistry.get(adData.networkType)
        if (adInstance != null) {
            adInstance.run(Runnable {
                load()
            })
        } else {
            timeoutTimer?.cancel()
            timeoutTimer = null
            omState = OmState.OM_FAILED
            listener?.onAdError(this, adData, -10003, "ERROR_NOT_SUPPORTED_PLATFORM")
        }
    }


    /** Other name of [startShow]: waits for the network's SDK, then loads. */
    fun start() = startShow()

    fun load() {
        // The state is set before the network check so that fail() below sees OM_PENDING and
        // reports.
        omState = OmState.OM_PENDING
        pendingStartTime = System.currentTimeMillis()

        // Any exception, a missing context or no active network all count as offline.
        val isAvailable = try {
            val cm = ActivityHolder.currentContext()?.getSystemService("connectivity") as? android.net.ConnectivityManager
            cm?.activeNetworkInfo?.isAvailable ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (!isAvailable) {
            fail(-10001, "ERROR_NO_NETWORK")
            return
        }

        // Restarted so the logged duration leaves out the network check.
        pendingStartTime = System.currentTimeMillis()
        // Both keys are present with empty values even when there is no payload and no floor.
        val params = HashMap<String, Any>().apply {
            put("nAAcM0eS", "")
            put("QDTnquXZ", "")
        }

        params["tj8UAK0k"] = ""
        adData.extra?.payload?.let {
            params["nAAcM0eS"] = it
        }
        if (floorPrice > 0.0) {
            // The floor in hundredths, rounded up: 1.234 gives 123.4, then 124, sent as "124".
            params["QDTnquXZ"] = Math.ceil(floorPrice * 100).toInt().toString()
            params["tj8UAK0k"] = floorPrice.toString()
        }
        // Only adType 6 gets the whole adData object in the map.
        if (adData.adType == 6) {
            params["ad_info"] = adData
        }
        params["b8z2"] = adData.unitKey
        // Falls back to "0" when the unit has no stored config.
        params["strategy"] = AdConfigStore.getAdInfo(adData.unitKey)?.strategy ?: "0"
        params["uxjs"] = requestId.toString()

        // A subclass may call onSuccess or fail during this call; then omState is no longer
        // pending and no timer is armed.
        fillParams(params)
        if (omState == OmState.OM_PENDING) {
            // Any earlier timer is cancelled before it is replaced, so only one timeout can fire
            // per load.
            timeoutTimer?.cancel()
            timeoutTimer = null
            val timer = Timer()
            timeoutTimer = timer
            timer.schedule(AdTimeoutTask(this, 0), loadTimeoutMillis)
        }
    }


    /**
     * Records the click globally, sends an ad_click report and an extra one for fast clicks, then
     * calls the listener.
     */
    fun reportClick() {
        // Time since the last reportShow; if there was no show, closeTime is 0 and the value is
        // the whole epoch time, so the 2.5 s branch is skipped.
        val adTimeStamp = System.currentTimeMillis() - closeTime
        AdConfigStore.lastClickTime = System.currentTimeMillis()
        AdConfigStore.lastClickedAd = adData

        val reqId = requestId.toString()
        // Time since the last success; with no success it is the whole epoch time.
        val diff = System.currentTimeMillis() - lastSuccessTime

        val ts = System.currentTimeMillis()
        val s = AdConfigStore.sessionId
        val k = adData.sourceId
        val le = adData.adType
        val id = adData.networkType
        val md = adData.label
        val mx = adData.status
        val f = adData.unitKey

        val j = JsonObject().apply {
            addProperty("vmy9", "ad_click")
            addProperty("timestamp", ts)
            addProperty("x8op", s)
            addProperty("itod", k)
            addProperty("le1c", le)
            addProperty("co4o", id)
            addProperty("dbng", id)
            addProperty("qswu", md)
            addProperty("eedb", mx)
            addProperty("b8z2", ResultUtils.formatKey(f))
            addProperty("fkgi", adTimeStamp)
            addProperty("uw4b", diff)
            addProperty("uxjs", reqId)
        }
        // Reports are built every time but only sent when a reporter is set.
        if (AdConfigStore.reporter != null) {
            BidAdapterBase.report(j)
        }

        // A click within 2.5 seconds of the show is also reported on its own
        if (adTimeStamp < 2500L) {
            val jc = JsonObject().apply {
                addProperty("vmy9", "ad_show_click")
                addProperty("timestamp", System.currentTimeMillis())
                addProperty("x8op", AdConfigStore.sessionId)
                addProperty("itod", adData.sourceId)
                addProperty("le1c", le)
                addProperty("co4o", adData.networkType)
                addProperty("dbng", adData.networkType)
                addProperty("qswu", adData.label)
                addProperty("eedb", adData.status)
                addProperty("b8z2", ResultUtils.formatKey(adData.unitKey))
                addProperty("s8ga", adTimeStamp)
            }
            if (AdConfigStore.reporter != null) {
                BidAdapterBase.report(jc)
            }
        }
        // Posted after both reports are sent.
        GlobalScope.launch(Dispatchers.Main) {
            listener.onAdClicked(this@BaseAdTask)
        }
        // The show listener (adInfo) hears it too.
        GlobalScope.launch(Dispatchers.Main, block = AdOwnerCoroutine(2, null, this) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * close_time is the time from the last reportShow to this close.
     */
    fun reportClose() {
        val durationMs = System.currentTimeMillis() - closeTime
        val reqId = requestId.toString()
        val j = JsonObject().apply {
            addProperty("vmy9", "ad_close")
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("x8op", AdConfigStore.sessionId)
            addProperty("itod", adData.sourceId)
            addProperty("le1c", adData.adType)
            addProperty("co4o", adData.networkType)
            addProperty("dbng", adData.networkType)
            addProperty("qswu", adData.label)
            addProperty("eedb", adData.status)
            addProperty("b8z2", ResultUtils.formatKey(adData.unitKey))
            addProperty("close_time", durationMs)
            addProperty("uxjs", reqId)
        }
        if (AdConfigStore.reporter != null) {
            BidAdapterBase.report(j)
        }
        // Called at once on the caller's thread, before onAdClosed is posted to the main thread.
        listener.reportClose(adData)
        GlobalScope.launch(Dispatchers.Main) {
            listener.onAdClosed(this@BaseAdTask)
        }
        // The show listener (adInfo) hears it too.
        GlobalScope.launch(Dispatchers.Main, block = AdOwnerCoroutine(3, null, this) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Runs in any state. If no load was started, pendingStartTime is 0 and the logged duration is
     * the whole epoch time in seconds.
     */
    fun onSuccess() {
        timeoutTimer?.cancel()
        timeoutTimer = null
        val duration = (System.currentTimeMillis() - pendingStartTime) / 1000
        val reqId = requestId.toString()
        ResultUtils.logInstanceRequestResult(duration, 1, adData, reqId)
        lastSuccessTime = System.currentTimeMillis()
        // Read before omState is overwritten: a pending load gets onAdLoadSuccess, while any other
        // state, such as a success after a timeout failure, gets onAdReady, both on the caller's
        // thread.
        val pendingWasTrue = omState == OmState.OM_PENDING
        val listenerRef = listener
        omState = OmState.OM_SUCCESS
        if (pendingWasTrue) {
            listenerRef.onAdLoadSuccess(this, adData)
        } else {
            listenerRef.onAdReady(this)
        }
    }

    fun reportShow() {
        // This time is the starting point for reportClick and reportClose.
        closeTime = System.currentTimeMillis()
        cancelRetryTimer()
        val reqId = requestId.toString()
        ResultUtils.logShowResult(reqId, 1, adData)
        listener.onAdShown(this, adData)
        GlobalScope.launch(Dispatchers.Main) {
            listener.onAdImpression(this@BaseAdTask)
        }
        // The show listener (adInfo) hears it too.
        GlobalScope.launch(Dispatchers.Main, block = AdOwnerCoroutine(1, null, this) as suspend CoroutineScope.() -> Unit)
    }
}
