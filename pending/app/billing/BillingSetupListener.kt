package app.billing

import com.easy.all.language.translate.R
import app.analytics.EventReporter
import app.push.WeatherPushModel
import app.push.WeatherPushView
import app.support.KvStore
import app.ui.ToastUtils
import app.util4.EventTracker
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import okhttp3.Cache
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.closeQuietly
import okhttp3.internal.connection.ExchangeFinder
import okhttp3.internal.connection.RealCall
import okhttp3.internal.http.ExchangeCodec
import okhttp3.internal.http2.ConnectionShutdownException
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.StreamResetException
import okio.Sink
import androidx.appcompat.app.AppCompatActivity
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

    constructor(call: RealCall, finder: ExchangeFinder, codec: ExchangeCodec) {
        owner = call
        host = finder
        payload = codec
        extra = codec.connection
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

    constructor(manager: SubscriptionManager, flag: Boolean, activity: AppCompatActivity, sku: String, callback: PurchaseCallback?) {
        owner = manager
        this.flag = flag
        host = activity
        payload = sku
        extra = callback
    }

    constructor(cache: Cache, editor: DiskLruCache.Editor) {
        extra = cache
        owner = editor
        host = editor.newSink(1)
        payload = gc.e_2(cache, this, host as Sink)
    }

    /**
     * The flag is tested and set under the lock on extra, so the teardown runs at most once.
     */
    fun abort() {
        synchronized(extra as Cache) {
            if (flag) return
            flag = true
        }
        (host as Sink).closeQuietly()
        try {
            (owner as DiskLruCache.Editor).abort()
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
        return (owner as RealCall).messageDone(this, requestDone, responseDone, e)
    }

    fun createRequestBody(request: Request, duplex: Boolean): kc.b_2 {
        // Here flag holds the duplex setting, not the abort state.
        this.flag = duplex
        // Throws NullPointerException when the request has no d.
        val body = request.body!!
        val contentLength = body.contentLength()
        val sink = (payload as ExchangeCodec).createRequestBody(request, contentLength)
        return kc.b_2(this, sink, contentLength)
    }

    fun readResponseHeaders(expectContinue: Boolean): Response.Builder? {
        try {
            val builder = (payload as ExchangeCodec).readResponseHeaders(expectContinue)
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
        (host as ExchangeFinder).trackFailure(e)
        val connection = (payload as ExchangeCodec).connection
        val call = owner as RealCall
        // The connection's counters change only under its own lock.
        synchronized(connection) {
            if (e is StreamResetException) {
                // A refused stream counts only from the second one on. For example, n=1 sets
                // nothing, and n=2 sets j and increments l.
                if (e.errorCode == ErrorCode.REFUSED_STREAM) {
                    if (++connection.n > 1) {
                        connection.j = true
                        connection.l++
                    }
                } else if (e.errorCode != ErrorCode.CANCEL || !call.isCanceled()) {
                    connection.j = true
                    connection.l++
                }
            } else if (connection.g == null || e is ConnectionShutdownException) {
                connection.j = true
                if (connection.m == 0) {
                    kc.j.d(call.client, connection.b, e)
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
            mgr.startConnection(flag, host as AppCompatActivity, extra as PurchaseCallback?)
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val mgr = owner as SubscriptionManager
        val callback = extra as PurchaseCallback?
        if (responseCode != -1) {
            if (responseCode == 0) {
                mgr.startPurchase(flag, host as AppCompatActivity, payload as String)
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
