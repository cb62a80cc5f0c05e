/*
 * Handles the download button (type 0) and the delete button (any other type) of a language row.
 */
package app.dialog3

import android.view.View
import app.analytics.EventReporter
import app.language.LanguageInfo
import app.language.LanguageModels
import app.support.KvStore

class ItemClickAction(
    private val holder: ItemViewHolder2,
    private val adapter: TranslationAdapter,
    private val type: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (type) {
            0 -> {
                EventReporter.logEvent2("DT_Offline_trans_click", null)
                // bindingAdapterPosition is -1 once the holder is no longer bound, so such clicks
                // are ignored, as are positions past the item list.
                val pos = holder.bindingAdapterPosition
                if (-1 != pos && pos < adapter.items.size) {
                    var level = KvStore.getInt("USER_LEVEL", 0)
                    // Any level other than 1 counts as 0. A level-0 user sees the popup and gets a
                    // ResumeObserver that retries the shared itemClickAction after the fragment
                    // pauses and resumes. A level-1 user runs the action at once.
                    if (level != 1) level = 0
                    val callback = adapter.itemClickAction
                    if (level == 0) {
                        TranslationAdapter.showPopup(adapter)
                        adapter.fragment.lifecycle.addObserver(ResumeObserver(adapter.fragment, callback, holder))
                    } else {
                        callback.invoke(holder)
                    }
                }
            }
            else -> {
                val pos = holder.bindingAdapterPosition
                if (-1 != pos && pos < adapter.items.size) {
                    val item = adapter.items[holder.bindingAdapterPosition] as LanguageInfo
                    LanguageModels.deleteModel(item.id)
                    // The row is rebound right away, so bindItem re-reads the model lists and
                    // picks which button to show.
                    adapter.notifyItemChanged(holder.bindingAdapterPosition)
                }
            }
        }
    }
}
