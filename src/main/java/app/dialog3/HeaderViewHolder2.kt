/*
 * Holds a text-row binding used as a list header, plus two paddings, 8 dp and 22 dp, converted to
 * pixels once per holder for bindItem.
 */
package app.dialog3

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditRowBinding
import app.util2.CompatUtils

class HeaderViewHolder2(
    val binding: EditRowBinding
) : RecyclerView.ViewHolder(binding.layout as LinearLayout) {
    val smallPadding = CompatUtils.dpToPixels(8).toInt()
    val largePadding = CompatUtils.dpToPixels(22).toInt()
}
