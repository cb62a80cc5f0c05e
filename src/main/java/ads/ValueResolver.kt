package ads

import app.ads2.BidItem

/**
 * Applies one step of a creative-extraction filter chain (AuctionConfig, PlacementGroup) to an SDK ad
 * object. The steps' wire fields are not in this repository (BidItem carries none), so no step resolves:
 * the result is null and AppUtils.findAdapter builds no bid.
 */
object ValueResolver {
    @JvmStatic
    fun resolve(target: Any, step: BidItem): Any? = null
}
