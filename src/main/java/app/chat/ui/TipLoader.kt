package app.chat.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TipsViewModel.tipLoader(scope: CoroutineScope) {
    // Stops a pending guide or display job before a new tip is loaded.
    speakJob?.cancel(null)
    // With a question entered the tip comes from the server, otherwise a local one is picked
    val tipItem = if (sourceText.length != 0) {
        withContext(Dispatchers.IO) { remoteTipFetcher() }
    } else {
        withContext(Dispatchers.IO) { randomTipFetcher() }
    }
    // Null only comes from the remote path, so nothing is shown then.
    if (tipItem != null) {
        translateAsync(scope, tipItem, 6000)
    }
}
