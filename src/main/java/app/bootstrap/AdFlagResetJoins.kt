package app.bootstrap

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** AdFlagResetTask as the coroutine block AppHelper.startDelayedJob launches (completion is ignored). */
fun AdFlagResetTask(delayMs: Long, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { AdFlagResetTask(delayMs).run() }
