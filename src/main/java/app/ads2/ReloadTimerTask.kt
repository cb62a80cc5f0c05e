package app.ads2

import java.util.TimerTask

/** Fired 30 s after a load round while the loader stays ready: asks for the next round. */
class ReloadTimerTask(private val loader: AdLoader, @Suppress("UNUSED_PARAMETER") kind: Int) : TimerTask() {
    override fun run() {
        loader.scheduleCallback(true)
    }
}
