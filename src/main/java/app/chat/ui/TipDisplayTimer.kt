package app.chat.ui

import kotlinx.coroutines.delay

// Shows the tip and keeps the speaking flag raised for delayMs.
internal suspend fun TipsViewModel.tipDisplayTimer(tipItem: ChatMessage, delayMs: Long) {
    errorState.value = tipItem
    speakEvent.value = true
    // Cancellation during the delay skips the next line, so the flag stays raised.
    delay(delayMs)
    speakEvent.value = false
}
