/*
 * Wraps the search input row. On creation it attaches a DebouncedTextWatcher to the EditText and
 * stores the row and the EditText on the adapter's fragment, so the fragment can reach the search
 * field. callback is a SearchReloadTask built after that wiring.
 */
package app.dialog3

import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditRowBinding

class InputViewHolder(
    adapter: TranslationAdapter,
    @JvmField val binding: EditRowBinding
) : RecyclerView.ViewHolder(binding.layout as LinearLayout) {

    @JvmField val callback: SearchReloadTask

    init {
        val root = binding.layout as LinearLayout
        val callbackObj = DebouncedTextWatcher(0, this, adapter.fragment)
        val editText = binding.textView as EditText
        editText.addTextChangedListener(callbackObj)
        adapter.fragment.container = root
        adapter.fragment.searchEdit = editText
        this.callback = SearchReloadTask(23, adapter.fragment, this)
    }
}
