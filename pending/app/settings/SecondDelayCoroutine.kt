package app.settings

import app.notify.NotificationHelper

class SecondDelayCoroutine {
    /**
     * Its only action is dispatchPush with code 409 and true.
     */
    suspend fun run() {
        NotificationHelper.dispatchPush(409, true)
    }
}
