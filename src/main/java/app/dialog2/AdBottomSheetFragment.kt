/*
 * Loads a native or banner ad into a sheet's ad slot through AdManager and keeps refreshing it.
 * onResume and scheduleLoad start a coroutine loop that calls loadAd every 20 s. Before
 * requesting, loadAd checks in turn USER_LEVEL, the BaseApplication flags, a 500 ms debounce, the
 * paused state and pending promos, and it keeps the returned task in adHolder. loadStartTime,
 * readyToLoad and allowReload are shared by the loop, onResume and onAdRequestFailed, which the
 * SheetAdOwner passed with each request can reach. onDismiss ends the loop and releases the held
 * ad.
 */
package app.dialog2

import android.content.DialogInterface
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads.AdManager
import app.dialog2.SheetAdOwner as CloseCameraJob
import app.ads2.BaseAdTask
import app.support.KvStore
import app.support.PromoController
import com.easy.all.language.translate.BaseApplication
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Base bottom sheet fragment that loads a native or banner ad into [getAdContainer].
 **/
abstract class AdBottomSheetFragment<VB : ViewBinding>: BindingBottomSheetFragment<VB>() {
    /**
     * The ad slot. Subclasses override these, or the banner-named ones they default to.
     */
    open fun getAdContainer(): FrameLayout? = getBannerContainer()
    open fun getSpinnerView(): View? = getBannerLine()
    open fun getFallbackView(): View? = getBannerLine1()
    open fun getAdUnitId(): String = getBannerTag()
    open fun useNativeAd(): Boolean = shouldShowBanner()

    open fun getBannerContainer(): FrameLayout? = null
    open fun getBannerLine(): View? = null
    open fun getBannerLine1(): View? = null
    open fun getBannerTag(): String = ""
    open fun shouldShowBanner(): Boolean = false

    /**
     * The refresh loop. Only one runs at a time, because scheduleLoad returns while it is active.
     */
    private var loadJob: Job? = null
    private var lastResumeTime = 0L
    private var lastRequestTime = 0L
    /**
     * Elapsed-realtime of the last request. onResume measures the 20 s window from it.
     */
    private var loadStartTime: Long = 0L
    private var adHolder: BaseAdTask? = null
    /**
     * True when no ad is held or a request failed, so the next tick loads without waiting.
     */
    private var readyToLoad: Boolean = true
    /**
     * Set to false once USER_LEVEL is above 0, which stops onResume and scheduleLoad from waiting
     * for the window.
     */
    private var allowReload: Boolean = true

    @LayoutRes
    var layoutResId: Int = 2131559091

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The loop is stopped first so that no tick requests a new ad after the held one is
        // released.
        loadJob?.cancel()
        adHolder?.onTimeout()
        adHolder = null
    }

    final override fun onResume() {
        super.onResume()
        runCatching {
            val now = SystemClock.elapsedRealtime()
            val delta = now - lastResumeTime
            // Two resumes 1 to 499 ms apart count as one. For example, resumes at 10 000 and 10
            // 300 ms give a delta of 300, so only the visibility is refreshed. A delta of 0 is not
            // treated as quick.
            val quickResume = delta in 1 until 500
            lastResumeTime = now
            if (quickResume) {
                setAdVisibility(adHolder != null)
                return
            }
            // Time left in the current 20 s window. With loadStartTime 5 000 and now 12 000 this
            // is 13 000 ms, and it turns negative once the window has passed.
            val remaining = 20_000L - (SystemClock.elapsedRealtime() - loadStartTime)
            val jobActive = loadJob?.isActive == true
            if (jobActive) {
                // A running loop is kept while a request is in flight inside its window. Otherwise
                // the loop is cancelled and an immediate load is made.
                if (remaining > 0 && !readyToLoad && allowReload) return
                loadJob?.cancel()
                loadAd(force = false)
            }
            // If the new loop's first loadAd comes within 500 ms of the one above, the debounce in
            // loadAd skips it.
            scheduleLoad(remaining, startImmediately = false)
        }.onFailure { it.message }
    }

    fun setAdVisibility(visible: Boolean) {
        getAdContainer()?.isVisible = visible
        getSpinnerView()?.isVisible = visible
        getFallbackView()?.isVisible = visible
    }

    fun loadAd(force: Boolean) {
        runCatching {
            val adContainer = getAdContainer() ?: return
            if (isDetached) return
            // Any positive USER_LEVEL hides the slot and turns off reloads.
            if (KvStore.getInt("USER_LEVEL", 0) > 0) {
                setAdVisibility(false)
                allowReload = false
                return
            }
            if (BaseApplication.D) {
                setAdVisibility(adHolder != null)
                readyToLoad = true
                return
            }
            if (!BaseApplication.w) {
                setAdVisibility(adHolder != null)
                readyToLoad = true
                return
            }
            // A forced call skips the 500 ms debounce. Each unforced call updates lastRequestTime,
            // even one that is skipped.
            if (!force) {
                val now = SystemClock.elapsedRealtime()
                val delta = now - lastRequestTime
                val tooSoon = delta in 1 until 500
                lastRequestTime = now
                if (tooSoon) {
                    setAdVisibility(adHolder != null)
                    return
                }
            }
            if (paused) {
                setAdVisibility(adHolder != null)
                readyToLoad = true
                return
            }
            if (PromoController.isAnyPromoPending()) {
                setAdVisibility(adHolder != null)
                readyToLoad = true
                return
            }

            readyToLoad = false
            // The previous load time goes with the request so that onAdRequestFailed can restore
            // it.
            val requestUptime = loadStartTime
            loadStartTime = SystemClock.elapsedRealtime()
            setAdVisibility(true)
            allowReload = true
            val adTask = if (useNativeAd()) {
                AdManager.showNativeAd(
                    activity, adContainer, getAdUnitId(), layoutResId, force,
                    CloseCameraJob(this, requestUptime, 0)
                )
            } else {
                AdManager.showBanner(
                    activity, adContainer, getAdUnitId(), force, layoutResId,
                    CloseCameraJob(this, requestUptime, 1)
                )
            }
            // A null result leaves the earlier task in adHolder, so the slot stays visible after a
            // failed refresh.
            if (adTask != null) {
                adHolder = adTask
            }
            val hasAd = adHolder != null
            setAdVisibility(hasAd)
            // With no ad held, the next tick loads without the scheduled delay.
            readyToLoad = !hasAd
        }.onFailure { it.message }
    }

    fun scheduleLoad(delayMs: Long, startImmediately: Boolean) {
        if (loadJob?.isActive == true) return
        loadJob = lifecycleScope.launch {
            // The delay applies only while a request is in flight and reloads are allowed.
            // Otherwise the first load runs at once.
            if (delayMs > 0 && !readyToLoad && allowReload) delay(delayMs)
            // Reloads the ad every 20 seconds while the scope is active
            while (isActive) {
                loadAd(force = false)
                delay(20_000L)
            }
        }
    }

    /**
     * An ad this fragment requested failed: the 20 s window counts from [prevLoadTime], the load
     * before that request, and the next tick retries.
     */
    fun onAdRequestFailed(prevLoadTime: Long) {
        // For example, with loads at 10 000 and 30 000 ms and the second one failing,
        // loadStartTime goes back to 10 000, so a resume at 32 000 gets a remaining time of -2 000
        // and does not wait.
        loadStartTime = prevLoadTime
        readyToLoad = true
    }
}
