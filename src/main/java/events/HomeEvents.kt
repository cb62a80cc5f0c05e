package events

/** A language of the pair changed (posted by LanguageSettings). */
typealias TranslateEvent = app.analytics.TokenUpdateEvent

/** The user level changed (VIP, remove-ads), posted after a purchase. */
typealias RefreshEvent = app.analytics.ActivityEventKey
