package app.settings

import app.notify.NotificationHelper

class ThirdDelayCoroutine {
    /**
     * Its only action is dispatchPush with code 412 and true.
     */
    suspend fun run() {
        NotificationHelper.dispatchPush(412, true)
    }
}
