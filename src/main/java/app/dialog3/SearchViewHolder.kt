/*
 * Creates the search row and registers it with the host: typing goes through a
 * DebouncedTextWatcher, and the host keeps the row layout and its EditText, which ScrollListener
 * later uses.
 */
package app.dialog3

import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditRowBinding

class SearchViewHolder(adapter: LanguageAdapter, @JvmField val binding: EditRowBinding) :
    RecyclerView.ViewHolder(binding.rootGroup as LinearLayout) {
    @JvmField val callback: SearchReloadTask

    init {
        val textWatcher = DebouncedTextWatcher(
            1,
            this,
            adapter.host
        )
        (binding.contentView as EditText).addTextChangedListener(textWatcher)
        adapter.host.container = binding.rootGroup as LinearLayout
        adapter.host.searchInput = (binding.contentView as EditText)
        callback = SearchReloadTask(24, adapter.host, this)
    }
}
