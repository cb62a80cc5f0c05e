/*
 * Recycler adapter for the recent-files list that inflates each row by hand, looks up its icon and
 * title children, and wraps them in an ItemFileTransRecentBinding inside a BindingViewHolder.
 */
package app.filetrans

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter as BaseBindingAdapter
import app.floating.ItemHolder as BindingViewHolder
import app.databinding.ItemFileTransRecentBinding
import app.view.ViewBinder as ViewFinder
import com.easy.all.language.translate.ui.file.FileTransRecentActivity

class FileTransRecentAdapter(
    val activity: FileTransRecentActivity
) : BaseBindingAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(2131558893, parent, false)
        // missingId tracks which lookup is in progress, so the exception names the first child not
        // found. It switches to the title's ID only after the icon is found.
        var missingId = 2131363113
        val icon = ViewFinder.findChildViewById(2131363113, view) as AppCompatImageView?
        if (icon != null) {
            missingId = 2131364064
            val title = ViewFinder.findChildViewById(2131364064, view) as TextView?
            if (title != null) {
                // The root must be a FrameLayout, because this unchecked cast throws
                // ClassCastException for any other type.
                val root = view as FrameLayout
                val binding = ItemFileTransRecentBinding(root, icon, title)
                return BindingViewHolder(this, binding)
            }
        }
        // This is reached only when the icon or the title child is absent.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }
}
