package analytics

/** Posted on the LiveEventBus key of this class's name to close the text translation screen. */
class AppEvent
