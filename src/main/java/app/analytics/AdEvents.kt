package app.analytics

// Bus events (LiveEventBus, keyed by class name) of the ad screens.

/** A native ad showed in the slot of [sceneId]. */
class BannerEvent(val sceneId: String)

/** A native ad of [sceneId] was clicked. */
class NativeAdClickEvent(val sceneId: String)

/** The interstitial ("insert") closed. */
class InsertAdClosedEvent

/** The native ad of InsertAdActivity failed to show. */
class InsertNativeEvent

/** The open ad showed, or StartOpenAdActivity had none to show. */
class OpenAdEvent

/** InsertAdActivity had no ad for [positionId] and closed. */
class Placement(val positionId: String)
