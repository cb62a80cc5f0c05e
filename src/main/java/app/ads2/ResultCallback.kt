/*
 * Passes init results to a target chosen by kind: kind 0 goes to a banner holder's notifyResult,
 * any other kind to a BaseAdTask. On failure the task's timeout timer is cancelled, its OM state
 * set to failed and error -10002 reported. On success the task loads, except that platform 20 on
 * the main thread loads in an IO coroutine.
 */
package app.ads2

import android.os.Looper
import app.ads2.BidAdapterBase as BannerAdHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ResultCallback(@JvmField val target: Any, private val kind: Int) : InitCallback {
    /** Other name of [target]. */
    @JvmField
    val adapter: Any = target


    override fun onInitFailed(s: String?) {
        when (kind) {
            0 -> (target as BannerAdHolder).notifyResult(false, s)
            else -> (target as BaseAdTask).let {
                // Setting the field to null means no later code cancels an already cancelled
                // timer.
                it.timeoutTimer?.cancel(); it.timeoutTimer = null
                it.omState = OmState.OM_FAILED
                it.listener?.onAdError(it, it.adData, -10002, s)
            }
        }
    }

    /** Other name of [onInitFailed]. */
    fun onInitError(message: String?) = onInitFailed(message ?: "")

    override fun onInitSuccess() {
        when (kind) {
            0 -> (target as BannerAdHolder).notifyResult(true, "")
            else -> (target as BaseAdTask).let {
                if (it.adData.platformId == 20 && Looper.myLooper() == Looper.getMainLooper()) {
                    GlobalScope.launch(
                        Dispatchers.IO,
                        block = AdOwnerCoroutine(0, null, it) as suspend CoroutineScope.() -> Unit
                    )
                } else {
                    // Other platforms, or platform 20 off the main thread, load right away on the
                    // calling thread.
                    it.load()
                }
            }
        }
    }
}
