package app.billing

import app.R
import app.analytics.EventReporter
import app.push.WeatherPushModel
import app.push.WeatherPushView
import app.support.KvStore
import app.ui.ToastUtils
import app.util4.EventTracker
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import i.h_2
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar

/**
 * Each constructor fills the untyped fields with different types. Each method casts them to one
 * constructor's types, so a method called on an instance from another constructor throws
 * ClassCastException.
 */
class BillingSetupListener : BillingClientStateListener {
    val owner: Any?
    var flag: Boolean = false
    val host: Any?
    val payload: Any?
    val extra: Any?

    constructor(call: kc.h_2, finder: kc.d_2, codec: lc.c_2) {
        owner = call
        host = finder
        payload = codec
        extra = codec.a()
    }

    /**
     * Building this instance also logs the push and stores the day of month and the current time.
     */
    constructor(flag: Boolean, model: WeatherPushModel, view: WeatherPushView, items: ArrayList<*>, bgUrl: String) {
        this.flag = flag
        owner = model
        host = view
        extra = items
        payload = bgUrl
        EventReporter.logEvent("DT_push_show", "Weather")
        EventTracker.track(EventReporter.context, "Weather")
        KvStore.put(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), "nzkhdksehar")
        KvStore.put(System.currentTimeMillis(), "KEY_LAST_UNIVERSAL_PUSH")
    }

    constructor(manager: SubscriptionManager, flag: Boolean, activity: h_2, sku: String, callback: PurchaseCallback?) {
        owner = manager
        this.flag = flag
        host = activity
        payload = sku
        extra = callback
    }

    constructor(cache: gc.f_2, editor: L0.w_2) {
        extra = cache
        owner = editor
        host = editor.v(1)
        payload = gc.e_2(cache, this, host as vc.F_2)
    }

    /**
     * The flag is tested and set under the lock on extra, so the teardown runs at most once.
     */
    fun abort() {
        synchronized(extra as gc.f_2) {
            if (flag) return
            flag = true
        }
        hc.a_2.c(host as vc.F_2)
        try {
            (owner as L0.w_2).a()
        } catch (_: IOException) {
        }
    }

    /**
     * The failure is recorded on the connection before owner's h() sees it.
     */
    fun complete(responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {
        if (e != null) {
            trackFailure(e)
        }
        return (owner as kc.h_2).h(this, requestDone, responseDone, e)
    }

    fun createRequestBody(request: gc.F_2, duplex: Boolean): kc.b_2 {
        // Here flag holds the duplex setting, not the abort state.
        this.flag = duplex
        // Throws NullPointerException when the request has no d.
        val body = request.d!!
        val contentLength = body.contentLength()
        val sink = (payload as lc.c_2).c(request, contentLength)
        return kc.b_2(this, sink, contentLength)
    }

    fun readResponseHeaders(expectContinue: Boolean): gc.J_2? {
        try {
            val builder = (payload as lc.c_2).f(expectContinue)
            if (builder != null) {
                builder.m = this
            }
            return builder
        } catch (e: IOException) {
            // The failure is recorded, then rethrown to the caller.
            trackFailure(e)
            throw e
        }
    }

    fun trackFailure(e: IOException) {
        (host as kc.d_2).c(e)
        val connection = (payload as lc.c_2).a()
        val call = owner as kc.h_2
        // The connection's counters change only under its own lock.
        synchronized(connection) {
            if (e is nc.B_2) {
                // A refused stream counts only from the second one on. For example, n=1 sets
                // nothing, and n=2 sets j and increments l.
                if (e.n == nc.b_2.REFUSED_STREAM) {
                    if (++connection.n > 1) {
                        connection.j = true
                        connection.l++
                    }
                } else if (e.n != nc.b_2.CANCEL || !call.J) {
                    connection.j = true
                    connection.l++
                }
            } else if (connection.g == null || e is nc.a_2) {
                connection.j = true
                if (connection.m == 0) {
                    kc.j.d(call.n, connection.b, e)
                    connection.l++
                }
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        val mgr = owner as SubscriptionManager
        val bc = mgr.billingClient
        // Reconnects only while the client is missing or not ready and fewer than 2 attempts were
        // made.
        if ((bc == null || !bc.isReady) && mgr.connectAttempts < 2) {
            mgr.startConnection(flag, host as h_2, extra as PurchaseCallback?)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val mgr = owner as SubscriptionManager
        val callback = extra as PurchaseCallback?
        if (responseCode != -1) {
            if (responseCode == 0) {
                mgr.startPurchase(flag, host as h_2, payload as String)
                mgr.checkPurchases(callback)
                return
            }
            if (responseCode != 2) {
                callback?.onComplete(null)
                EventReporter.logEvent("DT_Pay_Error", "callback=setup;code=${billingResult.responseCode}")
                return
            }
        }
        EventReporter.logEvent("DT_Pay_Error", "callback=setup;code=${billingResult.responseCode}")
        callback?.onComplete(null)
        // The error toast is shown only once.
        if (mgr.setupErrorShown.getAndSet(true)) {
            return
        }
        ToastUtils.show(R.string.network_error_request_failed)
    }
}
