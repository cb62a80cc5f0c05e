package app.tracking

/** The today-in-history detail's ad show times by row. */
typealias VisibilityTracker = app.ads.ImpressionTracker
