package analytics

/** An open ad finished loading (for the ad loader to post); StartActivity then shows it if the progress still runs. */
class PageEvent

/** The open ad showed; StartActivity drops its fallback job. */
typealias StatusEvent = app.analytics.OpenAdEvent
