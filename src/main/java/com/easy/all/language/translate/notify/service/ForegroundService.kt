/*
 * Foreground service whose setup runs as coroutine tasks on DisplayUtils.coroutineScope:
 * ForegroundCreateTask from onCreate and ForegroundStartTask from the first qualifying
 * onStartCommand, with both skipped on API 27. An ACTION_STOP intent tears the service down and
 * clears the shared running flag, which NotifyCleanReceiver and WakeUpReceiver read.
 * startForegroundSafely posts notification 900 and re-enables the service component, swallowing
 * any failure. attachBaseContext sets AppPrefs and wraps the context with the app locale before
 * anything else runs.
 */
package com.easy.all.language.translate.notify.service

import app.support.DisplayUtils
import app.coroutines.CoroutineLauncher
import language.LanguageManager
import android.app.Notification
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.IBinder
import app.support.AppPrefs
import android.content.pm.ServiceInfo
import app.notify.ForegroundCreateTask
import app.notify.ForegroundStartTask
import java.util.concurrent.atomic.AtomicBoolean

class ForegroundService : Service() {

    /**
     * Per-instance guard: compareAndSet lets only the first start command of this instance launch
     * the start task, even if several arrive at once.
     */
    val started = AtomicBoolean(false)

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // On API 27 nothing is launched here. started is left to onStartCommand, which runs the
        // start task once per instance.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
            CoroutineLauncher.launch(
                DisplayUtils.coroutineScope,
                null,
                null,
                ForegroundCreateTask(this, null),
                3
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A stop request removes the notification, stops the service and clears running;
        // NOT_STICKY keeps the system from restarting the service for this command.
        if (intent?.action == "ACTION_STOP") {
            stopForeground(STOP_FOREGROUND_REMOVE)
            stopSelf()
            running = false
            return START_NOT_STICKY
        }

        // Both conditions must hold, so a later start command, or one arriving while running is
        // already true, launches nothing. On API 27 the flag is still set but no task runs.
        if (!running && started.compareAndSet(false, true)) {
            if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O_MR1) {
                CoroutineLauncher.launch(
                    DisplayUtils.coroutineScope,
                    null,
                    null,
                    ForegroundStartTask(this, null),
                    3
                )
            }
        }

        // STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /**
     * The system calls this when a time-limited foreground service runs out of time.
     * stopSelf(startId) stops the service only if startId is the latest start, and any exception
     * is swallowed.
     */
    override fun onTimeout(startId: Int) {
        super.onTimeout(startId)
        try {
            stopSelf(startId)
        } catch (_: Throwable) {
        }
    }

    fun startForegroundSafely(notification: Notification) {
        try {
            // Foreground is requested only while running is true; the component enabling below
            // runs either way.
            if (running) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Id 900 is the id that NotifyCleanReceiver treats as the static
                        // foreground notification.
                        startForeground(900, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST)
                    } else {
                        startForeground(900, notification)
                    }
                } catch (t: Throwable) {
                    // If the typed call throws, the call is retried without a service type.
                    try {
                        startForeground(900, notification)
                    } catch (_: Throwable) {
                    }
                }
            }

            // Shared companion lock, so concurrent calls enable the component one at a time.
            synchronized(lock) {
                try {
                    packageManager.setComponentEnabledSetting(
                        ComponentName(packageName, ForegroundService::class.java.name),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                } catch (_: Throwable) {
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun attachBaseContext(base: Context) {
        if (base != null) {
            // Preferences are read from the raw base context before it is wrapped with the app
            // locale.
            AppPrefs.prefs = base.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        } else {
            AppPrefs.unavailable = true
        }
        super.attachBaseContext(LanguageManager.applyLocale(base))
    }

    companion object {
        val lock = ByteArray(0)
        var running: Boolean = false
    }
}
