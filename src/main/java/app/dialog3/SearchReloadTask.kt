package app.dialog3

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditRowBinding

/**
 * The search run that DebouncedTextWatcher posts one second after the last edit: kind 23 filters
 * LanguageSelectDialog's list, kind 24 LanguagePickerDialog's list, by the search row's text.
 */
class SearchReloadTask(
    private val kind: Int,
    private val host: Any,
    private val holder: RecyclerView.ViewHolder
) : Runnable {
    override fun run() {
        when (kind) {
            23 -> {
                val dialog = host as LanguageSelectDialog
                dialog.filterText = searchText((holder as InputViewHolder).binding)
                dialog.loadContent()
            }
            else -> {
                val dialog = host as LanguagePickerDialog
                dialog.searchQuery = searchText((holder as SearchViewHolder).binding)
                dialog.setupViews()
            }
        }
    }

    private fun searchText(binding: EditRowBinding): String = (binding.childView as EditText).text.toString().trim()
}
