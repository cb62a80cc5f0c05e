/*
 * Row delegate that builds each holder from a view-binding factory and always reports span count
 * 3, whatever the items. The secondary constructor casts the MiscClickAction result to
 * ViewBinding, so any other result throws.
 */
package app.history

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.DiffItem
import app.adapter.ItemViewDelegate
import androidx.viewbinding.ViewBinding
import app.floating.BindingViewHolder

class FixedTypeBindingDelegate(val createViewBinding: (parent: ViewGroup) -> ViewBinding) :
    ItemViewDelegate() {
    val fixedSpanCount: Int = 3

    /** Rows from a binding factory such as MiscClickAction(10). */
    constructor(factory: app.camera.MiscClickAction) : this({ parent: ViewGroup -> factory.invoke(parent) as ViewBinding })

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Each call makes a fresh binding for parent; context and viewType are ignored.
        return BindingViewHolder(createViewBinding(parent))
    }

    override fun getSpanCount(items: List<DiffItem>): Int {
        return fixedSpanCount
    }
}
