/*
 * Turns TextWatcher into one after-edit callback; the other two hooks are left empty.
 */
package app.widget

import android.text.Editable
import android.text.TextWatcher

/** Hands the text to [onChanged] after every edit. */
class SimpleTextWatcher(private val onChanged: (Any?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable reaches the callback as an empty string, never as null.
        onChanged(s ?: "")
    }
}
