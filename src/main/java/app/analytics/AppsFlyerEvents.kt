/*
 * Sends the AppsFlyer SIGN_UP and DAY2_RETENTION events and records each in KvStore, so later runs
 * skip an event once it is recorded. initialize marks this object and EventReporter initialized,
 * copies attribution data into AdConfigStore, runs the startup action, requests a registration
 * send and schedules a one-minute repeating flush. It then calls trackSignUpAndRetention, which
 * sends nothing until both initialized flags are set and a device id exists. Each event has an
 * atomic in-progress flag, so concurrent callers cannot send the same event together.
 */
package app.analytics

import android.content.ContextWrapper
import android.text.TextUtils
import app.adid.DeviceIds
import app.adid.DeviceInfo
import app.ads2.AdConfigStore
import app.floating.PackageLoader
import app.identity.UserIdentity
import app.startup.StartupCallback
import app.support.ActionWrapper
import app.support.KvStore
import app.tasks.FlushTask
import app.tracking.Tracker
import app.util3.AppHelper
import com.appsflyer.AppsFlyerLib
import com.easy.all.language.translate.BaseApplication
import java.util.HashMap
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object AppsFlyerEvents {

    @JvmField @Volatile var initialized = false
    @JvmField val signUpInProgress = AtomicBoolean(false)
    @JvmField @Volatile var signUpTracked = false
    @JvmField val retentionInProgress = AtomicBoolean(false)
    @JvmField @Volatile var day2RetentionTracked = false
    @JvmField @Volatile var started = false
    @JvmField @Volatile var appConfig: Tracker? = null

    @JvmStatic
    fun initialize(
        context: ContextWrapper?,
        callback: StartupCallback,
        adid: UserIdentity
    ) {
        if (!initialized) {
            initialized = true
        }
        // This runs before EventReporter.initialized is set below, so it returns early unless that
        // flag was already true; the call at the end repeats the check.
        trackSignUpAndRetention(context)

        val action = callback.action as Function0<*>
        EventReporter.initialized = true

        val region = adid.region
        val mediaSource = adid.mediaSource
        // Region and media source are stored only as a pair; if either is null, AdConfigStore
        // keeps its previous values.
        if (region != null && mediaSource != null) {
            AdConfigStore.region = region
            AdConfigStore.mediaSource = mediaSource
        }

        action.invoke()

        val onSuccess = PackageLoader(25)
        val onFailure = ActionWrapper(1, onSuccess)
        EventReporter.sendRegistration(
            com.google.gson.JsonArray(),
            onFailure
        )

        val scheduled = EventReporter.pendingFlush
        // A new fixed-rate task is scheduled only when none exists or the last one is done, so
        // repeated initialize calls do not stack flush tasks; the first flush runs after 60
        // seconds.
        if (scheduled == null || scheduled.isDone) {
            EventReporter.pendingFlush = EventReporter.scheduler.scheduleAtFixedRate(
                FlushTask(2), 60000L, 60000L, TimeUnit.MILLISECONDS
            )
        }
        trackSignUpAndRetention(AppHelper.getAppContext())
    }

    @JvmStatic
    fun trackSignUpAndRetention(context: ContextWrapper?) {
        if (context == null) return
        if (!EventReporter.initialized || !initialized) return
        // Both events send this id, so nothing is tracked without it.
        if (TextUtils.isEmpty(DeviceIds.getAppDud(context))) return

        // A sign-up stored in an earlier run sets the in-memory flag without sending again.
        if (!signUpTracked && KvStore.getBoolean("KEY_AF_SIGN_UP", false)) {
            signUpTracked = true
        }

        // Only the caller that flips the flag from false to true sends; the finally block clears
        // it, so after a failure a later call can try again.
        if (!signUpTracked && signUpInProgress.compareAndSet(false, true)) {
            try {
                val appCtx: ContextWrapper = BaseApplication.instance
                AppsFlyerLib.getInstance().logEvent(
                    appCtx,
                    "SIGN_UP",
                    HashMap<String, Any?>().apply {
                        put("deviceid", DeviceIds.getAppDud(BaseApplication.instance))
                        put("guid", DeviceInfo.instance.guid)
                        put("version", 10106009)
                    }
                )
                // The sign-up time stored here is the install date that the retention check below
                // reads.
                KvStore.putValue(System.currentTimeMillis(), "KEY_AF_INSTALL_DATE")
                KvStore.putValue(true, "KEY_AF_SIGN_UP")
                signUpTracked = true
            } catch (t: Throwable) {
                t.printStackTrace()
            } finally {
                signUpInProgress.set(false)
            }
        }

        if (!initialized) return

        if (!day2RetentionTracked && KvStore.getBoolean("KEY_AF_DAY2_RETENTION", false)) {
            day2RetentionTracked = true
        }

        if (!day2RetentionTracked && retentionInProgress.compareAndSet(false, true)) {
            try {
                // If no sign-up was recorded, 0 gives a day count near zero, the difference is
                // thousands and the event is not sent.
                val installDate = KvStore.getLong("KEY_AF_INSTALL_DATE", 0L)
                val now = System.currentTimeMillis()
                val offset = TimeZone.getDefault().rawOffset
                // Local calendar days since the epoch
                val daysInstall = (installDate + offset) / 86_400_000L
                val daysNow = (now + offset) / 86_400_000L

                // Only the next local day counts. Installed at 23:00 and checked at 01:00 gives 1,
                // so the event is sent. A first check two days later gives 2, and since the flag
                // stays false it is never sent.
                if (daysNow - daysInstall == 1L) {
                    AppsFlyerLib.getInstance().logEvent(
                        context,
                        "DAY2_RETENTION",
                        HashMap<String, Any?>().apply {
                            put("deviceid", DeviceIds.getAppDud(BaseApplication.instance))
                            put("guid", DeviceInfo.instance.guid)
                        }
                    )
                    KvStore.putValue(true, "KEY_AF_DAY2_RETENTION")
                    day2RetentionTracked = true
                }
            } catch (t: Exception) {
                t.printStackTrace()
            } finally {
                retentionInProgress.set(false)
            }
        }
    }
}
