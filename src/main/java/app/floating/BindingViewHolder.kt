package app.floating

import androidx.viewbinding.ViewBinding
import app.base.BaseViewHolder
import app.binding.ItemHistoryImageBinding
import app.binding.ItemHistoryTextBinding
import app.binding.ItemHistoryTitleBinding
import app.history.ImageDataItem
import app.history.TextDataItem
import app.history.TitleDataItem
import com.bumptech.glide.Glide

/**
 * A row holder whose [kind] says how an item is shown: 2 a today-in-history image, 3 its text,
 * 4 its title; 0 (placeholder rows) binds nothing.
 */
class BindingViewHolder(binding: ViewBinding, private val kind: Int = 0) : BaseViewHolder(binding, kind) {
    override fun bind(item: Any) {
        when (kind) {
            2 -> {
                val image = (binding as ItemHistoryImageBinding).imageView
                Glide.with(image).load((item as ImageDataItem).imgUrl).into(image)
            }
            3 -> (binding as ItemHistoryTextBinding).tvContent.text = (item as TextDataItem).text
            4 -> (binding as ItemHistoryTitleBinding).tvTitle.text = (item as TitleDataItem).title
        }
    }
}
