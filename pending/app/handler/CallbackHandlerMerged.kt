/*
 * Handles messages on a Handler according to a type chosen at construction, casting target to
 * whatever that type needs. Type 0 drains pending broadcasts under a lock and delivers them to
 * receivers that are still live. Type 2 keeps a client registry and forwards bundles to registered
 * callbacks. Type 3 launches a session update on a scope built from a coroutine context. Type 4
 * passes a reply bundle to its client and then unbinds the service. The no-argument constructor
 * sets type 5, which no branch handles, so those messages are ignored.
 */
package app.handler

// Parked in pending/, out of the build: the handler types R8 merged into CallbackHandler that are
// library code nothing in the app reaches (LocalBroadcastManager 0, blankj MessengerUtils 2, Firebase
// sessions 3, Facebook GetTokenClient 4). CallbackHandler keeps type 1 (location-request timeout) and
// the AlertController button handler, and throws UnsupportedOperationException for these.

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.broadcast.ItemInfo
import app.coroutines.CoroutineLauncher
import app.crash.CrashGuard
import app.messenger.MessengerRegistry
import app.permission.PermissionRequester
import app.session.SessionUpdateAction
import app.ui2.PermissionResult
import com.blankj.utilcode.util.MessengerUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

class CallbackHandlerMerged : Handler {
    val type: Int
    /**
     * Set by the two-argument and looper constructors; the no-argument constructor leaves it null.
     */
    var target: Any? = null

    constructor() : super() {
        type = 5
    }

    constructor(target: Any?, type: Int) : super() {
        this.type = type
        this.target = target
    }

    constructor(target: Any?, looper: Looper, type: Int) : super(looper) {
        this.type = type
        this.target = target
    }

    /**
     * Binds to the main looper, so type 3 handling always runs on the main thread, and stores the
     * context in target for use as a scope.
     */
    constructor(backgroundDispatcher: CoroutineContext) : super(Looper.getMainLooper()) {
        type = 3
        target = backgroundDispatcher
    }


    override fun handleMessage(msg: Message) {
        when (type) {
            0 -> {
                if (msg.what == 1) {
                    val b = target as CaptureStateCallback
                    while (true) {
                        // Copies the pending broadcasts and clears the list while holding b.lock.
                        // Delivery then happens outside the lock, so receivers do not run while it
                        // is held. The loop repeats until a snapshot comes back empty.
                        val stateInfoArray = synchronized(b.lock) {
                            val count = b.pendingBroadcasts.size
                            if (count <= 0) {
                                // This returns from handleMessage itself. As a result, for what 1
                                // the super call below never runs; it runs only for other what
                                // values.
                                return
                            }
                            val pending = arrayOfNulls<ItemInfo>(count)
                            b.pendingBroadcasts.toArray(pending)
                            b.pendingBroadcasts.clear()
                            pending
                        }
                        for (i in stateInfoArray.indices) {
                            val state = stateInfoArray[i]!!
                            val n = (state.receivers as ArrayList<*>).size
                            for (k in 0 until n) {
                                val item = (state.receivers as ArrayList<*>)[k] as ReceiverRecord
                                // A receiver flagged dead after the snapshot was taken is skipped,
                                // not called.
                                if (!item.dead) {
                                    item.receiver.onReceive(b.appContext, state.intent as Intent)
                                }
                            }
                        }
                    }
                }
                super.handleMessage(msg)
            }


            2 -> {
                val b = target as MessengerUtils.ServerService
                when (msg.what) {
                    // what 0 stores msg.replyTo keyed by arg1, and what 1 removes the entry for
                    // arg1.
                    0 -> {
                        b.n.put(msg.arg1, msg.replyTo)
                    }
                    1 -> {
                        b.n.remove(msg.arg1)
                    }
                    2 -> {
                        b.a(msg)
                        val bundle: Bundle? = msg.data
                        if (bundle != null) {
                            val key = bundle.getString("MESSENGER_UTILS")
                            // b.a runs first, then the whole bundle is forwarded, but only when
                            // its MESSENGER_UTILS string names a registered callback. A bundle
                            // without that key goes no further.
                            if (key != null && MessengerRegistry.callbacks[key] != null) {
                                (MessengerRegistry.callbacks[key] as MessengerUtils.MessageCallback).messageCall(bundle)
                            }
                        }
                    }
                    else -> {
                        super.handleMessage(msg)
                    }
                }
            }
            3 -> {
                if (msg.what == 3) {
                    // A missing bundle or extra becomes an empty string, which is still passed on
                    // to SessionUpdateAction.
                    val result = msg.data?.getString("SessionUpdateExtra") ?: ""
                    CoroutineLauncher.launch(CoroutineLauncher.scopeOf(target as CoroutineContext), null, null, SessionUpdateAction(result, null), 3)
                } else {
                    msg.toString()
                    super.handleMessage(msg)
                }
            }
            4 -> {
                // All work is skipped once CrashGuard reports this handler as crashing. Any
                // throwable raised inside is handed to CrashGuard instead of leaving
                // handleMessage.
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        val b = target as com.facebook.login.j
                        // Only a message whose what equals b.z is handled. If the reply carries an
                        // ERROR_TYPE entry, b.a receives null instead of the data.
                        if (msg.what == b.z) {
                            val data = msg.data
                            if (data.getString("com.facebook.platform.status.ERROR_TYPE") != null) {
                                b.a(null)
                            } else {
                                b.a(data)
                            }
                            try {
                                b.n.unbindService(b)
                            } catch (e3: IllegalArgumentException) {
                                // no-op
                            }
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(this, t)
                    }
                }
            }
        }
    }

}
