/*
 * A coroutine exception handler for view-model loads. It posts true to the error state only when
 * keyword equals "" and does nothing for any other failure.
 */
package app.history

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ViewModelErrorHandler(val viewModel: DateCategoryViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (this.viewModel.keyword == "") {
            // postValue is used because the handler may run off the main thread.
            this.viewModel.getErrorState().postValue(true)
        }
    }
}
