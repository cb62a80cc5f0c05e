/*
 * Routes Android service connection callbacks to one of several holders, chosen by kind. Each
 * branch casts target to the holder type for that kind and stores the binder, a local-or-proxy
 * interface built from it, or a Messenger. Some branches instead post work to the holder's handler
 * or hand the binder through a blocking queue. onServiceDisconnected switches on the same kinds,
 * clearing what the connect branch stored or posting a loss task, and does nothing for kinds 3, 4
 * and 7. A target of the wrong type for its kind fails with a ClassCastException.
 */
package service

import link.BinderService
import link.BinderServiceProxy
import link.TextBlock
import app.coroutines.CoroutineLauncher
import review.ReviewFlowListener
import messaging.PendingMessagesSender
import app.util4.AdConfigHolder
import client.ConnectionHolder
import app.core.SwitchableHolder
import app.core.PrefProperty
import com.facebook.internal.a_2
import com.google.firebase.messaging.p_2
import callbacks.IdCallback
import deviceid.DeviceIdService
import deviceid.DeviceIdServiceProxy
import deviceid.OpenIdService
import deviceid.OpenIdServiceProxy
import binding.ServiceBinding
import binding.ServiceConnectedTask
import binding.ServiceDisconnectedTask
import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import kotlin.coroutines.CoroutineContext
import java.util.ArrayList
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue

/**
 * Service connection shared by several clients; [kind] selects how the binder is handed to [target].
 */
class ServiceConnectionImpl(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : ServiceConnection {

    override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder?) {
        when (kind) {
            0 -> {
                val s = target as ReviewService
                s.logger.info("ServiceConnectionImpl.onServiceConnected(%s)", componentName)
                // Connect handling is posted to the holder's handler, carrying this connection and
                // the binder.
                s.handler().post(ReviewFlowListener(this, iBinder))
            }
            1 -> {
                var g: BinderService? = null
                if (iBinder != null) {
                    // queryLocalInterface returns the service object itself when it lives in the
                    // same process; otherwise a proxy is built around the remote binder.
                    val queryLocalInterface = iBinder.queryLocalInterface(BinderService.DESCRIPTOR)
                    g = if (queryLocalInterface is BinderService) {
                        queryLocalInterface
                    } else {
                        BinderServiceProxy().also { it.remote = iBinder }
                    }
                }
                val s = target as TextBlock
                s.service = g
                if (g != null) {
                    try {
                        // The id returned by registering the callback is kept in clientId; a
                        // RemoteException leaves the previous clientId in place.
                        s.clientId = g.register(s.callback, s.name)
                    } catch (e: RemoteException) {
                        // Ignored.
                    }
                }
            }
            2 -> {
                val s = target as AdConfigHolder
                (s.queue as LinkedBlockingDeque<*>).size
                s.messenger = Messenger(iBinder)
                // drainTo moves every queued message into backQueue in order and empties the
                // queue, so messages queued before the connection are handed off and not sent
                // again from the queue.
                val backQueue = ArrayList<Any?>()
                @Suppress("UNCHECKED_CAST")
                (s.queue as LinkedBlockingDeque<Any?>).drainTo(backQueue)
                // Sending runs as a coroutine in a scope built from the holder's coroutine
                // context.
                CoroutineLauncher.launch(
                    CoroutineLauncher.scope(s.coroutineContext as CoroutineContext),
                    null,
                    null,
                    PendingMessagesSender(s, backQueue, null),
                    3
                )
            }
            3 -> {
                val s = target as ConnectionHolder
                // Connection has been established.
                s.value = a_2(iBinder, 1)
            }
            4 -> {
                val s = target as SwitchableHolder
                // LinkedBlockingQueue.put rejects null with NullPointerException, so a null binder
                // is printed and not queued; otherwise the binder goes to whoever reads the queue.
                try {
                    @Suppress("UNCHECKED_CAST")
                    (s.queue as LinkedBlockingQueue<IBinder?>).put(iBinder)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
            5 -> {
                val service: DeviceIdService? = if (iBinder == null) {
                    null
                } else {
                    // The descriptor string selects a same-process implementation when present;
                    // otherwise DeviceIdServiceProxy wraps the binder.
                    val local = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    if (local is DeviceIdService) local else DeviceIdServiceProxy(iBinder)
                }
                val p = target as p_2
                p.v = service
                if (service != null) {
                    try {
                        try {
                            // When no IdCallback is present, no identifier is fetched, but the
                            // finally block below still runs.
                            val d = p.w as IdCallback?
                            if (d != null) {
                                // Detail and identifier are both read through
                                // DeviceIdServiceProxy; a RemoteException or any other Exception
                                // goes to the callback's onError with its message.
                                val detail = (service as DeviceIdServiceProxy).getDetail()
                                d.onResult((p.v as DeviceIdServiceProxy).getIdentifier(), detail)
                            }
                        } catch (e: RemoteException) {
                            val o = p.w as IdCallback?
                            o?.onError(e.message)
                        } catch (e: Exception) {
                            val o = p.w as IdCallback?
                            o?.onError(e.message)
                        }
                    } finally {
                        // Unbind once the result has been delivered.
                        val o = p.n as Context?
                        if (o != null) {
                            // Unbinding needs both a Context and this connection; only then are
                            // the stored fields reset to null, and with either missing the service
                            // stays bound.
                            val connection = p.u as ServiceConnectionImpl?
                            if (connection != null) {
                                o.unbindService(connection)
                                p.v = null
                                p.n = null
                                p.w = null
                            }
                        }
                    }
                }
            }
            6 -> {
                var series: Any? = null
                if (iBinder != null) {
                    try {
                        // Same local-or-proxy choice as kind 5; a Throwable during the lookup is
                        // printed, and the holder then receives null.
                        val local = iBinder.queryLocalInterface("com.heytap.openid.IOpenID")
                        series = if (local is OpenIdService) local else OpenIdServiceProxy(iBinder)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                val s = target as PrefProperty
                s.service = series
            }
            7 -> {
                // Same queue hand-off as kind 4, with the queue held in value; a null binder is
                // rejected and printed.
                val s = target as ConnectionHolder
                try {
                    @Suppress("UNCHECKED_CAST")
                    (s.value as LinkedBlockingQueue<IBinder?>).put(iBinder)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {
                // Any other kind, negatives included, treats target as a ServiceBinding and posts
                // ServiceConnectedTask to its handler.
                val m = target as ServiceBinding
                m.logger.debug("ServiceConnectionImpl.onServiceConnected(%s)", componentName)
                m.handler().post(ServiceConnectedTask(this, iBinder))
            }
        }
    }

    /**
     * Android calls this when the bound service's process goes away; a later reconnection arrives
     * through onServiceConnected again.
     */
    override fun onServiceDisconnected(componentName: ComponentName) {
        when (kind) {
            0 -> {
                val s = target as ReviewService
                s.logger.info("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName)
                // Posting ConnectionLostTask keeps disconnect handling on the same handler as the
                // connect work.
                s.handler().post(ConnectionLostTask(this, 1))
            }
            1 -> {
                val s = target as TextBlock
                // Clearing service marks the connection as gone; clientId keeps its last value.
                s.service = null
            }
            2 -> {
                val s = target as AdConfigHolder
                s.messenger = null
            }
            // Nothing is reset for these kinds; an earlier stored value or queued binder remains.
            3, 4 -> {}
            5 -> {
                val s = target as p_2
                s.v = null
            }
            6 -> {
                val s = target as PrefProperty
                s.service = null
            }
            7 -> {}
            else -> {
                val m = target as ServiceBinding
                // Default kinds log the disconnect and post ServiceDisconnectedTask, mirroring the
                // connect path.
                m.logger.debug("ServiceConnectionImpl.onServiceDisconnected(%s)", componentName)
                m.handler().post(ServiceDisconnectedTask(this, 1))
            }
        }
    }

    private fun onBindFailed(className: ComponentName) {
    }

    private fun onBindFinished(className: ComponentName) {
    }

    private fun onBindStarted(className: ComponentName) {
    }
}
