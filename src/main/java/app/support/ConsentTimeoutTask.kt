/*
 * Waits two seconds, then reports consent failure with a null error unless consentRequested is
 * already set, setting it first.
 */
package app.support

import kotlinx.coroutines.delay

/** Timeout task for consent form loading */
class ConsentTimeoutTask(
    private val consentManager: ConsentManager,
    private val listener: ConsentFormCallback
) {
    suspend fun run() {
        delay(2000L)
        if (consentManager.consentRequested) return
        consentManager.consentRequested = true
        listener.onConsentFailed(null)
    }
}
