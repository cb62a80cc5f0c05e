package app.settings

import app.notify.NotificationHelper

class FirstDelayCoroutine {
    /**
     * Its only action is dispatchPush with code 400 and true.
     */
    suspend fun run() {
        NotificationHelper.dispatchPush(400, true)
    }
}
