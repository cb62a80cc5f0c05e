/*
 * Performs deferred startup in one coroutine. After 1 s it adds a clipboard listener and, while
 * RemoteConfig.initialized is unset, configures Firebase Remote Config. After 2 s more it starts
 * the foreground service, the event uploader, the speech player and the overlay refresh, enqueues
 * a periodic notification check and, on OPPO or vivo ROMs, schedules a repeating task. Steps run
 * in order, and cancelling the coroutine during either delay skips everything after it.
 */
package app.bootstrap

import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.adid.SystemProperties
import app.bootstrap.RemoteConfigFetchListener as TaskDispatcher
import app.language.SpeechPlayer
import app.overlay.OverlayManager
import app.bootstrap.ServiceKeepAliveTask as PreviewLibTracker
import app.service.ServiceStarter
import app.support.ClipboardChangeListener
import app.support.ConfigUpdateHandler
import app.support.RemoteConfig
import app.upload.EventUploader
import app.util3.AppHelper
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.notify.NotifyCheckWorker
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

/**
 * Runs startup initialization in sequence with delays.
 */
class AppStartupTask(private val application: BaseApplication) {
    suspend fun run() {
        delay(1_000L)

        // Clipboard listener
        val context = AppHelper.getContext()
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .addPrimaryClipChangedListener(ClipboardChangeListener())

        // Firebase Remote Config, initialized once
        if (!RemoteConfig.initialized.getAndSet(true)) {
            val remoteConfig: FirebaseRemoteConfig? = Firebase.remoteConfig
            remoteConfig?.apply {
                setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSettingsInit(10)))
                setDefaultsAsync(RemoteConfig.defaults)
                // Settings, defaults and fetch are issued back to back; none of the async results
                // is awaited before the next call.
                fetchAndActivate()?.addOnCompleteListener(TaskDispatcher(11))
            }
            remoteConfig?.addOnConfigUpdateListener(ConfigUpdateHandler(remoteConfig, 0))
        }

        delay(2_000L)
        ServiceStarter.startForegroundService()
        EventUploader.start()

        SpeechPlayer.init(application)

        OverlayManager.getInstance().refresh()

        // Periodic notification check every 15 minutes while connected
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        // Fifteen minutes is the shortest interval WorkManager allows for periodic work. KEEP
        // leaves an already enqueued NotifyCheckWorker in place, so rerunning this does not reset
        // its schedule.
        val request = PeriodicWorkRequest.Builder(NotifyCheckWorker::class.java, 15L, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .addTag("NotifyCheckWorker")
            .build()
        WorkManager.getInstance(application)
            .enqueueUniquePeriodicWork("NotifyCheckWorker", ExistingPeriodicWorkPolicy.KEEP, request)

        // On OPPO and vivo ROMs, run a task every minute
        if (!TextUtils.isEmpty(SystemProperties.get("ro.build.version.opporom"))
            || !TextUtils.isEmpty(SystemProperties.get("ro.vivo.os.version"))
        ) {
            // The first run comes one minute after scheduling, then every minute. Each run of this
            // task overwrites the stored handle.
            BaseApplication.scheduledTask = BaseApplication.scheduler.scheduleAtFixedRate(
                PreviewLibTracker(application, 7), 60_000L, 60_000L, TimeUnit.MILLISECONDS
            )
        }
    }
}
