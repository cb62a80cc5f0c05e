/*
 * Adapter for the category tab strip: it creates item holders from an inflated row layout and
 * marks only the selected tab as checked.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.SplashAdHolder
import app.floating.ItemHolder
import app.adapter.BaseListAdapter
import app.ui.AppUtils

class TabListAdapter : BaseListAdapter() {
    var clickListener: ((Int) -> Unit)? = null

    fun selectTab(tabPosition: Int) {
        // Sets checked to true for the item whose index equals tabPosition and to false for all
        // others, so an out-of-range position leaves every tab unchecked; every item must be a
        // NewsCategory.
        var index = 0
        for (tab in currentList) {
            (tab as NewsCategory).checked.value = (index++) == tabPosition
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = LayoutInflater.from(parent.context)
        .inflate(2131558904, parent, false).let {
            // Both views must exist in the inflated row; a missing one throws with its resource
            // name instead of producing a holder.
            val tvTitle = AppUtils.findViewRecursive(2131363988, it) as TextView?
            if (tvTitle != null) {
                val searchTextView = AppUtils.findViewRecursive(2131364237, it)
                if (searchTextView != null)
                    ItemHolder(this, SplashAdHolder(it as LinearLayout, tvTitle, searchTextView))
                else
                    throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(2131364237)}")
            } else
                throw NullPointerException("Missing required view with ID: ${it.resources.getResourceName(2131363988)}")
        }
}
