package app.reporting

/** Click counts of one kind of ad slot (banner or native), per scene. */
class PopupActivityRef {
    /** Clicks per scene. */
    val clicks = HashMap<String, Int>()

    companion object {
        /** Counts a click on [scene] in [counter]. */
        @JvmStatic
        fun recordClick(counter: PopupActivityRef, scene: String) {
            synchronized(counter.clicks) {
                counter.clicks[scene] = (counter.clicks[scene] ?: 0) + 1
            }
        }
    }
}
