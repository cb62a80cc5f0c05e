/*
 * Turns one row callback into seven reactions chosen by kind. Kinds 0 to 3 write the value they
 * are handed into the row's views. Kinds 4 to 6 ignore the value and act on the item at the
 * holder's current position, doing nothing when there is none. Opening a row first closes the
 * group's other rows through their shared selected flags, then loads its own data.
 */
package ui.phrase.list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.binding.ItemPhraseDetailBinding
import app.support.ToastUtils
import com.easy.all.language.translate.R

/**
 * The phrase row's reactions: kinds 0-3 follow its item's state (0 opened, 1 playing, 2
 * translation, 3 loading), 4 opens or closes the row, 5 copies the translation, 6 adds or removes
 * the favourite.
 */
class DetailHolderAction(private val holder: DetailViewHolder, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val binding = holder.binding as ItemPhraseDetailBinding
        when (kind) {
            0 -> {
                // Null and false both mean closed, and a value of any other type throws.
                val open = value as Boolean? == true
                val visibility = if (open) View.VISIBLE else View.GONE
                binding.tvResult.visibility = visibility
                binding.firstLayout.visibility = visibility
                binding.secondLayout.visibility = visibility
                binding.thirdLayout.visibility = visibility
                binding.fourthLayout.visibility = visibility
                binding.frameLayout.visibility = visibility
                binding.ivExtra.isSelected = open
                binding.root.isSelected = open
            }
            1 -> binding.ivVoice.isSelected = value as Boolean? == true
            2 -> binding.tvResult.text = value as String?
            3 -> {
                val loading = value as Boolean? == true
                // The progress bar is looked up by id and skipped when the layout lacks it, and
                // the voice button stays disabled until loading ends.
                binding.root.findViewById<View>(R.id.progress_bar)?.visibility = if (loading) View.VISIBLE else View.GONE
                binding.ivVoice.isEnabled = !loading
            }
            4 -> {
                val item = holder.getItemAtPosition() ?: return
                // A null selected flag counts as closed, so the first tap opens the row.
                val open = item.selected.value != true
                // One open row per group.
                if (open) item.group.items.forEach { if (it !== item) it.selected.value = false }
                item.selected.value = open
                // Only opening loads anything: open looks up the favourite and then the
                // translation, and the translation is skipped when it is already loaded or
                // loading.
                if (open) item.open()
            }
            5 -> {
                val item = holder.getItemAtPosition() ?: return
                // Nothing is copied until a translation has loaded.
                val text = item.text.value ?: return
                val context = binding.root.context
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.copied_text), text))
                ToastUtils.show(context, R.string.toast_copied)
            }
            else -> holder.getItemAtPosition()?.toggleFavorite()
        }
    }
}
