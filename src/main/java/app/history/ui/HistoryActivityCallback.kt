/*
 * Handles the history screen's UI events, chosen by type. Type 0 shows a list of HistoryItem and
 * switches between the empty view and the list. Type 1 goes back, type 2 opens an InfoDialog, and
 * any other value opens text translation in history mode. The value argument is read only for type
 * 0.
 */
package app.history.ui

import android.view.View
import app.binding.ListPanelBinding
import app.dialog2.InfoDialog
import app.floating.DeferredAction
import app.translate.util.AppLauncherHelper
import app.ui.popup2.TranslationMode
import com.easy.all.language.translate.ui.history.HistoryActivity

class HistoryActivityCallback(
    val activity: HistoryActivity,
    val type: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<HistoryItem>

                // An empty list shows llEmpty and hides both clear-all and the list. A non-empty
                // list does the reverse, so exactly one of the two states is visible.
                val isEmpty = items.isEmpty()
                (activity.binding as ListPanelBinding).llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
                (activity.binding as ListPanelBinding).tvClearAll.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                (activity.binding as ListPanelBinding).rvList.visibility = if (!isEmpty) View.VISIBLE else View.GONE

                activity.adapter.submitList(items)
            }

            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                val dialog = InfoDialog()
                dialog.titleTextRes = 2131951683
                dialog.messageTextRes = 2131951682
                // Confirming runs a DeferredAction bound to this activity. Nothing happens before
                // the user confirms.
                dialog.onConfirm = DeferredAction(activity, 27)
                dialog.showSafely(activity.supportFragmentManager)
            }

            else -> {
                AppLauncherHelper.startTextTranslation(
                    user = activity,
                    mode = TranslationMode.HISTORY
                )
            }
        }
        return Unit
    }
}
