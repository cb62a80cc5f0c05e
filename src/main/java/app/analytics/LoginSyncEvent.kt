package app.analytics

/**
 * Posted on the LiveEventBus key of this class's name when the history sync after login fails
 * (ExceptionHandlerByKind kind 1).
 */
class LoginSyncEvent
