/*
 * Stores a chosen source and target language on the fragment and refreshes its labels; each kind
 * does the same.
 */
package app.floating

class LanguagePairUpdater(@JvmField val owner: HomeFragment, @JvmField val kind: Int) : Function2<String, String, Unit> {

    override fun invoke(fromL: String, toL: String) {
        when (kind) {
            0 -> {
                owner.sourceLanguage = fromL
                owner.targetLanguage = toL
                // Runs after both fields change, so the labels show the new pair.
                owner.updateLanguageLabels()
            }
            else -> {
                owner.targetLanguage == toL
                owner.sourceLanguage = fromL
                owner.targetLanguage = toL
                owner.updateLanguageLabels()
            }
        }
    }
}
