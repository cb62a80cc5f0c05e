/*
 * Holds a section-header row binding and two paddings computed once through
 * CompatUtils.dpToPixels, which LanguageAdapter applies to the row according to the header's
 * flags.
 */
package app.dialog3

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditRowBinding
import app.util2.CompatUtils

class HeaderViewHolder(binding: EditRowBinding) :
    RecyclerView.ViewHolder(binding.rootGroup as LinearLayout) {
    val binding: EditRowBinding
    val topPadding: Int
    val bottomPadding: Int

    init {
        this.binding = binding
        topPadding = CompatUtils.dpToPixels(22).toInt()
        bottomPadding = CompatUtils.dpToPixels(8).toInt()
    }
}
