package app.history

import kotlinx.coroutines.CoroutineScope

/** Clears a pending error flag before a fresh load starts. */
internal class ResetLoadingCoroutine(private val viewModel: DateCategoryViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Uses setValue, so this must run on the main thread. It writes only when the flag is
        // true, so observers are not notified needlessly.
        if (viewModel.getErrorState().getValue() == true) {
            viewModel.getErrorState().setValue(false)
        }
    }
}
