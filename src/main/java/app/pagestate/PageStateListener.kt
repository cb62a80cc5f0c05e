package app.pagestate

/** Taps on a list footer (TabClickListener): 0 the primary action, others the secondary one. */
interface PageStateListener {
    fun onPrimaryClick()

    fun onSecondaryClick()
}
