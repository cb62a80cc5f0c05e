package app.revenue

import app.adinfo.OMAdInfo
import app.ads2.OmAdInfo
import app.helpers.AppUtils

/** Revenue of a shown ad, reported through AppUtils.trackAdRevenue. */
object RevenueTracker {
    /**
     * [info] carries the price, network and unit; it has no format, so the report's format is
     * "unknown".
     */
    @JvmStatic
    fun trackAdRevenue(info: OmAdInfo) {
        AppUtils.trackAdRevenue(OMAdInfo(info.price, info.networkType, 0, info.unitKey))
    }
}
