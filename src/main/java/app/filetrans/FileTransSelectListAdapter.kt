/*
 * Builds row holders for a file list on the select screen. Each row inflates
 * ItemFileTransFileBinding into parent with the activity's layout inflater and is wrapped in a
 * BindingViewHolder.
 */
package app.filetrans

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseListAdapter as BaseBindingAdapter
import app.floating.ItemHolder as BindingViewHolder
import app.databinding.ItemFileTransFileBinding
import com.easy.all.language.translate.ui.file.FileTransSelectActivity

class FileTransSelectListAdapter(
    val activity: FileTransSelectActivity
) : BaseBindingAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewBinding = ItemFileTransFileBinding.inflate(activity.layoutInflater, parent)
        return BindingViewHolder(this, viewBinding)
    }
}
