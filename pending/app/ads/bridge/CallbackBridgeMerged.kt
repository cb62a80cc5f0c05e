/*
 * Routes ad SDK, model-download and expression callbacks to a single target, whose type depends on
 * which constructor built the instance and on mode. Callbacks shared by two listener roles branch
 * on mode: 8 sends the MBridge callbacks to an interstitial adapter and other modes to a
 * reward-video adapter, while 7 sends clicks to AdLoader2 and other modes to a Pangle rewarded ad.
 * The interstitial and reward-video paths share TokenCacheHolder's loaded-id set, adding an id on
 * load success and removing it on load failure, show and show failure. The companion holds
 * stateless helpers that type function arguments and compare values.
 */
package app.ads.bridge

// Parked in pending/, out of the build: the callbacks R8 merged into CallbackBridge that nothing in the
// app reaches (Mintegral interstitial 8 and reward 9 listeners, AdLoader2 tracker relay 7, Pangle reward
// mediation and bidding token, TranslationListFragment playback 12, the provider chain of mode 15, ML Kit
// model-download check then(Task), DivKit evaluate/coerceArguments/compare, JSON encode). CallbackBridge
// keeps mode 5 (ChatTransActivity voice result) and mode 16 (UninstallActivity native ad).

import app.ads2.AdEventListener
import app.ads2.AdLoader2
import app.ads2.BidResult2
import app.ads2.MBridgeInterstitialAdapter
import app.ads2.RewardVideoAdapter

import app.analytics.EventReporter

import android.view.View

import androidx.lifecycle.lifecycleScope

import app.binding.ChatTransBinding

import cache.TokenCacheHolder

import camera.CamTransRefreshCoroutine

import client.ClientFactory

import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import com.easy.all.language.translate.ui.start.UninstallActivity
import com.google.ads.mediation.pangle.PangleConstants
import com.google.ads.mediation.pangle.renderer.PangleRewardedAd
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.internal.mlkit_translate.zze
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.p_2
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.mbridge.msdk.out.MBridgeIds
import com.mbridge.msdk.out.RewardInfo
import com.mbridge.msdk.out.RewardVideoListener
import dagger.internal.DoubleCheck

import comparison.ComparisonOperator
import comparison.GreaterThan
import comparison.GreaterThanOrEqual
import comparison.LessThan
import comparison.LessThanOrEqual

import app.dialog3.SelectionCallback

import encoding.EncoderConfig
import encoding.JsonEventWriter

import errors.ModelLoadException

import events.AdEventCallback

import expression.Evaluable
import expression.ExpressionException
import expression.FunctionDefinition
import expression.ValueType

import app.history.TranslationListFragment

import java.io.IOException
import java.io.StringWriter

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import language.LanguageConstants

import locale.LanguageSupport

import org.json.JSONArray
import org.json.JSONObject

import permission.PermissionCallback

import repository.RepositoryFactory

import service.ServiceFactory

import speech.SpeechResultListener

import store.StoreFactory

import app.support.ExceptionHandlerByKind

import translate.ModelLoader

import app.values.ColorValue
import values.UrlValue
import app.values.ZonedTimestamp

import app.ads.AdOwner

open class CallbackBridgeMerged : AdOwner, SelectionCallback, Continuation<zze, Any?>, AdEventListener, NewInterstitialListener, RewardVideoListener, AdEventCallback, BiddingTokenCallback, PAGRewardedAdInteractionListener, SpeechResultListener {

    /**
     * Fixed at construction; only callbacks shared by two listener roles read it.
     */
    @JvmField
    val mode: Int
    @JvmField
    val target: Any

    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    // Builds the chain of cached providers; the last one becomes the target.
    constructor(coroutine: CamTransRefreshCoroutine) {
        // Each provider is created before the providers that take it. DoubleCheck.provider makes
        // the store, repository, client, service and language providers each create one instance,
        // while the coroutine provider itself is not cached.
        mode = 15
        val coroutineProvider = PermissionCallback(coroutine, 17)
        val storeProvider = DoubleCheck.provider(StoreFactory(coroutineProvider, 16))
        val repositoryProvider = DoubleCheck.provider(RepositoryFactory(24, coroutineProvider, storeProvider))
        val clientProvider = DoubleCheck.provider(ClientFactory(coroutineProvider, 18))
        val serviceProvider = DoubleCheck.provider(ServiceFactory(repositoryProvider, clientProvider, coroutineProvider, 23))
        target = DoubleCheck.provider(LanguageSupport(serviceProvider, 14))
    }

    constructor(evaluationContext: p_2) {
        mode = 10
        target = evaluationContext
    }

    /**
     * Mode 0 starts with an empty list as its target.
     */
    constructor() {
        mode = 0
        target = ArrayList<Any?>()
    }

    override fun onLoadCampaignSuccess(ids: MBridgeIds) {

    }

    /**
     * Records the interstitial's ad id as loaded before reporting success; a null id or a missing
     * cache only skips the recording.
     */
    override fun onResourceLoadSuccess(ids: MBridgeIds) {
        (target as MBridgeInterstitialAdapter).let {
            val adId = it.adId
            if (adId != null) {
                val tokenCache = TokenCacheHolder.get()
                if (tokenCache != null) {
                    tokenCache.loadedIds.add(adId)
                }
            }

            it.onSuccess()
        }
    }

    /**
     * Removes the id from the loaded set, then reports failure with code -1 and the SDK's message.
     */
    override fun onResourceLoadFail(ids: MBridgeIds, message: String?) {
        (target as MBridgeInterstitialAdapter).let {
            val adId = it.adId
            if (adId != null) {
                val tokenCache = TokenCacheHolder.get()
                if (tokenCache != null) {
                    tokenCache.loadedIds.remove(adId)
                }
            }

            it.onFailure(-1, message)
        }
    }

    /**
     * Disabling and pausing both turn off the fragment's playback.
     */
    override fun onDisabled() {
        (target as TranslationListFragment).playbackController().setActive(false)
    }

    override fun onPaused() {
        (target as TranslationListFragment).playbackController().setActive(false)
    }

    /**
     * Serializes value to JSON text using the target's indent, separator, key-sorting and escaping
     * settings. The writer is closed before its underlying writer is flushed, and an IOException
     * is swallowed, so the text written up to that point is returned.
     */
    fun encode(value: Any?): String {
        val stringWriter = StringWriter()

        try {
            val config = this.target as EncoderConfig
            val eventWriter = JsonEventWriter(
                stringWriter,
                config.indent,
                config.keySeparator,
                config.sortKeys,
                config.escapeUnicode
            )
            eventWriter.write(value)
            eventWriter.close()
            eventWriter.writer.flush()
        } catch (e: IOException) {
        }

        return stringWriter.toString()
    }

    /**
     * Evaluates expr with this object as its context. ExpressionException passes through
     * unchanged; any other exception is wrapped in one, with an empty message when the cause has
     * none.
     */
    fun evaluate(expr: Evaluable): Any? {
        try {
            return expr.eval(this)
        } catch (e: ExpressionException) {
            throw e
        } catch (e: Exception) {
            val message = e.message ?: ""
            throw ExpressionException(message, e)
        }
    }

    /**
     * These relays copy single values onto the AdLoader2's tracker; any arguments the tracker does
     * not take are dropped.
     */
    override fun onProgress(progress: Int) {
        (target as AdLoader2).let {
            it.tracker.setProgress(progress)
        }

    }

    override fun onName(name: String?) {
        (target as AdLoader2).let {
            it.tracker.setName(name)
        }
    }

    override fun onTag(tag: String?, code: Int, extra: String?) {
        (target as AdLoader2).let {
            it.tracker.setTag(tag)
        }
    }

    override fun onTime(value: Double, precision: Int) {
        (target as AdLoader2).let {
            it.tracker.setTime(value, precision)
        }
    }

    override fun onValue(value: Double) {
        (target as AdLoader2).let {
            it.tracker.setValue(value)
        }
    }

    override fun onLabel(label: String?) {
        (target as AdLoader2).let {
            it.tracker.setLabel(label)
        }
    }

    override fun onEnabledChanged(code: Int, key: String?, value: String?, enabled: Boolean) {
        (target as AdLoader2).let {
            it.tracker.setEnabled(enabled)
        }

    }

    override fun onVisibleChanged(code: Int, key: String?, value: String?, visible: Boolean) {
        (target as AdLoader2).let {
            it.tracker.setVisible(visible)
        }
    }

    /**
     * Only the value and the name reach the tracker; currency and precision are dropped.
     */
    override fun onRevenue(name: String?, currency: String?, value: Double, precision: Int) {
        (target as AdLoader2).let {
            it.tracker.setRevenue(value, name)
        }
    }

    override fun onStatusCode(code: Int, key: String?, value: String?) {
        (target as AdLoader2).let {
            it.tracker.setStatusCode(code)
        }
    }

    override fun onProperty(code: Int, key: String?, value: String?) {
        (target as AdLoader2).let {
            it.tracker.setProperty(key, value)
        }
    }

    /**
     * Errors, loads, status and reward results go to the AdLoader2's own handlers rather than to
     * its tracker.
     */
    override fun onError(code: Int, message: String?) {
        (target as AdLoader2).let {
            it.handleError(code, message)
        }

    }

    override fun onShowError(code: Int, message: String?) {
        (target as AdLoader2).let {
            it.handleShowError(code, message)
        }
    }

    override fun onLoaded() {
        (target as AdLoader2).let {
            it.handleLoaded()
        }
    }

    override fun onStatus(status: Int) {
        (target as AdLoader2).let {
            it.handleStatus(status)
        }
    }

    override fun onRewardResult(result: Int) {
        (target as AdLoader2).let {
            it.handleRewardResult(result)
        }
    }

    override fun onDisplayed() {
        (target as AdLoader2).let {
            // handleDisplayed runs for every ad type, before the extra impression report below.
            it.handleDisplayed()
            val adData = it.adData
            val type = adData.type
            // These ad types also report the impression with their unit id.
            if (type == 11 || type == 6 || type == 14) {
                it.reportImpression(adData.unitId)
            }
        }
    }

    override fun onReset() {
    }

    override fun onStateChanged(state: Int) {
    }

    override fun onSelected(position: Int) {
    }

    override fun onScrolled(position: Int, offset: Float) {
    }

    override fun onFinished() {
    }

    //--------------ad callback-----------------------------------------------------
    override fun onAdShowed() {
        (target as PangleRewardedAd).let {
            it.y?.onAdOpened()
            it.y?.reportAdImpression()
        }
    }

    override fun onAdShow() {
    }

    override fun onAdDismissed() {
        (target as PangleRewardedAd).let {
            it.y?.onAdClosed()
        }
    }

    /**
     * Handles the close, then for every ad type except 22 queues a reload on the main dispatcher.
     */
    override fun onAdClosed() {
        (target as AdLoader2).let {
            it.handleClosed()

            if (it.adData.type != 22) {
                GlobalScope.launch(Dispatchers.Main) {
                    it.reload()
                }
            }
        }
    }

    /**
     * Mode 7 reports the click through AdLoader2; any other mode reports it to the Pangle ad's y,
     * if y is set.
     */
    override fun onAdClicked() {
        when (mode) {
            7 -> (target as AdLoader2).let {
                it.reportClick()
            }
            else -> (target as PangleRewardedAd).let {
                it.y?.reportAdClicked();
            }
        }
    }

    override fun onEvent(event: BidResult2) {
        (target as AdLoader2).let {
            it.addAdValueListener(event)
        }
    }

    /**
     * Mode 8 treats target as the interstitial and any other mode as the reward-video adapter;
     * either way the shown ad's id leaves the loaded set before onShown.
     */
    override fun onAdShow(ids: MBridgeIds) {
        when (mode) {
            8 -> (target as MBridgeInterstitialAdapter).let {
                val adId = it.adId
                if (adId != null) {
                    val tokenCache = TokenCacheHolder.get()
                    if (tokenCache != null) {
                        tokenCache.loadedIds.remove(adId)
                    }
                }
                it.onShown();
            }
            else -> (target as RewardVideoAdapter).let {
                val adUnitId = it.adUnitId
                if (adUnitId != null) {
                    val tokenCache = TokenCacheHolder.get()
                    if (tokenCache != null) {
                        tokenCache.loadedIds.remove(adUnitId)
                    }
                }
                it.onShown();
            }
        }
    }

    /**
     * For reward video, the adapter's listener, if present, gets result 1 when info reports a
     * completed view and 0 otherwise, including when info is null; onClosed follows in both cases.
     */
    override fun onAdClose(ids: MBridgeIds, info: RewardInfo?) {
        when (mode) {
            8 -> (target as MBridgeInterstitialAdapter).let {
                it.onClosed()
            }
            else -> (target as RewardVideoAdapter).let {
                if (info != null && info.isCompleteView()) {
                    val listener = it.listener as AdEventListener?
                    if (listener != null) {
                        listener.onRewardResult(1);// 正常終了
                    }
                } else {// 途中終了
                    val listener = it.listener as AdEventListener?
                    if (listener != null) {
                        listener.onRewardResult(0);// 途中終了
                    }
                }

                it.onClosed();
            }
        }
    }

    override fun onAdCloseWithNIReward(ids: MBridgeIds, info: RewardInfo) {
    }

    /**
     * Interstitial show failures use code -1 and put the unit id before the message; reward-video
     * failures use code 0 and the raw message.
     */
    override fun onShowFail(ids: MBridgeIds, message: String?) {
        when (mode) {
            8 -> (target as MBridgeInterstitialAdapter).let {
                val adId = it.adId
                if (adId != null) {
                    val tokenCache = TokenCacheHolder.get()
                    if (tokenCache != null) {
                        tokenCache.loadedIds.remove(adId)
                    }
                }
                it.onShowFailure(-1, "adId = " + ids.unitId + " | " + message);
            }
            else -> (target as RewardVideoAdapter).let {
                val adUnitId = it.adUnitId
                if (adUnitId != null) {
                    val tokenCache = TokenCacheHolder.get()
                    if (tokenCache != null) {
                        tokenCache.loadedIds.remove(adUnitId)
                    }
                }
                it.onShowFailure(0, message)
            }
        }
    }

    override fun onAdClicked(ids: MBridgeIds) {
        (target as MBridgeInterstitialAdapter).let {
            it.onClicked()
        }
    }

    /**
     * Reward-video load success and failure mirror the interstitial ones, keyed by the ad unit id
     * instead.
     */
    override fun onVideoLoadSuccess(ids: MBridgeIds) {
        (target as RewardVideoAdapter).let {
            val adUnitId = it.adUnitId
            if (adUnitId != null) {
                val tokenCache = TokenCacheHolder.get()
                if (tokenCache != null) {
                    tokenCache.loadedIds.add(adUnitId)
                }
            }

            it.onSuccess()
        }
    }

    override fun onLoadSuccess(ids: MBridgeIds) {
    }

    override fun onVideoLoadFail(ids: MBridgeIds?, message: String?) {
        (target as RewardVideoAdapter).let {
            val adUnitId = it.adUnitId
            if (adUnitId != null) {
                val tokenCache = TokenCacheHolder.get()
                if (tokenCache != null) {
                    tokenCache.loadedIds.remove(adUnitId)
                }
            }

            it.onFailure(-1, message)
        }
    }

    override fun onVideoAdClicked(ids: MBridgeIds) {
        (target as RewardVideoAdapter).let {
            it.onClicked()
        }
    }

    override fun onVideoComplete(ids: MBridgeIds) {
        when (mode) {
            8 -> {
            }
            else -> {
            }
        }
    }

    override fun onEndcardShow(ids: MBridgeIds) {
        when (mode) {
            8 -> {

            }
            else -> {
            }
        }
    }

    private fun onCampaignLoaded(ids: MBridgeIds) {
    }

    private fun onResourceLoaded(ids: MBridgeIds) {
    }

    private fun onVideoCompleted(ids: MBridgeIds) {
    }

    private fun onEndcardShown(ids: MBridgeIds) {
    }

    /**
     * Forwards the reward to the Pangle ad's y when y is set.
     */
    override fun onUserEarnedReward(item: PAGRewardItem?) {
        (target as PangleRewardedAd).let {
            it.y?.onUserEarnedReward()
        }
    }

    override fun onUserEarnedRewardFail(code: Int, message: String?) {
        val error = PangleConstants.createSdkError(
            code,
            "Failed to reward user: $message"
        )
        error.toString()
    }

    /**
     * Passes the bidding token to the mediation signal callbacks as a successful signal.
     */
    override fun onBiddingTokenCollected(token: String?) {
        (target as SignalCallbacks).onSuccess(token);
    }

    /**
     * Runs when the model-download task finishes. It clears the loader's pending task and grows
     * its backoff on failure, and it succeeds only if the task succeeded, its result's zza() is
     * true and the model file exists.
     */
    @Throws(ModelLoadException::class)
    override fun then(task: Task<zze>): Any? {
        (target as ModelLoader).let {
            it.pendingTask = null
            val tryAgain = task.exception
            val b = it.backoff

            // Doubles the backoff delay (capped at 60) and adds a random share of it.
            if (tryAgain != null) {
                // E.g. a delay of 0 is raised to 0.5, doubled to 1.0 and ends between 1.0 and 2.0.
                // A delay of 40 doubles to 80, is capped at 60 and ends from 60 up to below 120,
                // because the random share is added after the cap.
                val max = Math.max(b.delay, 0.5);
                b.delay = 2 * max;
                if (b.delay > 60.0) {
                    b.delay = 60.0;
                }
                b.delay = b.delay + b.delay * Math.random();
            }

            // Success resets the delay to 0, but a missing model file still throws with code 13.
            if (tryAgain == null && task.result!!.zza()) {
                b.delay = 0.0;
                if (!it.modelFile.exists()) {
                    ModelLoader.logger.d("TranslateModelLoader", "No existing model file")
                    throw ModelLoadException("No existing model file", 13)
                }
                return null
            }

            // Every other outcome throws with the task's exception as the cause, which is null
            // when the task succeeded but zza() was false.
            throw ModelLoadException(13, "Model not downloaded.", tryAgain);
        }
    }

    /**
     * Records the position value on the loader's ad data together with its taskOwner.
     */
    override fun onPosition(value: Double) {
        (target as AdLoader2).run {
            adData.recordValue(value, taskOwner)
        }
    }

    companion object {

        // Matches each argument to its parameter type; a Long passed where a number is expected becomes a Double.
        @JvmStatic
        fun coerceArguments(function: FunctionDefinition, args: ArrayList<*>): ArrayList<Any?> {
            val parameters = function.parameters
            val converted = ArrayList<Any?>(args.size)
            args.forEachIndexed { index, argument ->
                val lastIndex = parameters.lastIndex
                // Arguments past the last parameter reuse that parameter's type, so the last
                // parameter acts as a repeated one. E.g. parameters [STRING, NUMBER] with args
                // ("a", 1L, 2L) give ("a", 1.0, 2.0).
                val expectedType = parameters[if (index > lastIndex) lastIndex else index].type
                val isLong = argument is Long
                val actualType = when {
                    isLong -> ValueType.INTEGER
                    argument is Double -> ValueType.NUMBER
                    argument is Boolean -> ValueType.BOOLEAN
                    argument is String -> ValueType.STRING
                    argument is ZonedTimestamp -> ValueType.DATETIME
                    argument is ColorValue -> ValueType.COLOR
                    argument is UrlValue -> ValueType.URL
                    argument is JSONObject -> ValueType.DICT
                    argument is JSONArray -> ValueType.ARRAY
                    // A null argument, or one of a class not listed, throws ExpressionException.
                    argument == null -> throw ExpressionException("Unable to find type for null", null)
                    else -> throw ExpressionException("Unable to find type for " + argument.javaClass.name, null)
                }
                var value = argument
                // Only Long to NUMBER is converted; every other type mismatch is passed on
                // unchanged.
                if (expectedType != actualType && isLong) {
                    when (expectedType) {
                        ValueType.NUMBER -> value = (argument as Number).toLong().toDouble()
                        else -> {
                        }
                    }
                }
                converted.add(value)
            }
            return converted
        }

        @JvmStatic
        fun <T : Comparable<T>> compare(operator: ComparisonOperator, left: T, right: T): Boolean {
            // The when has no else, so it compiles only because these four subtypes cover every
            // ComparisonOperator; a new operator makes this a compile error until it is handled
            // here.
            return when (operator) {
                is LessThan -> left < right
                is LessThanOrEqual -> left <= right
                is GreaterThanOrEqual -> left >= right
                is GreaterThan -> left > right
            }
        }
    }

}
