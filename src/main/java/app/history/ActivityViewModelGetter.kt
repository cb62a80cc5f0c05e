/*
 * Supplies one of the detail activity's view-model parts, picked by index: 0 gives the factory, 1
 * the store, anything else the creation extras.
 */
package app.history

import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity

class ActivityViewModelGetter(private val activity: TodayHistoryDetailActivity, private val index: Int) :
    Function0<Any> {

    override fun invoke(): Any {
        return when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
