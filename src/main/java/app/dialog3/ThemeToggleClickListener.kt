/*
 * Switches the language dialog between editing its "from" side (mode 0) and its "to" side (other
 * modes). Clicking the side that is already selected does nothing.
 */
package app.dialog3

import android.content.Context
import com.easy.all.language.translate.R

class ThemeToggleClickListener(private val owner: LanguageSelectDialog, private val context: Context, private val mode: Int) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when(mode) {
            0 -> {
                // The selected side gets the toggle background and white text, and the other side
                // gets the unselected background and black text.
                if (!owner.isFromSelected) {
                    owner.binding.layoutFrom.setBackgroundResource(R.drawable.bg_language_toggle_selected)
                    owner.binding.layoutTo.setBackgroundResource(R.drawable.bg_language_unselected)
                    owner.binding.tvFrom.setTextColor(context.getColor(R.color.white))
                    owner.binding.tvTo.setTextColor(context.getColor(R.color.black))
                    // isFromSelected is flipped before setupViews, so the rebuilt list reflects
                    // the newly chosen side.
                    owner.isFromSelected = true
                    owner.setupViews()
                }
            }
            else -> {
                // Mirror of mode 0: this selects the "to" side and runs only when "from" is
                // currently selected.
                if (owner.isFromSelected) {
                    owner.binding.layoutFrom.setBackgroundResource(R.drawable.bg_language_unselected)
                    owner.binding.layoutTo.setBackgroundResource(R.drawable.bg_language_toggle_selected)
                    owner.binding.tvFrom.setTextColor(context.getColor(R.color.black))
                    owner.binding.tvTo.setTextColor(context.getColor(R.color.white))
                    owner.isFromSelected = false
                    owner.setupViews()
                }
            }
        }
    }
}
