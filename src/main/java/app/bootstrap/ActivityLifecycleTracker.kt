/*
 * Tracks which activities exist and whether any is visible, and runs ad and analytics work when
 * the app moves between foreground and background. Created activities are kept in
 * BaseApplication.activities, with currentActivity following creates, starts, resumes and
 * destroys. onActivityStarted and onActivityStopped count visible activities. The first start
 * after a background spell records the time, reports events, marks loading ad loaders ready,
 * preloads ads and sets pendingAdCheck, which the next onActivityResumed uses up to try the
 * back-open ad. A stop that leaves no visible activity while paused marks the app backgrounded,
 * resets loading loaders and may launch AdPreloadTask.
 */
package app.bootstrap

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AdManager
import app.ads.AdPlacement
import app.analytics.AppsFlyerEvents
import app.analytics.BackgroundEventTask
import app.analytics.EventReporter
import app.analytics.ForegroundEventTask
import app.ads2.AdConfigStore
import app.ads2.AdFactory
import app.ads2.AdLoader
import app.ads2.AdapterFactory
import app.ads2.AdapterFactory2
import app.ads2.AdapterFactory3
import app.ads2.BannerAdFactory
import app.bootstrap.TrackingCallback as HistoryViewModel
import app.ads2.AdEventLog as IdFormatter
import app.dialog2.BindingActivity
import app.overlay.OverlayManager
import app.support.DisplayUtils
import app.support.KvStore
import app.support.PromoController
import app.time.ServerTime
import app.upload.EventUploader
import app.util3.AppHelper
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.screen.MediaProjectionCreateActivity
import com.easy.all.language.translate.ui.screen.ScreenTransActivity
import com.easy.all.language.translate.ui.start.StartActivity
import com.easy.all.language.translate.ui.start.UninstallActivity
import com.easy.all.language.translate.ui.text.PopupTransActivity
import com.easy.all.language.translate.ui.tools.DialogHolderActivity
import com.easy.all.language.translate.ui.tools.PermissionGuideActivity
import com.easy.all.language.translate.ui.tools.SingleLanguageHolderActivity
import com.google.gson.JsonObject
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers

/**
 * All state lives in instance fields, so the count and flags stay consistent only if every
 * activity callback reaches this same instance.
 */
class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Started but not yet stopped activities. For example, A starts (1), B starts (2), A stops
     * (1), and the app stays foreground.
     */
    var activityCount = 0
    /**
     * True from the start that ends a background spell until the stop that brings activityCount to
     * zero; it makes the transition work run once per spell.
     */
    var inForeground = false
    /**
     * Set only by the foreground transition and cleared by the next resume, so the back-open ad is
     * tried at most once per return.
     */
    var pendingAdCheck = false
    /**
     * Starts true so that a stop before any resume still counts as paused; onActivityStopped needs
     * it, so going to background is declared only when no activity is resumed.
     */
    var isPaused = true

    /**
     * The back-open ad is never shown on these activities. The match is by exact class, so a
     * subclass of one of them is not excluded.
     */
    val excludedActivities = listOf<KClass<*>>(
        StartActivity::class,
        MediaProjectionCreateActivity::class,
        ScreenTransActivity::class,
        PopupTransActivity::class,
        UninstallActivity::class,
        PermissionGuideActivity::class,
        DialogHolderActivity::class,
        SingleLanguageHolderActivity::class,
    )

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // -1 means not loaded in this process. The store is read once, and only when it also holds
        // nothing is this a first launch, which saves the time and initializes tracking a single
        // time.
        if (BaseApplication.firstStartTime == -1L) {
            BaseApplication.firstStartTime = KvStore.getLong("KEY_FIRST_START_APP", -1L)
            if (BaseApplication.firstStartTime == -1L) {
                BaseApplication.firstStartTime = System.currentTimeMillis()
                KvStore.putValue(System.currentTimeMillis(), "KEY_FIRST_START_APP")
                EventReporter.initTracking(activity, HistoryViewModel(13))
            }
        }
        // List order follows creation, so onActivityDestroyed falls back to the most recently
        // created survivor, or null when none remain.
        BaseApplication.activities.add(activity)
        BaseApplication.currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        BaseApplication.activities.remove(activity)
        BaseApplication.currentActivity = BaseApplication.activities.lastOrNull()
        // Runs on every destroy, not only for the activity that set the callback.
        EventReporter.setCallback(null)
    }

    override fun onActivityPaused(activity: Activity) {
        isPaused = true
    }

    override fun onActivityResumed(activity: Activity) {
        BaseApplication.currentActivity = activity
        isPaused = false
        // The promo flag is cleared only when the resumed activity is MainActivity; resumes of
        // other activities leave it set.
        if (PromoController.pendingMainResume && activity is MainActivity) {
            PromoController.pendingMainResume = false
        }
        if (pendingAdCheck) {
            // Cleared before the attempt, so an excluded activity or an exception swallowed by
            // runCatching still uses up this return's chance.
            pendingAdCheck = false
            runCatching {
                if (activity is BindingActivity<*> && activity::class !in excludedActivities) {
                    // skipNextOpenAd is one-shot: when it blocks the ad it is cleared here, so the
                    // following return can show one.
                    if (!BaseApplication.skipNextOpenAd && !BaseApplication.suppressOpenAd) {
                        AdManager.recordSceneRequest("Ad_back_open")
                        BaseApplication.backOpenAd = AdManager.showOpenAd(activity, "Ad_back_open", true, BackOpenAdCallback())
                    } else {
                        BaseApplication.skipNextOpenAd = false
                    }
                }
            }
        }
        // Runs on every resume, so suppressOpenAd can block the ad check of only a single resume.
        BaseApplication.suppressOpenAd = false
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        BaseApplication.currentActivity = activity
        activityCount++
        val wasInForeground = inForeground
        inForeground = true
        BaseApplication.isAppForeground = true

        if (!wasInForeground) {
            // Pairs with SET_BACKGROUND_TIME, which is written when the app goes to background.
            KvStore.putValue(System.currentTimeMillis(), "SET_FOREGROUND_TIME")
            OverlayManager.getInstance().refresh()

            // Report a launch at most once every three hours
            val lastReport = KvStore.getLong("KEY_LAST_REPORT_INTERACT_LAUNCH", 0L)
            // 10_800_000 ms is 3 h. A report 2 h ago gives 7_200_000, which is not greater, so
            // nothing is sent. The key is written before reporting, so a failed report still waits
            // the full interval.
            if (System.currentTimeMillis() - lastReport > 10_800_000L) {
                KvStore.putValue(System.currentTimeMillis(), "KEY_LAST_REPORT_INTERACT_LAUNCH")
                val json = JsonObject()
                try {
                    json.addProperty("vmy9", "interact_launch")
                    // This event uses ServerTime; the click event below uses the device clock.
                    json.addProperty("timestamp", ServerTime.currentTimeMillis())
                    EventReporter.report(json, HistoryViewModel(24))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // A new MainScope is made on each transition, and the IO job is not tied to any
            // activity's lifecycle.
            MainScope().launch(Dispatchers.IO) { ForegroundEventTask().run() }
            AdConfigStore.isInBackground = false

            // Report an ad click that was followed by a return within five seconds
            val i7 = System.currentTimeMillis() - AdConfigStore.lastClickTime
            if (i7 < 5000L) {
                // Nothing is built when no clicked ad config is held.
                AdConfigStore.lastClickedAd?.let { config ->
                    val json = JsonObject()
                    json.addProperty("vmy9", "ad_error_click")
                    json.addProperty("timestamp", System.currentTimeMillis())
                    json.addProperty("x8op", AdConfigStore.sessionId)
                    json.addProperty("itod", config.sourceId)
                    json.addProperty("le1c", config.msg)
                    json.addProperty("co4o", config.totalCount)
                    json.addProperty("dbng", config.totalCount)
                    json.addProperty("qswu", config.requestId)
                    json.addProperty("eedb", config.errorCount)
                    json.addProperty("b8z2", IdFormatter.toCode(config.currentId))
                    json.addProperty("s8ga", i7)
                    // The event is built but dropped when reporter is null.
                    if (AdConfigStore.reporter != null) {
                        EventUploader.upload(json)
                    }
                }
            }
            AdConfigStore.lastClickTime = 0L

            (AdFactory.instance.loaders as HashMap<*, AdLoader?>).forEach { (_, loader) -> if (loader != null && loader.loading) loader.setReady(true) }
            (AdapterFactory.instance.loaders as HashMap<*, AdLoader?>).forEach { (_, loader) -> if (loader != null && loader.loading) loader.setReady(true) }
            (AdapterFactory2.instance.loaders as HashMap<*, AdLoader?>).forEach { (_, loader) -> if (loader != null && loader.loading) loader.setReady(true) }
            (AdapterFactory3.instance.loaders as HashMap<*, AdLoader?>).forEach { (_, loader) -> if (loader != null && loader.loading) loader.setReady(true) }
            (BannerAdFactory.instance.loaders as HashMap<*, AdLoader?>).forEach { (_, loader) -> if (loader != null && loader.loading) loader.setReady(true) }

            // Called only on the foreground transition, not for each started activity.
            AppsFlyerEvents.trackSignUpAndRetention(activity)

            // Open and interstitial ads are preloaded on every return. Native and banner ads load
            // only while MainActivity is open and the starting activity is not StartActivity.
            AdManager.preloadOpenAd()
            AdManager.loadInsertAd(AdPlacement.DEFAULT)

            if (AppHelper.isActivityOpen(MainActivity::class.java) && activity !is StartActivity) {
                AdManager.loadNativeAd()
                AdManager.loadBannerAd()
            }
            // Arms the back-open ad for the onActivityResumed that follows this start.
            pendingAdCheck = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
        activityCount--
        if (activityCount == 0 && inForeground && isPaused) {
            inForeground = false
            BaseApplication.isAppForeground = false
            KvStore.putValue(System.currentTimeMillis(), "SET_BACKGROUND_TIME")
            OverlayManager.getInstance().refresh()

            MainScope().launch(Dispatchers.IO) { BackgroundEventTask().run() }
            // Counterpart of the false set on return. Loaders still loading are reset here,
            // mirroring setReady(true) in onActivityStarted.
            AdConfigStore.isInBackground = true

            (AdFactory.instance.loaders as HashMap<*, AdLoader?>).forEach { (_, loader) -> if (loader != null && loader.loading) loader.reset() }
            (AdapterFactory.instance.loaders as HashMap<*, AdLoader?>).forEach { (_, loader) -> if (loader != null && loader.loading) loader.reset() }
            (AdapterFactory2.instance.loaders as HashMap<*, AdLoader?>).forEach { (_, loader) -> if (loader != null && loader.loading) loader.reset() }
            (AdapterFactory3.instance.loaders as HashMap<*, AdLoader?>).forEach { (_, loader) -> if (loader != null && loader.loading) loader.reset() }
            (BannerAdFactory.instance.loaders as HashMap<*, AdLoader?>).forEach { (_, loader) -> if (loader != null && loader.loading) loader.reset() }

            // The same two flags that gate the back-open ad on resume also gate launching
            // AdPreloadTask.
            if (!BaseApplication.skipNextOpenAd && !BaseApplication.suppressOpenAd) {
                DisplayUtils.coroutineScope.launch { AdPreloadTask().run() }
            }
        }
    }
}
