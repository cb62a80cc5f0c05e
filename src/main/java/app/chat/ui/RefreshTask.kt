package app.chat.ui

import kotlinx.coroutines.CoroutineScope

/** ChatTransViewModel.refreshData's work: the bot starts over with its greeting. */
class RefreshTask(
    val viewModel: ChatTransViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.tipResetJob(scope)
}
