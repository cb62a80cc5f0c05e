package app.ads

/** The end of one interstitial ("insert") show: closed after showing, or not shown at all. */
interface AdResultCallback {
    fun onAdClose()

    fun onAdFailed()
}
