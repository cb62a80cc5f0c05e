package app.home.handlers

/** The Home tab's click actions (ids as in HomeActionHandler). */
typealias HomeClickHandler = HomeActionHandler

/** Mode 0: the language pair changed; any other mode: the user level changed. */
typealias HomeEventObserver = ViewStateObserver
