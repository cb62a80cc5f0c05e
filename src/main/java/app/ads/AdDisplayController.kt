/*
 * Keeps one ad slot (a container plus up to two companion views) in step with the screen that owns
 * it. attach stores the host, slot views and scene, and registers an AdLifecycleObserver on the
 * host activity. refresh debounces requests and either reloads at once or hands a delay to
 * scheduleLoad, which keeps at most one AdRefreshLoopCoroutine job active. loadAd runs a fixed
 * series of gates before asking AdManager for a native or banner ad, and setAdVisible shows or
 * hides all three views together. The flags loadAd sets, shouldRetry and loadEnabled, decide
 * whether refresh cuts a running job short.
 */
package app.ads

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ads2.BaseAdTask
import app.base.BaseActivity
import app.base.BaseFragment
import app.binding.MainBinding
import app.support.KvStore
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.main.MainActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The primary constructor leaves every slot field empty; until attach runs, container is null, so
 * setAdVisible and loadAd return at once.
 */
class AdDisplayController() {

    /** MainActivity's slot: the tab banner under the tabs. */
    constructor(host: MainActivity) : this() {
        // Fixes the scene to Tab_banner, which loadAd gates on a stored switch, and uses the
        // banner loader with the default layout.
        attach(host, null, false, "Tab_banner", (host.binding as MainBinding).flBanner)
    }

    /**
     * Only the activity gets the lifecycle observer in attach; it is checked before any view
     * change and supplies the lifecycle scope first.
     */
    var host: BaseActivity? = null
    /**
     * A detached fragment blocks visibility changes and loading, and a paused or hidden one defers
     * the load.
     */
    var lifecycleHost: BaseFragment? = null

    // --- Views ---
    var container: ViewGroup? = null
    var primaryView: View? = null
    var secondaryView: View? = null
    /**
     * Layout passed to AdManager by both loaders; attach sets it back to the same default unless
     * given another.
     */
    var layoutResId = 2131559091

    // --- Config & Fields ---
    var sceneId = ""
    /**
     * true routes loadAd to AdManager.showNativeAd, false to AdManager.showBanner.
     */
    var useAlternateLoader = false
    /**
     * All three times come from SystemClock.elapsedRealtime: lastLoadTime marks the last real load
     * and sets refresh's 20 s window, lastAttemptTime feeds loadAd's 0.5 s throttle, and
     * lastRequestTime feeds refresh's 0.5 s debounce.
     */
    var lastLoadTime = 0L
    var lastAttemptTime = 0L
    var lastRequestTime = 0L

    // --- Ads ---
    var adHandle: BaseAdTask? = null

    /**
     * Cleared by loadAd when the slot must stay empty; while it is false, refresh cancels any
     * running job and calls loadAd directly.
     */
    var loadEnabled = true
    /**
     * Set when loadAd was held back by a passing condition or got no ad; refresh then reloads
     * immediately instead of waiting out the window.
     */
    var shouldRetry = true

    // --- Coroutine Job ---
    var loadJob: Job? = null

    // --- Lifecycle Observer ---
    var refreshTask: AdLifecycleObserver? = null

    /** Other name of [loadEnabled]. */
    var enabled: Boolean
        get() = loadEnabled
        set(value) {
            loadEnabled = value
        }

    /**
     * Stores the slot settings without loading anything; autoRefresh is only handed to the new
     * AdLifecycleObserver.
     */
    fun attach(
        host: BaseActivity?,
        fragment: BaseFragment?,
        useAlternateLoader: Boolean = false,
        sceneId: String,
        container: ViewGroup?,
        primaryView: View? = null,
        secondaryView: View? = null,
        layoutResId: Int = 2131559091,
        autoRefresh: Boolean = true
    ) {
        this.host = host
        this.lifecycleHost = fragment
        this.useAlternateLoader = useAlternateLoader
        this.sceneId = sceneId
        this.container = container
        this.primaryView = primaryView
        this.secondaryView = secondaryView
        this.layoutResId = layoutResId

        // The observer is added to the activity lifecycle only, so an attach with a fragment and
        // no host registers nothing.
        refreshTask = AdLifecycleObserver(autoRefresh, this).also { observer ->
            host?.lifecycle?.addObserver(observer)
        }
    }

    // The screens attach in these shapes; each is the attach above with its other arguments left out.

    /** Fav, His (named) and Dialog (positional): scene, slot and the view shown with it. */
    fun attach(host: BaseActivity, adGroup: String, container: ViewGroup?, divider: View?) =
        attach(host, null, false, adGroup, container, divider)

    /** Txt (positional) and Wordle_result (named). */
    fun attach(activity: BaseActivity, isLoading: Boolean, key: String, banner: ViewGroup?, shimmer: View?) =
        attach(activity, null, isLoading, key, banner, shimmer)

    /** Bot. */
    fun attach(activity: BaseActivity, exchangeScene: String, adContainer: ViewGroup?, enableGuide: Boolean, dismissWhenReady: View?) =
        attach(activity, null, enableGuide, exchangeScene, adContainer, dismissWhenReady)

    /** Offline. */
    fun loadBanner(host: BaseActivity, useAlternateLoader: Boolean, sceneId: String, container: ViewGroup?, primaryView: View?) =
        attach(host, null, useAlternateLoader, sceneId, container, primaryView)

    /**
     * The companion attach forwards only its first six values; layoutResId and defaults are not
     * passed on, so attach's default layout and autoRefresh true always apply.
     */
    companion object {
        /** Cam: called as the compiled default-argument form; [layoutResId] 0 and [defaults] mean the default layout. */
        @JvmStatic
        fun attach(controller: AdDisplayController, host: BaseActivity, useAlternateLoader: Boolean, sceneId: String, container: ViewGroup?, primaryView: View?, secondaryView: View?, layoutResId: Int, defaults: Int) =
            controller.attach(host, null, useAlternateLoader, sceneId, container, primaryView, secondaryView)
    }

    /**
     * Example: with force false and the last load 5 s ago, reloadDelay is 15000 ms; a second call
     * 300 ms later only re-syncs visibility with adHandle.
     */
    fun refresh(force: Boolean) {
        try {
            val now = SystemClock.elapsedRealtime()
            val delta = now - lastRequestTime

            // Debounce: if called within 500ms, just ensure visibility matches state
            if (delta in 1L..499L) {
                // The timestamp moves even on a debounced call, so calls 300 ms apart stay
                // debounced until a gap of 500 ms or more.
                lastRequestTime = now
                setAdVisible(adHandle != null)
                return
            }

            lastRequestTime = now

            // Compute reload delay (20s window if not forced)
            val reloadDelay = if (force) 0L else {
                // Example: a load 25 s ago gives 20000 - 25000 = -5000, meaning the window has
                // already passed.
                val elapsed = SystemClock.elapsedRealtime() - lastLoadTime
                20_000L - elapsed
            }

            val job = loadJob
            if (job != null && job.isActive) {
                // Delay over, retry pending or loading disabled: cancel the running job and reload now
                if (reloadDelay <= 0 || shouldRetry || !loadEnabled) {
                    loadJob?.cancel(null)
                    loadAd(false)

                    // After cancel the old job no longer counts as active, so this starts a fresh
                    // job with a full 20 s delay behind the immediate load.
                    scheduleLoad(20_000L, force)
                }
            } else {
                // No running job: schedule with the computed delay, which is zero when forced and
                // may be negative when overdue.
                scheduleLoad(reloadDelay, force)
            }
        } catch (t: Throwable) {
            t.message
        }
    }

    /**
     * Does nothing without a container, when the host is finishing or when the fragment is
     * detached; GONE also frees the views' layout space.
     */
    fun setAdVisible(visible: Boolean) {
        if (this.container == null) return

        // host/fragment life-cycle guards (validity)
        host?.let { if (it.isFinishingOrDestroyed()) return }
        lifecycleHost?.let { if (it.isDetached) return }

        // Update Container
        this.container?.visibility = if (visible) View.VISIBLE else View.GONE

        // Update Sub-Views
        this.primaryView?.visibility = if (visible) View.VISIBLE else View.GONE
        this.secondaryView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // =========================================================
    // loadAd(Z)
    // =========================================================
    fun loadAd(force: Boolean) {
        // Gates run in order: slot switch, USER_LEVEL, app-wide suspension, foreground,
        // full-screen ad, throttle, host state. The first two turn loading off; the rest keep the
        // current ad's visibility and set shouldRetry so the next refresh reloads at once.
        try {
            if (this.container == null) return

            // Host state / Fragment state
            host?.let { if (it.isFinishingOrDestroyed()) return }
            lifecycleHost?.let { if (it.isDetached) return }

            // ---- Tab banner is shown only when its switch value is 1
            if ("Tab_banner" == sceneId) {
                // Any value but 1, including a missing key read as 0, hides the slot and turns
                // loading off.
                val pref = KvStore.getInt("kiuikushjuasyfe", 0)
                if (pref != 1) {
                    setAdVisible(false)
                    loadEnabled = false
                    return
                }
            }

            // ---- No ads once USER_LEVEL is above 0
            val levelArg = run {
                val hasKMV = KvStore.getInt("USER_LEVEL", 0) > 0
                hasKMV
            }
            if (levelArg) {
                setAdVisible(false)
                loadEnabled = false
                return
            }

            // ---- Ads suspended app-wide
            val banObserverFlag = BaseApplication.adsSuspended
            if (banObserverFlag) {
                setAdVisible(adHandle != null)
                shouldRetry = true
                return
            }

            // ---- App not in foreground
            if (!BaseApplication.isInForeground) {
                setAdVisible(adHandle != null)
                shouldRetry = true
                return
            }

            // ---- Full-screen ad on screen
            if (AdManager.isFullScreenAdShowing) {
                setAdVisible(adHandle != null)
                shouldRetry = true
                return
            }

            // ---- Throttle: skip if called again within 0.5s unless forced
            if (!force) {
                // Forced calls skip the throttle and leave lastAttemptTime unchanged.
                val now = SystemClock.elapsedRealtime()
                val dt = now - lastAttemptTime
                if (dt in 1L..499L) {
                    // As in refresh, a throttled call still moves lastAttemptTime, so a chain of
                    // calls under 500 ms apart keeps being skipped.
                    lastAttemptTime = now
                    // Throttled: just ensure visibility state matches
                    setAdVisible(adHandle != null)
                    return
                } else {
                    lastAttemptTime = now
                }
            }

            // ---- Host activity / fragment states
            host?.let { act ->
                if (act.isStopped) {
                    setAdVisible(adHandle != null)
                    shouldRetry = true
                    return
                }
            }
            lifecycleHost?.let { df ->
                if (df.isPaused) {
                    setAdVisible(adHandle != null)
                    shouldRetry = true
                    return
                }
                if (df.isHidden) {
                    setAdVisible(adHandle != null)
                    shouldRetry = true
                    return
                }
            }

            // ---- Proceed loading path
            shouldRetry = false
            // The old load time goes to AdLoadCallback, while the new lastLoadTime restarts
            // refresh's 20 s window.
            val prevLoadTime = lastLoadTime
            lastLoadTime = SystemClock.elapsedRealtime()

            // Show container and mark loadEnabled
            setAdVisible(true)
            loadEnabled = true

            if (useAlternateLoader) {
                val callback = AdLoadCallback(this, prevLoadTime, 0)
                // Falls back to the fragment's activity when no activity host was attached.
                val act = host ?: lifecycleHost?.activity
                val result = AdManager.showNativeAd(
                    act,
                    container,
                    sceneId,
                    layoutResId,
                    force,
                    callback
                )
                // A null result keeps any earlier handle, so an ad loaded before keeps the slot
                // visible.
                if (result != null) {
                    adHandle = result
                }
            } else {
                val act = host ?: lifecycleHost?.activity
                val result = AdManager.showBanner(
                    act,
                    container,
                    sceneId,
                    force,
                    layoutResId,
                    AdLoadCallback(this, prevLoadTime, 1)
                )
                if (result != null) {
                    adHandle = result
                }
            }

            // Visibility follows whether an ad is held
            val hasHandle = adHandle != null
            setAdVisible(hasHandle)
            // No handle after the request makes the next refresh reload immediately.
            shouldRetry = !hasHandle

        } catch (t: Throwable) {
            t.message
        }
    }

    // =========================================================
    // Coroutine: load again after the delay unless a job is running
    // =========================================================
    fun scheduleLoad(delayMs: Long, force: Boolean) {
        val current = loadJob
        // An active job is left running and its delay is not changed.
        if (current == null || !current.isActive) {
            // Activity first, then fragment; lifecycleScope cancels the job when that owner is
            // destroyed. With neither, loadJob becomes null and nothing is scheduled.
            val owner: LifecycleOwner? = host ?: lifecycleHost
            val scope = owner?.lifecycleScope

            loadJob = scope?.launch {
                AdRefreshLoopCoroutine(delayMs, this@AdDisplayController, force).invokeSuspend(this)
            }
        }
    }
}
