/*
 * Binds one phrase detail row: click handlers are attached once when the holder is built, and each
 * bind observes the phrase's LiveData fields with the holder as lifecycle owner. Handlers look the
 * phrase up again by position when clicked, so they act on whatever the row shows at that moment.
 */
package ui.phrase.list

import app.base.BaseViewHolder
import app.binding.ItemPhraseDetailBinding
import app.floating.BindingClickAction
import app.floating.FunctionObserver
import app.view.ViewBinder

class DetailViewHolder(
    val adapter: DetailAdapter,
    binding: ItemPhraseDetailBinding
) : BaseViewHolder(binding, 0) {

    init {
        ViewBinder.setOnClick(DetailHolderAction(this, 4), binding.root)

        ViewBinder.setOnClick(BindingClickAction(29, this, binding), binding.ivVoice)

        ViewBinder.setOnClick(DetailHolderAction(this, 5), binding.ivCopy)

        ViewBinder.setOnClick(DetailHolderAction(this, 6), binding.ivFavorite)

        ViewBinder.setOnClick(
            ItemActionHandler(this, adapter.fragment, 2),
            binding.ivShare
        )

        ViewBinder.setOnClick(
            ItemActionHandler(this, adapter.fragment, 0),
            binding.ivFull
        )
    }

    override fun bind(item: Any) {
        val wrapper = item as AppsFlyerInit
        (binding as ItemPhraseDetailBinding).tvText.text = wrapper.sourceText

        // With the holder as owner, LiveData delivers the current value once the owner is at least
        // started, then delivers each later change.
        wrapper.isHighlighted.observe(this, FunctionObserver(8, DetailHolderAction(this, 0)))

        wrapper.isPlaying.observe(this, FunctionObserver(8, DetailHolderAction(this, 1)))

        val favoriteLiveData = wrapper.favorite
        // The two-argument constructor picks mode 1, which swaps the favorite icon on each change.
        val uiAction = ItemActionHandler(adapter.fragment, this)
        favoriteLiveData.observe(
            this,
            FunctionObserver(8, uiAction)
        )

        wrapper.text.observe(this, FunctionObserver(8, DetailHolderAction(this, 2)))

        wrapper.isLoading.observe(this, FunctionObserver(8, DetailHolderAction(this, 3)))
    }

    /**
     * Reads the position afresh on every call instead of keeping the bound item.
     */
    fun getItemAtPosition(): AppsFlyerInit? {
        val detailAdapter = bindingAdapter as DetailAdapter
        return detailAdapter.getItemOrNull(bindingAdapterPosition)
    }

    /** The bound phrase, under the name the speak action reads; null when none is bound. */
    val itemAtPosition: AppsFlyerInit?
        @JvmName("itemAtPositionValue") get() = getItemAtPosition()
}
