package app.callback

import android.view.View
import android.view.ViewGroup
import app.ads.AdOwner

/** The ad row of the today-in-history list: the row collapses when no ad comes. */
class AdContainerCallback(private val container: ViewGroup) : AdOwner {
    override fun onAdFailed() {
        container.visibility = View.GONE
    }

    override fun release() {
        container.visibility = View.GONE
    }
}
