package app.floating

import app.history.ui.ClearExpiredTask
import app.history.ui.ClearHistoryCoroutine
import app.history.ui.HistoryViewModel
import app.history.ui.SaveTranslationJob
import com.easy.all.language.translate.ui.history.HistoryActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Joins for the call shapes DeferredAction kinds 27 and 28 use.

/** Java-style getter for [HistoryActivity.viewModel]. */
internal fun HistoryActivity.getViewModel() = viewModel

/** Two-argument form of the coroutine constructor; the continuation slot is unused. */
internal fun ClearHistoryCoroutine(viewModel: HistoryViewModel, continuation: Continuation<*>?) =
    ClearHistoryCoroutine(viewModel)

/** Runs [ClearExpiredTask] as a launch block; the continuation slot is unused. */
internal fun ClearExpiredTask(cache: SaveTranslationJob, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { ClearExpiredTask(cache).run() }
