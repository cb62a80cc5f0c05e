package app.analytics

import app.identity.UserIdentity

/** Answer of DeviceIds.getUniqueIdentity: the resolved ids, or null when none could be had. */
fun interface AppsFlyerFallbackCallback {
    fun onResult(identity: UserIdentity?)
}
