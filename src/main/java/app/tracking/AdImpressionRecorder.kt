package app.tracking

import app.ads2.OmAdInfo
import app.revenue.RevenueTracker

/** Banner and native impressions: their revenue goes the same way as the full-screen ads'. */
object AdImpressionRecorder {
    @JvmStatic
    fun record(info: OmAdInfo) {
        RevenueTracker.trackAdRevenue(info)
    }
}
