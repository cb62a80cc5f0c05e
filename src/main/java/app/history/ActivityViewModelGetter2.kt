/*
 * Supplies one of a NewsListActivity's view-model pieces on request: case 0 the provider factory,
 * 1 the store, any other case the creation extras.
 */
package app.history

import com.easy.all.language.translate.ui.news.NewsListActivity
import kotlin.jvm.internal.Lambda

class ActivityViewModelGetter2(val activity: NewsListActivity, val caseIndex: Int) :
    Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (caseIndex) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
