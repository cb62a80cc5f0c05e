package app.ads

/**
 * What a screen hears about the ad it asked for (AdManager.showNativeAd/showBanner, the full-screen ad
 * screens through AdEventListener2). Every event is optional.
 */
interface AdOwner {
    fun onAdLoaded() {}

    fun onAdFailed() {}

    fun onAdShow() {}

    fun onAdDismissed() {}

    /** No ad will be shown for this request. */
    fun onComplete() {}

    /** The request was refused before anything loaded (a blocked scene). */
    fun release() {}
}
