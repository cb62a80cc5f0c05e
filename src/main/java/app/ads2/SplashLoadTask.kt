/*
 * Builds a Mintegral splash handler for the unit with a load timeout of 30 and attaches the load
 * and show listeners. It stores the handler on the bridge and then runs the load block on the Main
 * dispatcher.
 */
package app.ads2

// The listener and load-block names this file uses.
import app.ads2.MintegralSplashListener as ActionRunnable
import com.mbridge.msdk.out.MBSplashHandler
import app.ads2.MintegralSplashListener as HistoryDao
import app.ads2.AdCoroutine as AdLoadBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadSplashAd(
    adUnitId: String,
    unitId: String,
    bridge: SplashAdHolder
) {
    val h = MBSplashHandler("", adUnitId).also { handler ->
        handler.setLoadTimeOut(30L)
        handler.setSplashLoadListener(HistoryDao(adUnitId, bridge))
        handler.setSplashShowListener(ActionRunnable(19, adUnitId, bridge))
    }
    // Stored before the Main block starts, so the handler is already on the bridge when that block
    // runs.
    bridge.setSplashHandler(h)

    withContext(Dispatchers.Main, AdLoadBlock(unitId, bridge, null, 5))
}
