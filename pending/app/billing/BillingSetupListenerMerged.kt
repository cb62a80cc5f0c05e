package app.billing

// Parked in pending/, out of the build: BillingSetupListener's weather-push constructor (the push
// data holder R8 merged into the billing listener: logs DT_push_show, stores "nzkhdksehar" and
// "KEY_LAST_UNIVERSAL_PUSH"). WeatherNotifier now keeps that data as app.push.WeatherNotifyInfo.
// The SubscriptionManager setup listener stays in BillingSetupListener.kt.

import app.analytics.EventReporter
import app.push.WeatherPushModel
import app.push.WeatherPushView
import app.util4.EventTracker
import java.util.ArrayList
import java.util.Calendar
import app.support.KvStore

class BillingSetupListenerMerged {
    val owner: Any?
    var flag: Boolean = false
    val host: Any?
    val payload: Any?
    val extra: Any?

    /**
     * Building this instance also logs the push and stores the day of month and the current time.
     */
    constructor(flag: Boolean, model: WeatherPushModel, view: WeatherPushView, items: ArrayList<*>, bgUrl: String) {
        this.flag = flag
        owner = model
        host = view
        extra = items
        payload = bgUrl
        EventReporter.logEvent("DT_push_show", "Weather")
        EventTracker.track(EventReporter.context, "Weather")
        KvStore.put(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), "nzkhdksehar")
        KvStore.put(System.currentTimeMillis(), "KEY_LAST_UNIVERSAL_PUSH")
    }
}
