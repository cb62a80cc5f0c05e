package app.ui2

import app.handler.CallbackHandler

/**
 * One running location request of AlertHelper: the source it listens to, the timeout handler
 * (CallbackHandler type 1, message 1) and the flag that lets only the first outcome through
 * (a fix through UiCallback case 2, an error through CallbackDispatcher kind 8, or the timeout).
 */
class LocationRequestSession(val source: LocationSource, var resultCallback: ((Any?) -> Any?)?) {
    val handler: CallbackHandler = CallbackHandler(this, 1)
    val finished = BooleanArray(1)

    val timeoutHandler: CallbackHandler
        get() = handler
    val finishedFlag: BooleanArray
        get() = finished

    /** Stops the updates and the pending timeout. */
    fun release() {
        handler.removeMessages(1)
        source.stopUpdates()
    }

    fun stop() = release()
}
