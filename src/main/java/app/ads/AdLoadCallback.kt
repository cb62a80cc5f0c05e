package app.ads

/**
 * Owner of the ad that [controller] requested for its slot. [prevLoadTime] is the controller's last
 * load time before this request; [kind] is 0 for a native slot and 1 for a banner.
 */
class AdLoadCallback(val controller: AdDisplayController, val prevLoadTime: Long, val kind: Int) : AdOwner {

    override fun onAdLoaded() = controller.setAdVisible(true)

    override fun onAdShow() = controller.setAdVisible(true)

    /** The 20 s window counts from the last load again, and the next refresh retries at once. */
    override fun onAdFailed() {
        controller.lastLoadTime = prevLoadTime
        controller.shouldRetry = true
    }

    /** The scene is blocked: the slot stays empty. */
    override fun release() = controller.setAdVisible(false)
}
