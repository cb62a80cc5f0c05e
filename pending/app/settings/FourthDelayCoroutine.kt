package app.settings

import app.notify.NotificationHelper

class FourthDelayCoroutine {
    /**
     * Its only action is dispatchPush with code 410 and true.
     */
    suspend fun run() {
        NotificationHelper.dispatchPush(410, true)
    }
}
