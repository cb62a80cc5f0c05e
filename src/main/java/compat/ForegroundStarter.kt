/*
 * Puts a service in the foreground as a screen-capture service, showing the caller's notification.
 */
package compat

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.RequiresApi

/** startForeground with the media-projection service type (API 29+), notification id 1. */
object ForegroundStarter {
    /**
     * Callers must check the SDK level first, because older platforms lack this three-argument
     * overload.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun start(service: Service, notification: Notification) {
        service.startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
    }
}
