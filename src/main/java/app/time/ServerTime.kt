package app.time

import android.os.SystemClock
import app.network.ServerTimeInterceptor

/** The server's clock as ServerTimeInterceptor estimates it; the device clock until a response gave one. */
object ServerTime {
    @JvmStatic
    fun currentTimeMillis(): Long = synchronized(ServerTimeInterceptor) {
        if (ServerTimeInterceptor.offsetKnown) {
            SystemClock.elapsedRealtime() + ServerTimeInterceptor.serverClockOffset
        } else {
            System.currentTimeMillis()
        }
    }
}
