/*
 * Handles two kinds of click through one callback chosen by an integer mode, casting the untyped
 * constructor arguments to the types that mode needs. Mode 0 reads its item from the holder's
 * position and ignores the invoke argument, while the other mode takes the dialog as that
 * argument.
 */
package ui.phrase.list

import app.floating.DialogAction
import app.home.handlers.QuoteDialogFragment

/**
 * Mode 0 toggles a phrase group when its card is clicked; any other mode
 * fills a [QuoteDialogFragment] with a text and its confirm action.
 */
class ClickCallback(
    private val mode: Int,
    private val first: Any?,
    private val second: Any?
) : (Any?) -> Unit {

    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                val groupViewHolder = first as GroupViewHolder
                val holder = groupViewHolder.bindingAdapter as GroupAdapter

                // A stale or removed position gives no item, and the click then does nothing.
                val clicked = holder.getItemOrNull(groupViewHolder.bindingAdapterPosition) ?: return
                val fragment = second as PhraseListFragment
                fragment.viewModel.toggle(clicked)

                val selected = clicked.selected
                val currentValue = selected.value
                // Null counts as collapsed, so null becomes true, true becomes false and false
                // becomes true.
                selected.value = currentValue?.let { !it } ?: true

                val isExpanded = selected.value == true
                if (isExpanded) {
                    fragment.scrollToItemDelayed(groupViewHolder.bindingAdapterPosition, 0L)
                }
            }

            else -> {
                val dialog = item as QuoteDialogFragment
                val text = first as String
                dialog.title = text
                dialog.author = second as String?
                dialog.onConfirm = DialogAction(27, dialog, text)
            }
        }
    }
}
