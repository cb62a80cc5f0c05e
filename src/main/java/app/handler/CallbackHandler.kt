/*
 * Handler whose handleMessage work is chosen by the type fixed at construction, with target
 * holding the object that type acts on. Type 1 delivers a permission timeout only once. The
 * default path dismisses dialogs or forwards button clicks carried in messages.
 */
package app.handler

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.permission.PermissionRequester
import app.ui2.PermissionResult
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext

class CallbackHandler : Handler {
    val type: Int
    var target: Any? = null

    /**
     * The no-argument form uses type 5, which falls through to the default dialog-message branch.
     */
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

    constructor(backgroundDispatcher: CoroutineContext) : super(Looper.getMainLooper()) {
        type = 3
        target = backgroundDispatcher
    }


    override fun handleMessage(msg: Message) {
        when (type) {
            1 -> {
                super.handleMessage(msg)
                val b = target as PermissionRequester
                val finished = b.finished as BooleanArray
                // finished[0] is a once-only guard shared with the requester, so a late or
                // repeated timeout message neither stops it twice nor reports a second result.
                if (!finished[0]) {
                    finished[0] = true
                    b.stop()
                    (b.resultCallback as ((Any?) -> Any?)?)?.invoke(PermissionResult.PERMISSION_TIME_OUT)
                }
            }

            // Types 0 and 2-4 are library handlers (LocalBroadcastManager, blankj MessengerUtils, Firebase
            // sessions, Facebook GetTokenClient), parked in CallbackHandlerMerged.
            0, 2, 3, 4 -> throw UnsupportedOperationException()

            else -> {
                when (msg.what) {
                    1 -> {
                        (msg.obj as DialogInterface).dismiss()
                    }
                    -1, -2, -3 -> {
                        val b: DialogInterface.OnClickListener = msg.obj as DialogInterface.OnClickListener
                        val b2: WeakReference<*> = target as WeakReference<*>
                        // The dialog comes from the weak reference and may be null once it has
                        // been collected, and msg.what is passed through as the button argument.
                        b.onClick(b2.get() as DialogInterface?, msg.what)
                    }
                }
            }
        }
    }

}
