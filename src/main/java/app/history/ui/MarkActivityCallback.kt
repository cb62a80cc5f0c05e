/*
 * Handles the favourites screen's UI events, chosen by type. Type 0 shows a list of EntityKey and
 * switches between the empty view and the list. Type 1 goes back, type 2 opens an InfoDialog, and
 * any other value opens text translation in favourite mode.
 */
package app.history.ui

import android.view.View
import app.binding.ListPanelBinding
import app.dialog2.InfoDialog
import app.floating.DeferredAction
import app.translate.util.AppLauncherHelper
import app.ui.popup2.TranslationMode
import com.easy.all.language.translate.ui.history.MarkActivity

class MarkActivityCallback(
    val activity: MarkActivity,
    val type: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<EntityKey>

                // An empty list shows only llEmpty. Otherwise clear-all and the list are shown and
                // llEmpty is hidden.
                val isEmpty = items.isEmpty()
                (activity.binding as ListPanelBinding).llEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
                (activity.binding as ListPanelBinding).tvClearAll.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                (activity.binding as ListPanelBinding).rvList.visibility = if (!isEmpty) View.VISIBLE else View.GONE

                // The adapter later reads these back as EntityKey through getItemAt.
                activity.adapter.submitList(items)
            }

            1 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                val dialog = InfoDialog()
                dialog.titleTextRes = 2131951683
                dialog.messageTextRes = 2131951682
                // Confirming runs a DeferredAction bound to this activity. The dialog does nothing
                // else.
                dialog.onConfirm = DeferredAction(activity, 28)
                dialog.showSafely(activity.supportFragmentManager)
            }

            else -> {
                AppLauncherHelper.startTextTranslation(
                    user = activity,
                    mode = TranslationMode.FAV
                )
            }
        }
        return Unit
    }
}
