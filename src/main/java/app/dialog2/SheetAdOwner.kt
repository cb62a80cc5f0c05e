package app.dialog2

import app.ads.AdOwner

/**
 * Owner of the ad that [fragment] requested for its slot. [prevLoadTime] is the fragment's load
 * time before this request; [kind] is 0 for a native slot and 1 for a banner.
 */
class SheetAdOwner(val fragment: AdBottomSheetFragment<*>, val prevLoadTime: Long, val kind: Int) : AdOwner {

    override fun onAdLoaded() = fragment.setAdVisibility(true)

    override fun onAdShow() = fragment.setAdVisibility(true)

    override fun onAdFailed() = fragment.onAdRequestFailed(prevLoadTime)

    /** The scene is blocked: the slot stays empty. */
    override fun release() = fragment.setAdVisibility(false)
}
