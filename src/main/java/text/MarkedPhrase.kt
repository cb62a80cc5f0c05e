package text

/** The today-in-history list's ad show times by row. */
typealias MarkedPhrase = app.ads.ImpressionTracker
