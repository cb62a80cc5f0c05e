package app.filetrans

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import app.binding.PopupSortBinding

/**
 * The list of sort orders of the recent files; the current one (sortType) shows an arrow for its
 * direction. A tap on an order goes to onSortSelected, which dismisses the popup.
 */
class SortPopup(activity: Activity, var sortType: SortType, descending: Boolean) : PopupWindow(activity) {

    val ascending = !descending

    var onSortSelected: ((SortPopup, SortType) -> Any?)? = null

    /**
     * The same callback, as the rows call it (CallbackDispatcher kind 19).
     */
    val sortAdapter: ((SortPopup, SortType) -> Any?)?
        get() = onSortSelected

    val listAdapter = NameAdapterFactory(this)

    init {
        val binding = PopupSortBinding.inflate(LayoutInflater.from(activity))
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding.recyclerView.adapter = listAdapter
        listAdapter.submitList(SortType.entries.toList())
    }
}
