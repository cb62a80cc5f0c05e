package app.history

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api.NewsArticle
import app.binding.FrameLabelBinding
import app.binding.TodayHistoryBinding
import app.support.KvStore
import app.support.RemoteConfig
import com.easy.all.language.translate.ui.news.NewsDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass

/* The names the news and today-in-history code uses for the list rows and steps. */

/** The "today in history" card at the top of the first news page (view type 1). */
typealias HeaderItem = LoadingItem

/** A news article row (view type 2). */
internal typealias HxsEvent = ItemWrapper

/** An ad row of the today-in-history list (view type 1). */
typealias AdItem = OneTypeItem

typealias NewsCategory = TabItem
typealias CategoryEntry = TabItem

/** Article to rows: a separator (ad slot) every "News_Step" articles, then the article. */
typealias ArticleItemMapper = MultiActionFunction1

/** The today-in-history list's load-state footer. */
typealias LoadStateFooterAdapter = PageLayoutState

/** Loads today's article for the card at the top of the news list (tih/now). */
class HeaderLoadCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = HistoryLoadJob().run()
}

/** Publishes a loaded news page on the main thread (CategoryLoadContinuation). */
class ShowItemsCoroutine(private val viewModel: DateCategoryViewModel, private val items: List<Any>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CategoryLoadContinuation(viewModel, items, null).invokeSuspend(Unit)
    }
}

/** The news detail's toolbar animation after scrolling stops (animateProgress). */
class NewsDetailAnimationCoroutine(private val activity: NewsDetailActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.animateProgress()
}

/**
 * Loads the next today-in-history page (loadHistory). It runs on the main thread: the view
 * model's LiveData are set directly, and the request itself suspends without blocking.
 */
class HistoryLoadCoroutine(private val viewModel: TextViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = withContext(Dispatchers.Main) { viewModel.loadHistory() }
}

/**
 * The "is fetching" flag of the today-in-history list: [value] null only reads it, otherwise it
 * is set first (TextViewModel.fetchData).
 */
internal suspend fun TextViewModel.fetchResult(value: Boolean?): Boolean = fetchData(value) as Boolean

/** Loads a today-in-history article into dataLiveData (tih/info). */
suspend fun TodayViewModel.loadDetail(newsId: Long) = AdPreloadJob(newsId, this).run()

/** A RemoteConfig value as stored on the last fetch. */
fun RemoteConfig.getInt(key: String, def: Int): Int = KvStore.getInt(key, def)

/** The ad row's "ad requested" flag. */
var OneTypeItem.loaded: Boolean
    get() = selected
    set(value) {
        selected = value
    }

fun NewsArticle.getOrgImgPath(): String? = orgImgPath

/** The empty-state view of a news page. */
val FrameLabelBinding.frameLayout: FrameLayout
    get() = rootView
val FrameLabelBinding.labelText: TextView
    get() = text

/** A view model of [modelClass] from this provider under [key]. */
fun <T : ViewModel> ViewModelProvider.getViewModel(modelClass: KClass<T>, key: String): T = get(key, modelClass.java)

/** The back action HistoryClickHandler takes. */
fun OnBackPressedDispatcher.goBack() = onBackPressed()

val TodayHistoryBinding.rvList
    get() = recyclerView

/** The today-in-history list's header (the language pair) and list, as its factory and handler name them. */
val databinding.PopupActivityRef.headerView
    get() = screenView

val databinding.PopupActivityRef.recycler
    get() = recyclerView
