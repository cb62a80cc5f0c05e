package app.ads

/** The caller of an open-ad show (AdManager.showOpenAd/showAd): told when the ad shows and when it is over. */
interface AdLoader {
    fun onShow() {}

    /** The open ad closed, failed or never came; the caller goes on. */
    fun onClose() {}
}
