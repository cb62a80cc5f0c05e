package app.analytics

/**
 * Posted on the LiveEventBus key of this class's name when the device gets a mobile or Wi-Fi
 * connection (AppBroadcastReceiver's connectivity mode).
 */
class NetworkConnectedEvent
