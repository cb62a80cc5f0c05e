package core

import app.floating.FloatingController

/** The shared floating controller, resolved from [FloatingController.instance]. */
object FloatingHolder {
    fun get(): FloatingController = FloatingController.instance.value
}
