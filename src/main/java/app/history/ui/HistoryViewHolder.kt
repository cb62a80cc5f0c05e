/*
 * Shows one history row. The two click handlers are wired once per holder, while each bind
 * refreshes the swipe listener, the texts and the favourite observer for the new item.
 */
package app.history.ui

import app.binding.HistoryItemBinding
import app.util4.TypedHolder
import app.floating.FunctionObserver
import app.floating.LambdaDispatcher
import app.base.BaseViewHolder as BindingViewHolder
import app.view.ViewBinder

class HistoryViewHolder(
    val adapter: HistoryAdapter,
    binding: HistoryItemBinding
) : BindingViewHolder(binding, 0) {

    init {
        ViewBinder.setOnClick(
            HistoryItemClick(this, adapter.activity),
            binding.clContent
        )
        ViewBinder.setOnClick(
            HistoryItemClick(adapter.activity, this),
            binding.ivStar
        )
    }

    override fun bind(value: Any) {
        val item = value as HistoryItem
        val itemBinding = binding as HistoryItemBinding

        itemBinding.slidingLayout.getTouchView().offsetLeftAndRight(itemBinding.slidingLayout.activePointerId)
        // This is reset on every bind so the swipe action carries the item now shown in this row.
        itemBinding.slidingLayout.setOnSlideFinishListener(
            TypedHolder(18, adapter.activity, item)
        )

        itemBinding.tvSourceText.text = item.entity.sourceText
        // A preferred text, when present, replaces the plain translation.
        itemBinding.tvResultText.text = item.entity.preferredText ?: item.entity.translatedText

        // The holder itself serves as the lifecycle owner for this observer.
        item.favorite.observe(this, FunctionObserver(5, LambdaDispatcher(this, 29)))
    }

    fun getItem(): HistoryItem? {
        // The lookup happens at call time. An unbound holder reports position -1, for which itemAt
        // returns null.
        return (bindingAdapter as HistoryAdapter).itemAt(bindingAdapterPosition) as HistoryItem?
    }

}
