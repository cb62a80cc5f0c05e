/*
 * Holds one language row and wires its clicks: the whole row goes to a UiCallback, the download
 * icon to ItemClickAction type 0 and the delete icon to ItemClickAction type 1.
 */
package app.dialog3

import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLanguageRowBinding as FloatingPanelBinding
import app.floating.UiCallback
import app.view.ViewBinder
import com.airbnb.lottie.LottieAnimationView

class ItemViewHolder2(
    val adapter: TranslationAdapter,
    val binding: FloatingPanelBinding
) : RecyclerView.ViewHolder(binding.rootLayout as RelativeLayout) {
    /**
     * A repeat count of -1 makes the progress animation loop without end.
     */
    init {
        val root = binding.rootLayout as RelativeLayout
        (binding.lottieProgress as LottieAnimationView).setRepeatCount(-1)

        val callback = UiCallback(this, adapter, adapter.fragment, 4)
        ViewBinder.setOnClick(callback, root)

        val clickAction = ItemClickAction(this, adapter, 0)
        ViewBinder.setOnClick(clickAction, binding.ivDownload as AppCompatImageView)

        val deleteAction = ItemClickAction(this, adapter, 1)
        ViewBinder.setOnClick(deleteAction, binding.ivDelete)
    }
}
