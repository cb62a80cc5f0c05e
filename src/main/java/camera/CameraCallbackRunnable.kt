package camera

import listener.CameraListener

/** Registers (operation 0) or unregisters (any other) a network listener; run on the main thread. */
class CameraCallbackRunnable(
    private val controller: CameraControllerHolder,
    private val listener: CameraListener,
    private val operation: Int
) : Runnable {
    override fun run() {
        if (operation == 0) controller.register(listener) else controller.unregister(listener)
    }
}
