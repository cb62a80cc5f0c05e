/*
 * Fetches a greeting off the main thread while the speaking flag is raised. It then clears the
 * entered text, turns auto speak on and restarts a single six-second guide timer.
 */
package app.chat.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun TipsViewModel.tipResetJob(scope: CoroutineScope) {
    isSpeaking.value = true
    resultText.value = withContext(Dispatchers.IO) { greetingCoroutine() }
    isSpeaking.value = false
    sourceText = ""
    autoSpeak = true
    speakJob?.cancel(null)
    speakJob = scope.launch(Dispatchers.Main) { guideDelayCoroutine(6_000L) }
}
