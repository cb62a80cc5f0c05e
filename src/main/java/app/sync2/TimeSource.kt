package app.sync2

import app.time.ServerTime

/** The clock the history sync stamps its last-sync time with: the server's, as ServerTime estimates it. */
object TimeSource {
    @JvmStatic
    fun currentTime(): Long = ServerTime.currentTimeMillis()
}
