/*
 * Runs one of three actions for a phrase detail row, picked by mode. Opening full screen and
 * sharing both read the row's current phrase and its text value, and do nothing while either one
 * is missing. The favorite mode acts as an observer that only repaints the favorite icon.
 */
package ui.phrase.list

import android.content.Intent
import app.binding.ItemPhraseDetailBinding
import app.core.FavoriteEntity
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.phrase.PhraseFullActivity

/**
 * Mode 0 opens the phrase in full screen, mode 1 updates the favorite icon,
 * any other mode shares the phrase text.
 */
class ItemActionHandler(
    private val detailHolder: DetailViewHolder,
    private val fragment: PhraseListFragment,
    private val mode: Int,
) : (Any?) -> Unit {

    /**
     * Used as the favorite observer, this constructor fixes the mode to 1 and takes its arguments
     * in swapped order.
     */
    constructor(fragment: PhraseListFragment, detailHolder: DetailViewHolder) : this(detailHolder, fragment, 1)

    override fun invoke(item: Any?) {
        when (mode) {
            0 -> {
                val wrapper = detailHolder.getItemAtPosition() ?: return
                val textValue = wrapper.text.value ?: return
                val context = fragment.requireActivity()
                // The activity receives the text, the phrase's language code and a main-tab flag
                // under fixed keys.
                val langCode = wrapper.phrase.language.code
                val intent = Intent(context, PhraseFullActivity::class.java)
                intent.putExtra("KEY_TEXT", textValue)
                intent.putExtra("KEY_LANG", langCode)
                intent.putExtra("KEY_MAIN_TAB", true)
                context.startActivity(intent)
            }

            1 -> {
                val favorite = item as FavoriteEntity?
                if (fragment.isDetached) return
                // A null favorite means the phrase is not saved, so the empty icon is shown.
                val iconRes = if (favorite != null) {
                    R.drawable.ic_favorite_24
                } else {
                    R.drawable.ic_favorite_empty_24
                }
                (detailHolder.binding as ItemPhraseDetailBinding).ivFavorite.setImageResource(iconRes)
            }

            else -> {
                val wrapper = detailHolder.getItemAtPosition() ?: return
                val shareText = wrapper.text.value ?: return
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // The chooser lets the user pick a target app, and its title is the literal
                // "share".
                val chooser = Intent.createChooser(sendIntent, "share")
                fragment.startActivity(chooser)
            }
        }
    }
}
