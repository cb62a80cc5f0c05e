/*
 * Builds a color row from the color_item layout. On bind, it links the row's image to the owning
 * ColorAdapter's selectedIndex, so the icon and width follow the selection.
 */
package app.floating

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseViewHolder
import app.binding.ColorItemBinding
import com.easy.all.language.translate.R
import app.ui.AppUtils

class ColorViewHolder(
    parent: ViewGroup
) : BaseViewHolder(createBinding(parent), 0) {

    val context: Context = parent.context

    /**
     * The bound item is a position, since ColorAdapter submits indices, and it becomes the index
     * that each selectedIndex value is compared with. The holder itself serves as the observer's
     * lifecycle owner.
     */
    override fun bind(o: Any) {
        val intValue = (o as Number).toInt()
        // Under any other adapter nothing is observed, and the image keeps the state it had when
        // inflated.
        val adapter = bindingAdapter as? ColorAdapter
        if (adapter != null) {
            adapter.selectedIndex.observe(this, DelegatingObserver(ColorSelectLambda(intValue, 0, this)))
        }
    }

    private companion object {

        // inflates the item layout and looks up its color image view
        private fun createBinding(parent: ViewGroup): ColorItemBinding {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.color_item, parent, false)
            // Inflation stops with a NullPointerException naming the resource when the layout has
            // no iv_color view.
            val ivColor = AppUtils.findViewRecursive(R.id.iv_color, view) as AppCompatImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R.id.iv_color)}"
                )
            return ColorItemBinding(view as FrameLayout, ivColor)
        }
    }
}
