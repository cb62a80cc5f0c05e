/*
 * Fetches the daily item and, when it carries a non-null saying, logs a show event and displays
 * the saying and image in a quote dialog. The dialog is created once and cached in
 * PromoController.promoDialog, so later runs reuse that instance and its dismiss listener.
 */
package app.settings

import kotlinx.coroutines.CoroutineScope
import app.analytics.EventReporter
import app.api.HomeSaying
import app.floating.DailyItemManager
import app.home.handlers.QuoteDialogFragment
import app.support.FragmentDismissListener
import app.support.PromoController
import ui.phrase.list.ClickCallback

class WisdomPopupTask(private val fragment: ConsentFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = DailyItemManager.getDailyItem(false)
        // A null result or a null saying ends the task before anything is logged or shown.
        val item = result as HomeSaying? ?: return
        val saying = item.saying ?: return
        val image = item.image
        EventReporter.logEvent("DT_wisdom_popup_show", "settings")
        // requireActivity throws if the fragment lost its activity while the suspending fetch ran.
        val activity = fragment.requireActivity()
        val listener = ClickCallback(1, saying, image)
        var dialog = PromoController.promoDialog
        if (dialog == null) {
            dialog = QuoteDialogFragment()
            PromoController.promoDialog = dialog
            dialog.dismissListener = FragmentDismissListener(1)
        }
        listener.invoke(dialog)
        PromoController.popupShowing = true
        dialog.showDialog(activity.supportFragmentManager)
    }
}
