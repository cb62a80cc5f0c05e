/*
 * Builds the row holders for LanguagePopup's list. Each row layout is inflated and five child
 * views are looked up in a fixed order, then wrapped in a PopupItemBinding and an ItemHolder. If a
 * lookup fails, the resource name of the first missing view goes into a NullPointerException.
 */
package app.ui.popup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseListAdapter
import app.binding.PopupItemBinding
import app.floating.ItemHolder
import androidx.viewbinding.ViewBindings

class PopupAdapter(val popup: LanguagePopup) : BaseListAdapter<PopupItem, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false; the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(
            2131558888, parent, false
        )
        // Look up each child view; the id of the first missing one is reported
        var missingId = 2131363101
        val firstIcon = ViewBindings.findChildViewById(view, 2131363101) as AppCompatImageView?
        if (firstIcon != null) {
            // missingId is updated before each lookup, so on failure it names the view that was
            // not found.
            missingId = 2131363149
            val firstText = ViewBindings.findChildViewById(view, 2131363149) as TextView?
            if (firstText != null) {
                missingId = 2131363170
                val secondIcon = ViewBindings.findChildViewById(view, 2131363170) as AppCompatImageView?
                if (secondIcon != null) {
                    missingId = 2131364064
                    val secondText = ViewBindings.findChildViewById(view, 2131364064) as TextView?
                    if (secondText != null) {
                        missingId = 2131364225
                        val lineView = ViewBindings.findChildViewById<View>(view, 2131364225)
                        if (lineView != null) {
                            // The root is cast to ConstraintLayout; any other root type throws
                            // ClassCastException.
                            val binding = PopupItemBinding(
                                view as ConstraintLayout,
                                firstIcon,
                                firstText,
                                secondIcon,
                                secondText,
                                lineView
                            )
                            return ItemHolder(this, binding)
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }
}
