/*
 * After two seconds, loads the open ad for adType unless the shared flag is already set or
 * AppHelper blocks it; each branch sends its own tracking event.
 */
package app.ads

import app.analytics.EventReporter
import app.util3.AppHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

suspend fun openAdLoadJob(state: Ref.BooleanRef, adType: AdPlacement) {
    delay(2000L)
    EventReporter.track("openi4", null)

    val h = state

    h.let {
        if (!it.element) {
            EventReporter.track("openi5", null)

            if (AppHelper.isOpenAdBlocked()) {
                EventReporter.track("openi6", null)

            } else {
                EventReporter.track("openi7", null)

                // Set before loading, so a later check of the same Ref sees the load as started.
                it.element = true

                AdManager.loadOpenAd(adType)

            }
        }
    }

}
