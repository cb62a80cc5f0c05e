package app.location

/** UiCallback (case 2) names the running location request this way. */
typealias ViewModelLazy = app.ui2.LocationRequestSession
