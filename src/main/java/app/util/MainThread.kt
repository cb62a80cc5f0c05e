package app.util

import android.os.Handler
import android.os.Looper

/** The main-thread handler AppUtils.runOnMainThread posts to. */
object MainThread {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
