package app.network

import android.os.SystemClock
import gc.K_2
import gc.w_2
import gc.x_2
import lc.b_2
import lc.e_2

/**
 * Estimates server time as elapsedRealtime() + serverClockOffset, using the Date header of the
 * fastest round trip seen so far.
 */
object ServerTimeInterceptor : x_2 {
    var serverClockOffset = 0L
    var offsetKnown = false

    @Volatile
    var minRoundTripMillis: Long = Long.MAX_VALUE

    override fun intercept(chain: w_2): K_2 {
        val realChain = chain as e_2
        val request = realChain.e
        val beforeNetworkMillis = SystemClock.elapsedRealtime()
        val response = realChain.b(request)
        val afterNetworkMillis = SystemClock.elapsedRealtime()
        val roundTripMillis = afterNetworkMillis - beforeNetworkMillis
        val respHeaders = response.y
        // Only a faster round trip than any before refines the clock offset.
        if (roundTripMillis >= minRoundTripMillis) {
            return response
        }
        try {
            val scheildeDate = respHeaders.a("Date")?.let { b_2.a(it) }
            if (scheildeDate != null) {
                val serverDate = scheildeDate.time
                synchronized(this@ServerTimeInterceptor) {
                    // For example, a Date of 1,000,000 ms read at elapsedRealtime 400 gives an
                    // offset of 999,600.
                    serverClockOffset = serverDate - SystemClock.elapsedRealtime()
                    offsetKnown = true
                }
                minRoundTripMillis = roundTripMillis
            }
        } catch (
            ignored: Throwable
        ) {
        }
        return response
    }
}
