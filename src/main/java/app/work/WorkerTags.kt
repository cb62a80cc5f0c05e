/*
 * Holds a zero default id and a WorkManager log tag built by Logger.tagWithPrefix from a fixed
 * name.
 */
package app.work

import androidx.work.Logger

object WorkerTags {
    const val defaultId = 0

    val defaultTag: String = Logger.tagWithPrefix("WorkForegroundRunnable")
}
