package app.ads

/** Why ads are loaded: for the screen in front (DEFAULT) or ahead of time with the app in the background. */
enum class AdPlacement {
    DEFAULT,
    PRELOAD,
}
