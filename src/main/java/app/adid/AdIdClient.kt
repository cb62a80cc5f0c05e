package app.adid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Reads the device's advertising id through Google Play services (AdvertisingIdClient). Call load off the main
 * thread; it blocks and throws when Play services can't be reached.
 */
object AdIdClient {

    /** The last advertising id read by load. */
    class Info(@JvmField val id: String?, @JvmField val limitAdTracking: Boolean)

    @JvmStatic
    @Volatile
    var info: Info = Info(null, false)
        private set

    @JvmStatic
    fun load(context: Context) {
        val read = AdvertisingIdClient.getAdvertisingIdInfo(context)
        info = Info(read.id, read.isLimitAdTrackingEnabled)
    }
}
