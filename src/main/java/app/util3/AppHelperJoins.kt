package app.util3

import kotlinx.coroutines.Job

/** Job.cancel under the name AppHelper.startDelayedJob uses. */
internal fun Job.b(cause: kotlinx.coroutines.CancellationException?) = cancel(cause)
