/*
 * Keeps one system default-network callback for any number of listeners: the first register
 * installs it, the last unregister removes it, and each onAvailable or onLost is re-posted to the
 * main thread, where every current listener gets onNetworkChanged. The listener set and the
 * callback field are the shared state, reached through one lazily built instance.
 */
package camera

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import com.easy.all.language.translate.BaseApplication
import listener.CameraListener
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The app's network watcher: registered listeners are told, on the main thread, when the default
 * network comes or goes. Register and unregister on the main thread (CameraCallbackRunnable).
 */
class CameraControllerHolder private constructor() {
    private val listeners = CopyOnWriteArraySet<CameraListener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var callback: ConnectivityManager.NetworkCallback? = null

    fun register(listener: CameraListener) {
        listeners.add(listener)
        if (callback != null) return
        val manager = BaseApplication.appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = notifyListeners()
            override fun onLost(network: Network) = notifyListeners()
        }
        // The callback is stored only if registration succeeds; after a failure the field stays
        // null, so the next register tries again.
        runCatching { manager.registerDefaultNetworkCallback(networkCallback) }.onSuccess { callback = networkCallback }
    }

    fun unregister(listener: CameraListener) {
        listeners.remove(listener)
        val networkCallback = callback ?: return
        // Other listeners still need the callback, so it stays installed until the set is empty.
        if (listeners.isNotEmpty()) return
        val manager = BaseApplication.appContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        runCatching { manager.unregisterNetworkCallback(networkCallback) }
        callback = null
    }

    private fun notifyListeners() {
        // The copy-on-write set lets a listener unregister itself while this loop runs over a
        // snapshot.
        mainHandler.post { listeners.forEach { it.onNetworkChanged() } }
    }

    companion object {
        val instance: CameraControllerHolder by lazy { CameraControllerHolder() }
    }
}
