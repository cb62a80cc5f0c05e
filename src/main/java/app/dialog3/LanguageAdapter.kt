/*
 * Adapts a flat list of LanguageInfo rows, using each row's flags value directly as its view type.
 * createViewHolder maps flags 0 and 2 to headers, 5 to the search row and every other value to a
 * selectable language item, and bindViewHolder then fills in each kind. Item rows read the
 * adapter's selectedCode to mark the current pick and the host's searchQuery to color the matched
 * part of the name, so a change to either shows only after the rows are bound again.
 */
package app.dialog3

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WeatherCityAdapter
import app.binding.EditRowBinding
import app.dialog3.LanguageRowInflater as FloatingPanelBinding
import app.language.LanguageInfo
import java.util.Objects

class LanguageAdapter(val host: LanguagePickerDialog) :
    WeatherCityAdapter() {
    /**
     * Compared with each item's code when a row is bound, so a change affects only rows bound
     * after it.
     */
    var selectedCode: String? = null


    override fun getItemViewType(i: Int, list: List<Any>): Int {
        // The cast assumes every element is a LanguageInfo, and the flags values
        // LoadLanguageListTask assigns must match the cases in createViewHolder.
        return (list[i] as LanguageInfo).flags
    }

    override fun bindViewHolder(i: Int, holder: RecyclerView.ViewHolder, item: Any?) {
        item as LanguageInfo?
        if (holder is HeaderViewHolder) {
            if (item != null) {
                val headerHolder = holder
                val binding = headerHolder.binding
                // A header with flags 0 gets the small padding above it and any other header gets
                // the large one, while the padding below is small in both cases; e.g. a flags-2
                // header gets the 22dp value above and the 8dp value below.
                val padding: Int = if (item.flags == 0) {
                    headerHolder.bottomPadding
                } else {
                    headerHolder.topPadding
                }

                Objects.toString((binding.rootGroup as LinearLayout).getTag())
                val label : TextView = binding.contentView as TextView
                (binding.rootGroup as LinearLayout).setPadding(
                    0,
                    padding,
                    0,
                    headerHolder.bottomPadding
                )
                label.setText(if (item.flags == 0) 2131952417 else 2131952416)
            }
        } else if (holder is ItemViewHolder) {
            if (item != null) {
                val holder = holder
                val binding = holder.binding
                Objects.toString((binding.rootGroup as RelativeLayout).getTag())
                (binding.rootGroup as RelativeLayout).setPadding(0, 0, 0, 0)
                val parent: LanguageAdapter = holder.adapter
                val code = parent.selectedCode
                // Plain string equality, so only rows whose code equals selectedCode show as
                // selected and show the loading view.
                val selected = item.code == code
                (binding.overlayView as RelativeLayout).setSelected(selected)
                val loader : AppCompatImageView = binding.loadingView as AppCompatImageView
                if (selected) {
                    loader.setVisibility(View.VISIBLE)
                } else {
                    loader.setVisibility(View.GONE)
                }
                val container: LanguagePickerDialog = parent.host
                val query: String = container.searchQuery
                val length = query.length
                val title = binding.titleText
                val name = item.name
                if (length == 0) {
                    title.setText(name)
                } else {
                    // Highlight the first case-insensitive match of the search query
                    val span = SpannableStringBuilder(name)
                    val search: String = container.searchQuery
                    // The ignoreCase argument finds the first match regardless of case; e.g. the
                    // query "en" in "English" gives start 0 and colors characters 0 to 2.
                    val start = item.name.indexOf(search, 0, true)
                    // Plain text is used when there is no match or when the match would run past
                    // the end of the name, which keeps the span inside the text.
                    if (start == -1 || container.searchQuery.length + start > name.length) {
                        title.setText(name)
                    } else {
                        span.setSpan(
                            ForegroundColorSpan(parent.getContext().getColor(2131099784)),
                            start,
                            container.searchQuery.length + start,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        title.setText(span)
                    }
                }
            }
        } else if (holder is SearchViewHolder) {
        }
    }

    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            // Flags 0 and 2 are the recent and all-languages section headers that
            // LoadLanguageListTask inserts.
            0, 2 -> {
                val layoutInflater = LayoutInflater.from(context)
                HeaderViewHolder(EditRowBinding.inflateTextRow(layoutInflater, parent))
            }
            5 -> {
                val layoutInflater = LayoutInflater.from(context)
                val binding = EditRowBinding.inflateEditRow(layoutInflater, parent)
                return SearchViewHolder(this, binding!!)
            }
            else -> {
                val layoutInflater = LayoutInflater.from(context)
                return ItemViewHolder(this, FloatingPanelBinding.inflate(layoutInflater, parent))
            }
        }
    }


}
