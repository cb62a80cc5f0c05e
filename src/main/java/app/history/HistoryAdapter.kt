/*
 * Builds the view holders for the history detail list, choosing a layout by view type: 0 is the
 * title, 1 the image, 2 the text and 3 the ad slot, and any other type falls back to the title
 * row. The view type for a position comes from itemTypeOf on that position's item, and the history
 * item classes' getItemType values 0 to 3 match these cases. Layouts bound by hand check each
 * required child with findViewRecursive and throw a NullPointerException naming the missing id. A
 * broken layout therefore fails when the first row of that type is created.
 */
package app.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.binding.ItemHistoryImageBinding
import app.binding.ItemHistoryTextBinding
import app.binding.ItemHistoryTitleBinding
import app.binding.ReportCallback
import app.floating.BindingViewHolder
import app.floating.ItemHolder
import app.ui.AppUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity
import com.google.android.material.imageview.ShapeableImageView

class HistoryAdapter(
    val activity: TodayHistoryDetailActivity
) : BaseListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItemHistoryTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent
                )
                BindingViewHolder(binding, 4)
            }

            1 -> {
                // attachToRoot is false because RecyclerView attaches the row itself; parent only
                // supplies layout params.
                val rootView = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_history_image, parent, false
                )
                val imageView = R.id.imageView
                // Both imageView and imageContainer must exist, but only the image view and the
                // root, which must be a FrameLayout, go into the binding.
                val findViewById = AppUtils.findViewRecursive(imageView, rootView) as ShapeableImageView?
                if (findViewById != null) {
                    val imageContainer = R.id.imageContainer
                    val findViewById2 = AppUtils.findViewRecursive(imageContainer, rootView) as LinearLayout?
                    if (findViewById2 != null) {
                        val inflate = ItemHistoryImageBinding(
                            rootView as FrameLayout,
                            findViewById
                        )
                        BindingViewHolder(inflate, 2)
                    } else {
                        // Example: if imageContainer is absent, the message carries its full
                        // resource name rather than the numeric id.
                        val missingId = rootView.resources.getResourceName(imageContainer)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                } else {
                    val missingId = rootView.resources.getResourceName(imageView)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
            }

            2 -> {
                val binding = ItemHistoryTextBinding.bind(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_history_text,
                        parent,
                        false
                    )
                )
                BindingViewHolder(binding, 3)
            }

            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_history_ad, parent, false)
                // The ad row's root must be a FrameLayout containing adContainer; both are wrapped
                // in a ReportCallback.
                val adContainer = R.id.adContainer
                val findViewById = AppUtils.findViewRecursive(
                    adContainer, view
                ) as FrameLayout?
                if (findViewById == null) {
                    val missingId = view.resources.getResourceName(adContainer)
                    throw NullPointerException("Missing required view with ID: $missingId")
                }
                val report = ReportCallback(view as FrameLayout, findViewById)
                // The ad row uses an ItemHolder bound to this adapter, not a BindingViewHolder
                // like the other rows.
                ItemHolder(this, report)
            }
            else -> {
                // Unknown view types get a title row instead of failing.
                BindingViewHolder(
                    ItemHistoryTitleBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent
                    ),
                    4
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int = itemTypeOf(getItem(position))
}
