/*
 * Adapter that builds one page per submitted Int from a single layout and binds each through an
 * ItemViewHolder of kind 0, so every Int must be a raw animation resource that the page's Lottie
 * view can play.
 */
package app.floating

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter
import app.binding.ItemConfig
import app.view.ViewBinder as ViewFinder
import com.airbnb.lottie.LottieAnimationView

class LottieViewHolderFactory() : BaseListAdapter() {

    /** A page per raw animation id in [pages]. */
    constructor(pages: List<Int>) : this() {
        submitList(pages)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(2131558902, parent, false)
        val lottieView = ViewFinder.findChildView(2131363305, view) as LottieAnimationView?
        if (lottieView == null) {
            val message = "Missing required view with ID: " + view.resources.getResourceName(2131363305)
            throw NullPointerException(message)
        }
        val binding = ItemConfig(view as FrameLayout, lottieView)
        return ItemViewHolder(binding, 0)
    }
}
