package app.analytics

/**
 * Run on the IO dispatcher when the whole app enters the foreground (ActivityLifecycleTracker):
 * starts the upload of the stored events unless one runs.
 */
class ForegroundEventTask {
    suspend fun run() {
        if (!EventReporter.uploading) delayedSignUpCheck {}
    }
}

/** Run on the IO dispatcher when the whole app goes to the background: the same upload. */
class BackgroundEventTask {
    suspend fun run() {
        if (!EventReporter.uploading) delayedSignUpCheck {}
    }
}
