/*
 * Fills one list row from an item, with the row shape chosen by kind: 0 plays a Lottie animation
 * from an Int resource id, 1 binds nothing, 2 loads an image URL with Glide, 3 shows text, and any
 * other value shows a title. The binding given to the constructor and every item passed to bind
 * must match the kind, because bind casts both and a mismatch throws ClassCastException.
 */
package app.floating

import app.base.BaseViewHolder as BaseBindingHolder
import app.binding.ItemConfig
import app.binding.ItemImageBinding
import app.binding.ItemTextBinding
import app.binding.ItemTitleBinding
import app.history.ImageDataItem
import app.history.TextDataItem
import app.history.TitleDataItem
import com.bumptech.glide.Glide
import com.easy.all.language.translate.R
import androidx.viewbinding.ViewBinding

class ItemViewHolder : BaseBindingHolder {

    val kind: Int

    /**
     * Built with only a binding, the holder takes kind 1, so bind leaves the row untouched
     * whatever item it gets.
     */
    constructor(binding: ViewBinding) : super(binding) {
        kind = 1
    }

    constructor(binding: ViewBinding, kind: Int) : super(binding, 0) {
        this.kind = kind
    }

    override fun bind(item: Any) {
        when (kind) {
            0 -> {
                item as Int
                val binding = this.binding as ItemConfig
                binding.lottieView.setAnimation(item)
                binding.lottieView.playAnimation()
            }
            1 -> {
                // This kind has nothing to bind.
            }
            2 -> {
                item as ImageDataItem
                val binding = this.binding as ItemImageBinding
                Glide.with(binding.imageView)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.img_default_place_holder)
                    .into(binding.imageView)
            }
            3 -> {
                item as TextDataItem
                val binding = this.binding as ItemTextBinding
                binding.textView.text = item.text
            }
            else -> {
                item as TitleDataItem
                val binding = this.binding as ItemTitleBinding
                binding.titleView.text = item.title
            }
        }
    }
}
