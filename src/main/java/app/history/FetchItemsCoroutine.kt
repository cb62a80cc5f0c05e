/*
 * Runs one list load for DateCategoryViewModel. It either keeps the currently selected category's
 * items or resets the page index and starts a new list, then requests one page with the view
 * model's category and keyword. It stores the page's next key back into keyword and posts the
 * combined list to ShowItemsCoroutine on the main dispatcher. On a fresh load,
 * ResetLoadingCoroutine runs on Main before the request is sent. When showHeader is set, a header
 * load is also launched in parallel.
 */
package app.history

import app.api.Api
import app.api.CategoryRequest
import app.support.AppCoroutines
import app.support.ExceptionHandlerByKind
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the next page of items; an empty keyword starts over from the first page.
 * The collected list is handed to the main thread at the end.
 */
class FetchItemsCoroutine(private val viewModel: DateCategoryViewModel) : suspend (CoroutineScope) -> Unit {
    /** DateCategoryViewModel.refresh (Java) passes a continuation slot, always null. */
    constructor(viewModel: DateCategoryViewModel, completion: kotlin.coroutines.Continuation<*>?) : this(viewModel)

    override suspend fun invoke(scope: CoroutineScope) {
        val items: MutableList<Any> = ArrayList()
        // A null keyword is not equal to "", so it also takes this appending branch. This method
        // sets keyword to null when a page has no next key.
        if (viewModel.keyword != "") {
            @Suppress("UNCHECKED_CAST")
            val current = viewModel.getSelectedCategory().getValue() as List<Any>?
            items.addAll(current ?: emptyList())
        } else {
            viewModel.pageIndex = 0
            // Switches to Main to clear the error flag before the request is sent. The call
            // suspends until that step is done.
            withContext(Dispatchers.Main, ResetLoadingCoroutine(viewModel))
            if (viewModel.showHeader) {
                // The header is fetched in its own coroutine on the app scope, so this load does
                // not wait for it. The header item is still put first in the list.
                AppCoroutines.scope.launch(ExceptionHandlerByKind(CoroutineExceptionHandler, 3), block = HeaderLoadCoroutine())
                items.add(HeaderItem())
            }
        }

        val request = CategoryRequest(0)
        request.setCategory(viewModel.category)
        request.setKeyword(viewModel.keyword)
        val page = Api.service().fetchItems(request).data
        val nextKey = page?.nextKey
        // A missing next key and a zero-length next key are both stored as null.
        viewModel.keyword = if (nextKey != null && nextKey.length > 0) nextKey else null
        if (page != null) {
            val articles = page.items
            if (articles != null) {
                // Each article maps to a list or null. Null results are dropped and the lists are
                // flattened, so one article may yield several items or none.
                items.addAll(articles.asSequence().map(ArticleItemMapper(viewModel, 1)).filterNotNull().flatMap { it as List<*> }.filterNotNull())
            }
        }

        // The assembled list is handed to ShowItemsCoroutine on the main thread.
        withContext(Dispatchers.Main, ShowItemsCoroutine(viewModel, items))
    }
}
