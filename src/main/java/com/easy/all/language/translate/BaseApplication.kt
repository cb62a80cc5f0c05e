package com.easy.all.language.translate

import android.app.Activity
import android.app.Application
import android.content.Context
import app.support.AppPrefs
import app.init.AppInit
import androidx.work.Configuration
import kotlinx.coroutines.Job
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/** The app's Application: app-wide state that screens, services and the ad code share. */
class BaseApplication : Application(), Configuration.Provider {

    /** WorkManager starts on first use with the default configuration (AppStartupTask schedules its worker). */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun attachBaseContext(base: Context?) {
        // "app_prefs" holds the app language, so it is opened before anything reads resources.
        if (base != null) {
            AppPrefs.prefs = base.getSharedPreferences(AppPrefs.NAME, Context.MODE_PRIVATE)
        } else {
            AppPrefs.unavailable = true
        }
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppInit.run(this)
    }

    companion object {
        lateinit var instance: BaseApplication

        val app: BaseApplication get() = instance
        val context: BaseApplication get() = instance
        val n: BaseApplication get() = instance

        @JvmStatic
        fun appContext(): Context = instance

        @JvmStatic
        fun getAppContext(): Context = instance

        /** The context in the app language chosen in settings, once one was applied. */
        var configContext: Context? = null

        @JvmStatic
        fun localizedContext(): Context = configContext ?: instance

        var currentContext: Context? = null

        /** Open activities, oldest first (ActivityLifecycleTracker keeps it). */
        @JvmField
        val activities: MutableList<Activity> = Collections.synchronizedList(ArrayList())

        var currentActivity: Activity? = null

        /** Whether an activity of the app is started: one value, read under three names. */
        var isAppForeground = false
        var isForeground: Boolean
            get() = isAppForeground
            set(value) { isAppForeground = value }
        var isInForeground: Boolean
            get() = isAppForeground
            set(value) { isAppForeground = value }

        /** Time of the first start (KvStore KEY_FIRST_START_APP), -1 until read: one value under three names. */
        var firstStartTime = -1L
        var firstLaunchTime: Long
            get() = firstStartTime
            set(value) { firstStartTime = value }
        var A: Long
            get() = firstStartTime
            set(value) { firstStartTime = value }

        /**
         * Skip the open ad when the user comes back: one value under three names (set as isLeavingApp before the app
         * sends the user elsewhere, cleared as isCoolingDown or skipNextOpenAd by the reset tasks, read by the tracker).
         */
        var skipNextOpenAd = false
        var isLeavingApp: Boolean
            get() = skipNextOpenAd
            set(value) { skipNextOpenAd = value }
        var isCoolingDown: Boolean
            get() = skipNextOpenAd
            set(value) { skipNextOpenAd = value }
        var suppressOpenAd = false
        var backOpenAd = false
        var openAdShowing = false
        var fullScreenAdShowing = false

        /** Whether the ad SDKs are initialised: one value under three names. */
        var adSdkReady = false
        var adsInitialized: Boolean
            get() = adSdkReady
            set(value) { adSdkReady = value }
        var isAdInitialized: Boolean
            get() = adSdkReady
            set(value) { adSdkReady = value }

        var adEnabled = true
        var adsSuspended = false
        /** The foreground flag and the app-wide ad suspension under the names the bottom sheet, lists and bubble read. */
        var w: Boolean
            get() = isAppForeground
            set(value) { isAppForeground = value }
        var D: Boolean
            get() = adsSuspended
            set(value) { adsSuspended = value }

        var isInitialized: Boolean
            get() = isAppForeground
            set(value) { isAppForeground = value }
        var leavingAppResetJob: Job? = null
        var startupEnabled = false
        var isTimePass = false
        @JvmField
        var clipboardReadable = false
        var mFileTransFromSamplePage = false

        val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        var scheduledTask: ScheduledFuture<*>? = null
    }
}
