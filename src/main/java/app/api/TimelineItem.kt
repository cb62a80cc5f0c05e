package app.api

/** The item type of collect/submit (ItemPage.items): a collected translation. */
typealias TimelineItem = CollectedTranslation
