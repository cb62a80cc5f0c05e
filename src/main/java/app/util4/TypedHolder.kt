/*
 * Holds a kind tag and two untyped slots; on a confirmed, non-error delete it logs an event and
 * launches removal of the stored history record.
 */
package app.util4

import app.analytics.EventReporter as Analytics
import app.history.ui.HistoryItem as HistoryRecord
import app.support.DisplayUtils
import com.easy.all.language.translate.ui.history.HistoryActivity
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class TypedHolder(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?
) :
    HistoryDeleteListener {

    override fun onHistoryDeleteConfirmed(isErrorResult: Boolean) {
        if (!isErrorResult) {
            Analytics.logEvent("DT_History_delete", null)
            // Assumes primary is a HistoryActivity and secondary a HistoryRecord or null; other
            // types throw ClassCastException here.
            val viewModel = (primary as HistoryActivity).historyViewModel()
            val item = this.secondary as HistoryRecord?
            if (item != null) {
                DisplayUtils.appScope.launch(block = DeleteHistoryBlock(viewModel, item, null))
            }
        }
    }
}
