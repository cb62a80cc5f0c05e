package app.support

import app.docx.content.TaskDispatcher
import com.google.android.gms.tasks.Tasks

/**
 * kind picks the behaviour; each kind expects a different type of target.
 */
class ConfigUpdateHandler(val target: Any, val kind: Int) {

    private fun logUpdate(update: M6.a_2) {
    }

    fun onError(error: M6.f_2?) {
        when (kind) {
            0 -> {
                val simpleName = javaClass.simpleName
            }
            else -> {
                val client = target as N6.j
                // The flag is set under the client's lock before g runs, so g sees it already set.
                synchronized(client) {
                    client.d = true
                }
                client.g(error)
            }
        }
    }

    fun onUpdate(update: M6.a_2?) {
        when (kind) {
            0 -> {
                val simpleName = javaClass.simpleName
                // Throws if update is null when kind is 0.
                val keys = update!!.a
                keys.toString()
                // Updates are ignored unless they touch a key listed in RemoteConfig.defaults.
                val hasConfig = RemoteConfig.defaults.keys.any { keys.contains(it) }
                if (hasConfig) {
                    val simpleName3 = javaClass.simpleName
                    val t = target as M6.d_2
                    val fetchFuture = t.d.b()
                    val defaultFuture = t.e.b()
                    Tasks.whenAllComplete(fetchFuture, defaultFuture)
                        .continueWithTask(
                            t.c,
                            G4.b_2(t, fetchFuture, defaultFuture, 4)
                        )
                        .addOnCompleteListener(TaskDispatcher(12))
                }
            }
            else -> return
        }
    }
}
