package app.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.notify.service.ForegroundService

/**
 * Starts and stops ForegroundService, the service behind the static ("stay") notification.
 * Starts that the system refuses (e.g. from the background) are dropped.
 */
object ServiceStarter {

    /** Keeps the service bound (alive) after its notification was swiped away. */
    private val keepAlive = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

    private var bound = false

    @JvmStatic
    fun start() {
        val context = BaseApplication.appContext()
        runCatching {
            ContextCompat.startForegroundService(context, Intent(context, ForegroundService::class.java))
        }.onFailure { it.printStackTrace() }
    }

    @JvmStatic
    fun startService() = start()

    @JvmStatic
    fun startForegroundService() = start()

    /** Asks the service to remove its notification and stop (it handles "ACTION_STOP"). */
    @JvmStatic
    fun stop(context: Context) {
        if (bound) {
            bound = false
            runCatching { context.applicationContext.unbindService(keepAlive) }.onFailure { it.printStackTrace() }
        }
        runCatching {
            context.startService(Intent(context, ForegroundService::class.java).setAction("ACTION_STOP"))
        }.onFailure { it.printStackTrace() }
    }

    /** Binds the running service from the app context, so it is not stopped while unseen. */
    @JvmStatic
    fun createBinding(context: Context) {
        val app = context.applicationContext
        runCatching {
            app.bindService(Intent(app, ForegroundService::class.java), keepAlive, Context.BIND_AUTO_CREATE)
            bound = true
        }.onFailure { it.printStackTrace() }
    }
}
