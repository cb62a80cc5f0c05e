package app.util4

import android.content.Context
import app.analytics.EventReporter

/**
 * Event calls of the permission, push and notification code; they go out through EventReporter.
 */
object EventTracker {

    @JvmStatic
    fun logEvent(name: String, value: String?) = EventReporter.logEvent(name, value)

    /** An event whose value names where the user came from. */
    @JvmStatic
    fun logSourceEvent(name: String, source: String?) = EventReporter.logEvent(name, source)

    @JvmStatic
    fun logEventWithParams(name: String, params: Map<String, Any?>) =
        EventReporter.logEventWithParams(name, params)

    /** A shown push of [type] (e.g. "Weather"), also sent as an attribution event. */
    @JvmStatic
    fun track(context: Context, type: String) =
        EventReporter.logAppsFlyerEvent(context, "push_show", mapOf("type" to type))
}
