package app.history.ui

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.binding.ListPanelBinding
import app.core.FavoriteEntity
import app.support.DisplayUtils
import app.util4.HistoryDeleteListener
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.history.HistoryActivity
import com.easy.all.language.translate.ui.history.MarkActivity
import com.easy.all.language.translate.widget.SlidingLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/* The history and favourites screens' models and the names their steps use. */

/** The history screen's list: one HistoryItem per history row, favourite state attached. */
class HistoryViewModel : ViewModel() {
    val historyItems = MutableLiveData<List<HistoryItem>>()

    val historyList: LiveData<List<HistoryItem>>
        get() = historyItems
}

/** The favourites screen's list: one EntityKey per stored favourite. */
class FavoriteViewModel : ViewModel() {
    val favorites = MutableLiveData<List<EntityKey>>()
}

/** The favourites model, as LoadAllTask and ClearExpiredTask name it (their "cache"). */
typealias SaveTranslationJob = FavoriteViewModel

/** Sets the value; the callers run on the main thread. */
internal fun <T> MutableLiveData<T>.h(value: T) {
    this.value = value
}

/** Publishes the favourites just read (LoadAllTask). */
internal fun push(cache: SaveTranslationJob, list: List<FavoriteEntity>) {
    cache.favorites.h(list.map { EntityKey(it) })
}

/** Reloads the favourites after they were cleared (ClearExpiredTask). */
internal fun launchIterator(cache: SaveTranslationJob) {
    DisplayUtils.appScope.launch { LoadAllTask(cache).run() }
}

/** Reloads the history list after it was cleared (ClearHistoryCoroutine). */
internal fun LoadHistoryDatabase(viewModel: HistoryViewModel): suspend CoroutineScope.() -> Unit = {
    DisplayUtils.appScope.launch(block = LoadHistoryCoroutine(viewModel))
}

/** The favourite was removed: the row's star goes off. */
internal fun RemoveFavoriteCoroutine(item: HistoryItem): suspend CoroutineScope.() -> Unit = {
    item.favorite.h(null)
}

/** The favourite was stored: the row's star goes on. */
internal fun AddFavoriteCoroutine(item: HistoryItem, phrase: FavoriteEntity): suspend CoroutineScope.() -> Unit = {
    item.favorite.h(phrase)
}

/** Launch-block form of [LoadHistoryCoroutine]; the continuation slot is unused. */
fun LoadHistoryCoroutine(viewModel: HistoryViewModel, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { LoadHistoryCoroutine(viewModel).invoke(this) }

/** Launch-block form of [LoadAllTask]; the continuation slot is unused. */
fun LoadAllTask(cache: SaveTranslationJob, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { LoadAllTask(cache).run() }

/** Java-style getter for [HistoryActivity.viewModel]. */
fun HistoryActivity.getViewModel(): HistoryViewModel = viewModel

/**
 * MarkViewHolder's slide listener: a favourite row slid to its end (and not taken back) is
 * removed, then the list reloads.
 */
fun ClearExpiredTask(kind: Int, activity: MarkActivity, item: EntityKey): HistoryDeleteListener =
    object : HistoryDeleteListener {
        override fun onHistoryDeleteConfirmed(isErrorResult: Boolean) {
            if (!isErrorResult) {
                val viewModel: FavoriteViewModel by activity.viewModels()
                val cache = viewModel
                DisplayUtils.appScope.launch {
                    DatabaseDB.migrations.getInstance().getFavoriteDao().delete(item.entity)
                    LoadAllTask(cache).run()
                }
            }
        }
    }

/** The row's sliding part (SlidingLayout.touchView). */
fun SlidingLayout.getTouchView(): View = touchView

fun SlidingLayout.setOnSlideFinishListener(listener: HistoryDeleteListener) {
    onSlideFinishListener = listener
}

/* The history panel's views (activity_history), under the names the two screens use. */
val ListPanelBinding.contentFrame get() = body
val ListPanelBinding.dividerView get() = divider
val ListPanelBinding.ivBack get() = iconLeft
val ListPanelBinding.tvClearAll get() = statusText
val ListPanelBinding.btnGoTranslate get() = headerTitle
val ListPanelBinding.recyclerView get() = list
val ListPanelBinding.rvList get() = list
val ListPanelBinding.llEmpty get() = container
val ListPanelBinding.captionText get() = emptyText
val ListPanelBinding.labelTwo get() = label
val ListPanelBinding.iconTwo get() = iconRight

/** A history row's comparison, as HistoryItem declares it. */
interface HistoryDiffItem {
    fun isSameItem(other: Any): Boolean

    fun isSameContent(other: Any): Boolean
}

/** A favourites row's comparison, as EntityKey declares it. */
interface EntityDiffItem {
    fun sameEntity(other: Any?): Boolean

    fun isEqualTo(other: Any?): Boolean
}
