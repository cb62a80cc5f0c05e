/*
 * Estimates the server clock from each response's Date header, keeping only the sample from the
 * fastest round trip seen so far. Once offsetKnown is true, the current server time is roughly
 * SystemClock.elapsedRealtime() plus serverClockOffset.
 */
package app.network

import android.os.SystemClock
import okhttp3.Interceptor
import okhttp3.Response

object ServerTimeInterceptor : Interceptor {
    var serverClockOffset = 0L
    var offsetKnown = false

    @Volatile
    var minRoundTripMillis: Long = Long.MAX_VALUE

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain
        val request = realChain.request()
        val beforeNetworkMillis = SystemClock.elapsedRealtime()
        val response = realChain.proceed(request)
        val afterNetworkMillis = SystemClock.elapsedRealtime()
        val roundTripMillis = afterNetworkMillis - beforeNetworkMillis
        val respHeaders = response.headers
        // Only a faster round trip than any before refines the clock offset.
        if (roundTripMillis >= minRoundTripMillis) {
            return response
        }
        try {
            // This is null when the header is absent or cannot be parsed, and then the stored
            // offset stays unchanged.
            val scheildeDate = respHeaders.getDate("Date")
            if (scheildeDate != null) {
                val serverDate = scheildeDate.time
                synchronized(this@ServerTimeInterceptor) {
                    // Recheck under the lock, because another thread may have stored a faster trip
                    // since the unlocked test.
                    if (roundTripMillis >= minRoundTripMillis) return response
                    serverClockOffset = serverDate - SystemClock.elapsedRealtime()
                    offsetKnown = true
                    minRoundTripMillis = roundTripMillis
                }
            }
        } catch (
            ignored: Throwable
        ) {
        }
        return response
    }
}
