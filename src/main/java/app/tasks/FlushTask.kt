package app.tasks

import app.analytics.EventReporter
import app.analytics.delayedSignUpCheck
import app.support.AppScope
import kotlinx.coroutines.launch

/**
 * The periodic flush of stored events (EventReporter.scheduler, every 60 s): starts an upload
 * pass unless one runs. [kind] tags the caller.
 */
class FlushTask(val kind: Int) : Runnable {
    override fun run() {
        if (!EventReporter.uploading) AppScope.launch { delayedSignUpCheck {} }
    }
}
