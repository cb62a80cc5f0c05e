/*
 * A popup window that lists the given items vertically through PopupAdapter and keeps the selected
 * item for click handling. Its width is set once, at construction, from the labels measured at
 * 14dp.
 */
package app.ui.popup

import android.app.Activity
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PopupBinding
import app.util2.CompatUtils
import app.popup.BasePopupWindow

class LanguagePopup(
    context: Activity,
    dataList: ArrayList<PopupItem>,
    val selected: PopupItem
) : BasePopupWindow(context) {
    /**
     * Left null here; callers assign it.
     */
    var adapter: ItemClickHandler? = null

    init {
        val binding by lazy { PopupBinding.inflate(context.layoutInflater) }
        softInputMode = 1
        contentView = binding.root
        binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = PopupAdapter(this).apply { submitList(dataList) }
        val paint = Paint().apply { textSize = CompatUtils.dpToPixels(14) }

        // Widen the popup so the longest label fits next to its images
        var maxWidth = CompatUtils.dpToPixels(186).toInt()
        val imgAndPadding = CompatUtils.dpToPixels(146).toInt()
        for (item in dataList) {
            // If a label measures 300px and 146dp is 438px, the width is at least 738px; 186dp is
            // the floor.
            maxWidth = maxOf(maxWidth, paint.measureText(item.label).toInt() + imgAndPadding)
        }

        width = maxWidth
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        isOutsideTouchable = true
        // Color 0 gives a transparent background.
        setBackgroundDrawable(ColorDrawable(0))
    }
}
