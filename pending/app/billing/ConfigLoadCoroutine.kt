/*
 * Forwards a config load straight to processPurchases with the same arguments.
 */
package app.billing

import app.sync.WaitLock

internal suspend fun SubscriptionManager.runConfigLoad(forceCheck: Boolean, lockWait: WaitLock, context: String) {
    processPurchases(forceCheck, lockWait, context)
}
