package app.permission

/** CallbackHandler (type 1, the timeout) names the running location request this way. */
typealias PermissionRequester = app.ui2.LocationRequestSession
