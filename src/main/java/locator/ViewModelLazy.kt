package locator

/** CallbackDispatcher (kind 8) names the running location request this way. */
typealias ViewModelLazy = app.ui2.LocationRequestSession
