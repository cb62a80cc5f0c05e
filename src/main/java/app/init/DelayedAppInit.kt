/*
 * Waits ten seconds in a coroutine, then sets the ad network factory's app key and initializes it.
 */
package app.init

import android.app.Application
import app.ads2.AdNetworkHolder
import kotlinx.coroutines.delay

class DelayedAppInit(
    private val application: Application
) {
    suspend fun run() {
        delay(10000L)
        AdNetworkHolder.factory.value.setAppKey("")
        AdNetworkHolder.factory.value.init(application)
    }
}
