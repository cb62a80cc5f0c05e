package app.bootstrap

import android.app.Application
import app.ads.AdLoader
import app.ads2.AdEventLog
import app.ads2.AdRequestInfo
import app.floating.SwitchLambda
import app.floating.SwitchSupplier
import app.service.ServiceStarter
import app.support.RemoteConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

// Names the start chain (ActivityLifecycleTracker, AppStartupTask, ConfigUpdateHandler) uses for
// pieces that exist under other names.

/*
 * The clicked ad's request as the "ad_error_click" event reads it: the same keys as the ad layer's
 * "ad_click" event (BaseAdTask.reportClick, AdEventLog), so the same fields.
 */
val AdRequestInfo.msg: Int get() = adType
val AdRequestInfo.totalCount: Int get() = networkType
val AdRequestInfo.requestId: String get() = label
val AdRequestInfo.errorCount: Int get() = status
val AdRequestInfo.currentId: String get() = unitKey

/** The ad unit key as the number the events carry ("IAD_PUB_12" gives 12). */
fun AdEventLog.toCode(key: String?): Int = formatKey(key)

/** Remote Config settings: SwitchLambda's case [kind] sets the fetch interval on the builder. */
class RemoteConfigSettingsInit(private val kind: Int) : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        SwitchLambda(kind).invoke(builder)
    }
}

/** A fetch or activation of Remote Config is over: the fetched values are stored. */
class RemoteConfigFetchListener(@Suppress("UNUSED_PARAMETER") kind: Int) : OnCompleteListener<Boolean?> {
    override fun onComplete(task: Task<Boolean?>) {
        RemoteConfig.onRemoteConfigFetched(task)
    }
}

/** A callback handed to EventReporter: SwitchSupplier's case [kind], its result dropped. */
class TrackingCallback(private val kind: Int) : () -> Unit {
    override fun invoke() {
        SwitchSupplier(kind).invoke()
    }
}

/** The caller of the return-to-app open ad: nothing waits for it, so onShow and onClose do nothing. */
class BackOpenAdCallback : AdLoader

/** Run every minute on OPPO and vivo ROMs, which stop background services: starts the stay service again. */
class ServiceKeepAliveTask(
    @Suppress("UNUSED_PARAMETER") application: Application,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Runnable {
    override fun run() {
        ServiceStarter.startForegroundService()
    }
}
