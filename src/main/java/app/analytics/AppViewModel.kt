package app.analytics

/**
 * Bus event posted under this class's name once a full-screen ad is over, carrying the ad's
 * [placement] (AdManager and the uninstall / text screens listen to it). EventReporter also keeps
 * one per full-screen kind as a click counter ([trackClick]).
 */
class AppViewModel(val placement: String) {
    /** Clicks per placement. */
    val clicks = HashMap<String, Int>()

    companion object {
        /** Counts a click on [placement] in [counter]. */
        @JvmStatic
        fun trackClick(counter: AppViewModel, placement: String) {
            synchronized(counter.clicks) {
                counter.clicks[placement] = (counter.clicks[placement] ?: 0) + 1
            }
        }
    }
}
