/*
 * Asks NotifyConfig.factory to show a push notification, passing 400 and false.
 */
package app.bootstrap

import app.notify.NotifyConfig

class AdPreloadTask {
    suspend fun run() {
        val helper = NotifyConfig.factory
        helper.showPushNotification(400, false)
    }
}
