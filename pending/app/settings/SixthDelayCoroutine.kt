package app.settings

import app.notify.NotificationHelper

class SixthDelayCoroutine {
    /**
     * Its only action is dispatchPush with code 413 and true.
     */
    suspend fun run() {
        NotificationHelper.dispatchPush(413, true)
    }
}
