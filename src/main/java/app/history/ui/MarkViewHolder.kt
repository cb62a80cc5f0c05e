/*
 * Shows one favourite on the shared history layout. The tap handler is wired once per holder and
 * the star is hidden, while each bind sets the swipe listener and both texts for the current
 * EntityKey.
 */
package app.history.ui

import android.view.View
import app.binding.HistoryItemBinding
import app.floating.CallbackDispatcher as ItemClickAction
import app.base.BaseViewHolder as BindingViewHolder
import app.history.ui.ClearExpiredTask
import app.view.ViewBinder

class MarkViewHolder(
    val adapter: MarkAdapter,
    binding: HistoryItemBinding
) : BindingViewHolder(binding, 0) {

    init {
        ViewBinder.setOnClick(
            ItemClickAction(20, this, adapter.activity),
            binding.clContent
        )
        // Favourite rows offer no star toggle.
        binding.ivStar.visibility = View.GONE
    }

    override fun bind(value: Any) {
        val item = value as EntityKey
        val itemBinding = binding as HistoryItemBinding

        itemBinding.slidingLayout.getTouchView().offsetLeftAndRight(itemBinding.slidingLayout.activePointerId)
        itemBinding.slidingLayout.setOnSlideFinishListener(
            ClearExpiredTask(21, adapter.activity, item)
        )

        itemBinding.tvSourceText.text = item.phrase.sourceText
        // Unlike history rows, there is no preferred-text fallback and no favourite observer.
        itemBinding.tvResultText.text = item.phrase.translatedText
    }

}
