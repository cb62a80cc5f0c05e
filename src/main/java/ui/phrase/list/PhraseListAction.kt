package ui.phrase.list

import androidx.lifecycle.lifecycleScope
import app.dialog3.LanguagePickerDialog
import app.language.LanguageSettings
import kotlinx.coroutines.launch

/**
 * The Phrases tab's actions: kind 0 shows a new list of groups (and opens the group a jump asked
 * for, see [PhraseListFragment.pendingItemId]); kind 1 (the language label) picks the target
 * language.
 */
class PhraseListAction(private val fragment: PhraseListFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val groups = value as List<PhraseGroupItem>?
                (fragment.binding.recyclerView.adapter as GroupAdapter?)?.submitList(groups)
                if (groups != null && fragment.pendingItemId != null) {
                    fragment.lifecycleScope.launch { fragment.expandDelayed() }
                }
            }
            else -> {
                val manager = fragment.activity?.supportFragmentManager ?: return
                LanguagePickerDialog().apply {
                    setLanguageCode(LanguageSettings.targetLanguage)
                    // Saved as the target language by the dialog, which then posts the change.
                    isSourceEnabled = true
                    isTargetEnabled = false
                }.showSafely(manager)
            }
        }
    }
}
