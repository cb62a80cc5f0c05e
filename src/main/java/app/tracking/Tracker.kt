package app.tracking

/**
 * Analytics hand-off point. Events are sent as they are logged (app.analytics.EventReporter), so
 * there is nothing queued to send when a screen asks for a flush.
 */
object Tracker {
    fun flush() {
    }
}
