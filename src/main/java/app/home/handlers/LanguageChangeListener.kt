package app.home.handlers

// Language change listener for HomeFragment
class LanguageChangeListener(
    private val fragment: HomeFragment,
    private val actionId: Int
) : Function2<String, String, Unit> {

    /**
     * Both dialogs refresh the titles the same way; actionId only tells which dialog the callback
     * came from.
     */
    override fun invoke(fromLang: String, toLang: String) {
        when (actionId) {
            0 -> { // Source language dialog
                fragment.updateTitles()
            }

            else -> { // Target language dialog
                fragment.updateTitles()
            }
        }
    }
}
