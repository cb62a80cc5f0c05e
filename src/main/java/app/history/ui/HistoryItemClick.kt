/*
 * Reacts to taps on a history row. Type 0 reopens the row's text in the translation screen, and
 * any other type flips the row's favourite in a background coroutine. Both look up the item
 * through the holder at tap time, so a recycled holder acts on the row it currently shows.
 */
package app.history.ui

import app.analytics.EventReporter
import app.translate.util.AppLauncherHelper
import app.ui.popup2.TranslationMode
import com.easy.all.language.translate.ui.history.HistoryActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class HistoryItemClick private constructor(
    val type: Int,
    val activity: HistoryActivity,
    val holder: HistoryViewHolder
) : Function1<Any?, Any?> {

    // Star button: toggles the favourite state of the item
    constructor(activity: HistoryActivity, holder: HistoryViewHolder) : this(1, activity, holder)

    // Row click: reopens the entry in the text translation screen
    constructor(holder: HistoryViewHolder, activity: HistoryActivity) : this(0, activity, holder)

    override fun invoke(value: Any?): Any? {
        when (type) {
            0 -> {
                // A null item, as when the holder has no valid adapter position, ends the tap
                // before anything is logged.
                val item = holder.getItem() ?: return Unit
                EventReporter.logEvent2("DT_History_click", null)
                // Passes the entry's own language pair and source text, with a null text sent as
                // an empty string.
                AppLauncherHelper.startTextTranslation(
                    activity,
                    item.entity.sourceLanguage,
                    item.entity.targetLanguage,
                    TranslationMode.HIS,
                    item.entity.sourceText ?: "",
                    true
                )
            }

            else -> {
                EventReporter.logEvent2("DT_History_fav", null)
                val title = activity.getString(2131952212)
                val item = holder.getItem()
                val body = item?.entity?.sourceText

                val viewModel = activity.getViewModel()
                val target = holder.getItem()
                if (target != null) {
                    // GlobalScope ties the toggle to no lifecycle, so the database work continues
                    // even if the activity closes first.
                    GlobalScope.launch(block = ToggleFavoriteCoroutine(target))
                }
            }
        }
        return Unit
    }
}
