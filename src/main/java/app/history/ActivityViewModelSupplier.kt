/*
 * Supplies one part of the activity's view-model machinery chosen by mode: 0 gives the default
 * factory, 1 the store, and any other value the creation extras.
 */
package app.history

import com.easy.all.language.translate.ui.news.TodayHistoryListActivity

class ActivityViewModelSupplier(
    val activity: TodayHistoryListActivity,
    val mode: Int
): Function0<Any?> {
    override fun invoke(): Any? {
        return when(mode) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
