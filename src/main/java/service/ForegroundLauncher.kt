package service

import app.ui.listeners.foregroundServiceStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ForegroundLauncher {
    /** Starts ForegroundService after 1.5 s unless it already runs. */
    @JvmStatic
    fun start() {
        MainScope().launch { foregroundServiceStart() }
    }
}
