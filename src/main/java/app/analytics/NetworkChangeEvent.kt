package app.analytics

/**
 * Posted on the LiveEventBus key of this class's name when the language picker closes, so the
 * floating panel shows its language again and translates anew.
 */
class NetworkChangeEvent
