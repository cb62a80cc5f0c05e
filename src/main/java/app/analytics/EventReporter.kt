package app.analytics

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.support.AppScope
import app.support.KvStore
import app.adid.DeviceIds
import app.floating.SwitchSupplier
import kotlinx.coroutines.launch
import com.appsflyer.AppsFlyerLib
import com.easy.all.language.translate.BaseApplication
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture

/**
 * The app's analytics facade. Every event goes to the analytics backend as a name with optional
 * parameters; here the backend is the log (tag "EventReporter"), one line per event.
 *
 * Most callers pass a name and one optional argument, which is sent as the "value" parameter.
 * The many names for that call (logEvent, logEvent2, logEventWithArg, ...) all do the same.
 */
object EventReporter {
    private const val TAG = "EventReporter"

    /** Banner and native ad clicks per scene (AdEventListener). */
    @JvmField
    val clickStats = ClickStats()

    /** Insert and open ad clicks per placement (AdEventListener2). */
    @JvmField
    val signingConfig = FullScreenClickStats()

    /** KvStore key of the bit set of once-per-install events already sent (bit = slot). */
    private const val KEY_ONCE_EVENTS = "KEY_ONCE_EVENTS"

    /** Set once the attribution side of tracking (AppsFlyerEvents.initialize) has run. */
    @JvmField
    @Volatile
    var initialized = false

    /** True while a batch of stored events is being uploaded. */
    @JvmField
    @Volatile
    var uploading = false

    /** Whether the registration was reported to the server; null until known. */
    @JvmField
    @Volatile
    var registerReported: Boolean? = null

    /** The periodic flush of stored events, while one is scheduled. */
    @JvmField
    @Volatile
    var pendingFlush: ScheduledFuture<*>? = null

    @JvmField
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /** Serialises reads and writes of the stored event rows. */
    @JvmField
    val logScope = Mutex()

    @JvmStatic
    val context: Context
        get() = BaseApplication.appContext()

    /** Run on the main thread once initTracking is done, unless cleared with setCallback(null). */
    @Volatile
    private var callback: (() -> Unit)? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Sends one event; a non-empty [value] becomes its "value" parameter. */
    @JvmStatic
    fun logEvent(name: String, value: String?) {
        val params = Bundle()
        if (!value.isNullOrEmpty()) params.putString("value", value)
        send(name, params)
    }

    @JvmStatic
    fun logEvent2(name: String, value: String?) = logEvent(name, value)

    @JvmStatic
    fun logEventWithArg(name: String, value: String?) = logEvent(name, value)

    @JvmStatic
    fun logEventValue(name: String, value: String?) = logEvent(name, value)

    @JvmStatic
    fun logValue(name: String, value: String?) = logEvent(name, value)

    @JvmStatic
    fun reportWithValue(name: String, value: String?) = logEvent(name, value)

    @JvmStatic
    fun reportEvent(name: String, value: String?) = logEvent(name, value)

    @JvmStatic
    fun report(name: String, value: String?) = logEvent(name, value)

    @JvmStatic
    fun track(name: String, value: String?) = logEvent(name, value)

    /** Sends an event with several parameters; null values are left out. */
    @JvmStatic
    fun logEventWithParams(name: String, params: Map<String, Any?>) {
        val bundle = Bundle()
        for ((key, value) in params) {
            when (value) {
                null -> {}
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        send(name, bundle)
    }

    /** Same as logEventWithParams(name, params); events always go out with the app context. */
    @JvmStatic
    fun report(context: Context?, name: String, params: Map<String, Any?>) = logEventWithParams(name, params)

    /**
     * Sends an event built as JSON: the name is under "vmy9", every other property is a
     * parameter.
     */
    @JvmStatic
    fun report(json: JsonObject) {
        val name = json.get("vmy9")?.takeIf { it.isJsonPrimitive }?.asString ?: "json_event"
        val params = LinkedHashMap<String, Any?>()
        for ((key, element) in json.entrySet()) {
            if (key == "vmy9" || element.isJsonNull) continue
            params[key] = if (element.isJsonPrimitive) {
                val primitive = element.asJsonPrimitive
                when {
                    primitive.isBoolean -> primitive.asBoolean
                    primitive.isNumber -> primitive.asNumber.toString()
                    else -> primitive.asString
                }
            } else element.toString()
        }
        logEventWithParams(name, params)
    }

    /** report(json), then [onSent]. */
    @JvmStatic
    fun report(json: JsonObject, onSent: (() -> Unit)?) {
        report(json)
        onSent?.invoke()
    }

    /**
     * Sends [name] only the first time this install reaches it: [slot] (0..62) marks it as sent
     * in KvStore.
     */
    @JvmStatic
    fun logOnce(slot: Int, name: String) {
        val bit = 1L shl slot
        synchronized(this) {
            val sent = KvStore.getLong(KEY_ONCE_EVENTS, 0L)
            if (sent and bit != 0L) return
            KvStore.putValue(sent or bit, KEY_ONCE_EVENTS)
        }
        logEvent(name, null)
    }

    @JvmStatic
    fun track(slot: Int, name: String) = logOnce(slot, name)

    /**
     * Logs [name] when given; with [flush] it also starts the upload of the stored events unless
     * one runs ([slot] tags the caller).
     */
    @JvmStatic
    fun reportThrottled(slot: Int, name: String?, value: String?, flush: Boolean) {
        if (name != null) logEvent(name, value)
        if (flush && !uploading) AppScope.launch { delayedSignUpCheck {} }
    }

    /** Retries the attribution check of [rawInput] that failed earlier (KvStore "kiuikushjuyfe"). */
    @JvmStatic
    fun reportFirstEvent(rawInput: String?) {
        if (!rawInput.isNullOrEmpty()) AppScope.launch { translate(rawInput) }
    }

    /** Sends an attribution event through AppsFlyer, and logs it. */
    @JvmStatic
    fun logAppsFlyerEvent(context: Context, name: String, values: Map<String, Any?>) {
        runCatching { AppsFlyerLib.getInstance().logEvent(context, name, values) }
            .onFailure { Log.w(TAG, "AppsFlyer event $name failed", it) }
        logEventWithParams(name, values)
    }

    /** Sends [events] (JSON event objects, see report(json)) in order off the main thread, then runs [onDone]. */
    @JvmStatic
    fun sendRegistration(events: JsonArray, onDone: Function0<*>?) {
        scheduler.execute {
            for (event in events) {
                if (event.isJsonObject) report(event.asJsonObject)
            }
            onDone?.invoke()
        }
    }

    /**
     * Reports this install's "register" and "install" once: when KvStore "KEY_REGIST_REPORTED"
     * says they went out, only the launch is reported; otherwise both are sent and then
     * SwitchSupplier case 23 marks them reported and reports the launch.
     */
    @JvmStatic
    fun reportRegisterAndInstall() {
        if (registerReported == null && KvStore.getBoolean("KEY_REGIST_REPORTED", false)) {
            registerReported = true
        }
        if (registerReported == true) {
            reportLaunch()
            return
        }
        val events = JsonArray()
        events.add(identityEvent("register"))
        events.add(identityEvent("install"))
        sendRegistration(events, SwitchSupplier(23))
    }

    /** Reports one "launch" of the app with this install's ids. */
    @JvmStatic
    fun reportLaunch() {
        val events = JsonArray()
        events.add(identityEvent("launch"))
        sendRegistration(events, null)
    }

    private fun identityEvent(name: String): JsonObject = JsonObject().apply {
        addProperty("vmy9", name)
        addProperty("timestamp", System.currentTimeMillis())
        addProperty("deviceid", DeviceIds.getAppDud(context))
        addProperty("version", 10106009)
    }

    /**
     * Starts tracking for this install (first start): sends "first_open", then runs [onReady] on
     * the main thread unless setCallback(null) dropped it in between.
     */
    @JvmStatic
    fun initTracking(context: Context, onReady: (() -> Unit)?) {
        callback = onReady
        scheduler.execute {
            logEvent("first_open", context.packageName)
            val ready = callback ?: return@execute
            callback = null
            mainHandler.post { ready() }
        }
    }

    /** Replaces (or with null, drops) the callback that initTracking runs when done. */
    @JvmStatic
    fun setCallback(onReady: (() -> Unit)?) {
        callback = onReady
    }

    /** Entry clicks of the boot feature sheet (floating tab), one per feature. */
    @JvmStatic
    fun logBootFeatureEntryClickScreenshot() = logEvent("ET_boot_feature_click", "screenshot")

    @JvmStatic
    fun logBootFeatureEntryClickSysDialog() = logEvent("ET_boot_feature_click", "sys_dialog")

    @JvmStatic
    fun logBootFeatureEntryClickParagraph() = logEvent("ET_boot_feature_click", "paragraph")

    private fun send(name: String, params: Bundle) {
        Log.i(TAG, if (params.isEmpty) name else "$name $params")
    }
}
