package app.startup

/** Carries the start-up step that AppsFlyerEvents.initialize runs once tracking is set up. */
class StartupCallback(@JvmField val action: () -> Any?)
