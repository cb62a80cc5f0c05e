package app.settings

import app.notify.NotificationHelper

class FifthDelayCoroutine {
    /**
     * Its only action is dispatchPush with code 411 and true.
     */
    suspend fun run() {
        NotificationHelper.dispatchPush(411, true)
    }
}
