/*
 * Static helpers for other code to call: one reports an ad load failure to a listener, two inspect
 * views, and three handle Firebase Cloud Messaging receipts. processIncomingMessage first logs an
 * _nr event through logNotificationEvent for messages meant for analytics. Then, only if
 * isBigQueryExportEnabled allows it, it builds a client event from the intent extras and sends it
 * through the messaging transport. The helpers share no state of their own beyond the default
 * Firebase app and its preferences.
 */
package app.helpers

// Parked in pending/, out of the build: the library code merged into AppUtils beside the app's own helpers (ad revenue
// reports, in-app review): Firebase Cloud Messaging's received-message analytics and delivery-metrics export
// (processIncomingMessage, logNotificationEvent, isBigQueryExportEnabled), a TradPlus listener call, AndroidX Fragment's
// special-effects visibility state and a scroll-lock ancestor check. Nothing in the app calls it.

import app.analytics.EventReporter
import app.adid.DeviceIds
import app.adinfo.OMAdInfo
import app.support.KvStore
import app.util3.AppHelper
import app.util.ScrollLockView
import app.sync.SyncManager

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.core.os.bundleOf
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.FragmentActivity
import androidx.work.BackoffPolicy

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.tp.adx.open.AdError
import com.tp.adx.open.TPInnerAdListener

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.pow
import kotlin.math.roundToInt

import kotlinx.coroutines.suspendCancellableCoroutine

import okhttp3.Request
import okhttp3.Response

object AppUtilsMerged {
        @JvmStatic
        fun notifyAdLoadFailed(errorCode: Int, msg: String?, listener: TPInnerAdListener) {
            // The code and message are wrapped unchanged in an AdError, and msg may be null.
            listener.onAdLoadFailed(AdError(errorCode, msg))
        }

        @JvmStatic
        fun getVisibilityState(view: View): SpecialEffectsController.Operation.State {
            // A fully transparent visible view counts as invisible.
            val hidden = (view.alpha == 0f && view.visibility == View.VISIBLE)
            if (hidden) return SpecialEffectsController.Operation.State.INVISIBLE
            // For example, VISIBLE with alpha 0.5 maps to VISIBLE, while alpha 0 with GONE maps to
            // GONE, since the transparency rule applies only to visible views. Any other
            // visibility value throws.
            return when (val visibility = view.visibility) {
                View.VISIBLE -> SpecialEffectsController.Operation.State.VISIBLE
                View.GONE -> SpecialEffectsController.Operation.State.GONE
                View.INVISIBLE -> SpecialEffectsController.Operation.State.INVISIBLE
                else -> throw IllegalArgumentException("Unknown visibility $visibility")
            }
        }

        @JvmStatic
        fun hasLockedAncestor(view: View): Boolean {
            // A view that is not a ScrollLockView ends the search with false. For example, an
            // unlocked ScrollLockView inside a plain FrameLayout inside a locked ScrollLockView
            // returns false, because the walk climbs only through consecutive ScrollLockView
            // parents.
            val isLocked = (view as? ScrollLockView)?.isLocked() ?: return false
            if (isLocked) return true
            // The walk also stops with false at a parent that is not a ViewGroup, such as the view
            // hierarchy's root.
            val parent = (view.parent as? ViewGroup) ?: return false
            return hasLockedAncestor(parent)
        }

        /**
         * Logs the receipt of a message and, when delivery metrics export is enabled,
         * sends a client event describing it.
         */
        @JvmStatic
        fun processIncomingMessage(intent: Intent?) {
            // The analytics event is logged before the null, direct-boot and export checks, so it
            // is recorded even when export is disabled.
            val isFromFirebase = isFirebaseAnalyticsMessage(intent)
            if (isFromFirebase) logNotificationEvent(intent!!.extras, "_nr")

            if (intent == null || "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action
                || !isBigQueryExportEnabled()
            ) return

            // If the static holder yields no transport factory, the export is skipped without
            // error.
            val transportFactory = FirebaseMessaging.l.get() as y4.g_2? ?: return

            val extras = intent.extras ?: Bundle.EMPTY

            // ttl accepts an Int or a numeric String. For example, "3600" gives 3600, while "abc"
            // or a missing key gives 0.
            val ttl = when (val ttlValue = extras.get("google.ttl")) {
                is Int -> ttlValue
                is String -> try {
                    ttlValue.toInt()
                } catch (e: NumberFormatException) {
                    0
                }
                else -> 0
            }

            var instanceId = extras.getString("google.to")
            // Tasks.await blocks the calling thread until the installation id arrives, and it
            // refuses to run on the main thread. A failed or interrupted fetch is rethrown as
            // RuntimeException, which happens outside the try below, so it is not swallowed.
            if (TextUtils.isEmpty(instanceId)) {
                try {
                    instanceId = Tasks.await(FirebaseInstallations.getInstance(FirebaseApp.getInstance()).id)
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                }
            }

            val packageName = FirebaseApp.getInstance().applicationContext.packageName
            val messageType = if (L6.c_2.z(extras)) x6.b_2.DISPLAY_NOTIFICATION else x6.b_2.DATA_MESSAGE

            // The bundle's priority code is turned into the event value: normal or reduced (2)
            // becomes 5, high (1) becomes 10, and unknown stays 0.
            val priority = when (extras.priority()) {
                2 -> 5
                1 -> 10
                else -> 0
            }

            // google.message_id takes precedence over message_id. This id and the labels below
            // become empty strings when missing.
            val messageId = extras.getString("google.message_id") ?: extras.getString("message_id") ?: ""
            val from = extras.getString("from")
            // Only topic senders are kept. For example, from "/topics/news" is used as is, while a
            // plain sender id gives an empty topic.
            val topic = if (from != null && from.startsWith("/topics/")) from else ""
            val collapseKey = extras.getString("collapse_key") ?: ""
            val analyticsLabel = extras.getString("google.c.a.m_l") ?: ""
            val composerLabel = extras.getString("google.c.a.c_l") ?: ""

            // Sender id from the message, else from the app's options, else from its application id.
            val senderNumber: Long = run {
                // A sender id that is present but not numeric falls through to the next source
                // instead of failing.
                if (extras.containsKey("google.c.sender.id")) {
                    try {
                        return@run java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                    } catch (e: NumberFormatException) {
                    }
                }
                val app = FirebaseApp.getInstance()
                val gcmSenderId = app.options.gcmSenderId
                if (gcmSenderId != null) {
                    try {
                        return@run java.lang.Long.parseLong(gcmSenderId)
                    } catch (e: NumberFormatException) {
                    }
                }
                val applicationId = app.options.applicationId
                // An id such as "1:1234:android:abc" yields 1234 from its second segment. An id
                // without the 1: prefix is parsed whole, and anything that cannot be parsed gives
                // 0.
                if (!applicationId.startsWith("1:")) {
                    try {
                        java.lang.Long.parseLong(applicationId)
                    } catch (e: NumberFormatException) {
                        0L
                    }
                } else {
                    val parts = applicationId.split(":")
                    if (parts.size >= 2 && parts[1].isNotEmpty()) {
                        try {
                            java.lang.Long.parseLong(parts[1])
                        } catch (e: NumberFormatException) {
                            0L
                        }
                    } else {
                        0L
                    }
                }
            }
            // A negative parsed value is clamped to 0.
            val projectNumber = if (senderNumber > 0L) senderNumber else 0L

            val event = x6.d_2(
                projectNumber,
                messageId,
                instanceId,
                messageType,
                packageName,
                collapseKey,
                priority,
                ttl,
                topic,
                analyticsLabel,
                composerLabel
            )

            try {
                // getIntExtra returns this default when the intent has no google.product_id extra.
                val productId = intent.getIntExtra("google.product_id", 111881503)
                val productData = y4.b_2(productId)
                // Asks the factory for a transport named FCM_CLIENT_EVENT_LOGGING with the "proto"
                // argument, then sends the encoded event with y4.e_2.DEFAULT and the product data.
                // Only RuntimeException is caught.
                val transport = (transportFactory as B4.r_2).a(
                    "FCM_CLIENT_EVENT_LOGGING",
                    y4.c_2("proto"),
                    com.applovin.impl.sdk.ad.f_2(28)
                )
                transport.a(
                    y4.a_2(
                        x6.e_2(event),
                        y4.e_2.DEFAULT,
                        productData
                    ), s.a_2(1)
                )
            } catch (e: RuntimeException) {
                // Event logging is best effort.
            }
        }

        /** 1 for high, 2 for normal or reduced, 0 when unknown. */
        private fun Bundle.priority(): Int {
            // google.delivered_priority wins. Without it, a priority_reduced value of "1" forces 2
            // before google.priority is read; for example, priority "high" with priority_reduced
            // "1" gives 2.
            var priority = getString("google.delivered_priority")
            if (priority == null) {
                if ("1" == getString("google.priority_reduced")) return 2
                priority = getString("google.priority")
            }
            return when (priority) {
                "high" -> 1
                "normal" -> 2
                else -> 0
            }
        }

        @JvmStatic
        fun logNotificationEvent(bundle0: Bundle?, event: String) {
            // getInstance throws IllegalStateException when no default app is initialised, and in
            // that case nothing is logged.
            try {
                FirebaseApp.getInstance()
            } catch (e: IllegalStateException) {
                return
            }

            // A null bundle is treated as empty, so the event is still logged with only the
            // parameters that apply.
            val bundle = bundle0 ?: Bundle()
            val params = Bundle()
            val messageId = bundle.getString("google.c.a.c_id")
            // Each source field that is present is copied under its short analytics parameter
            // name. label and channel are also left out when they are empty strings.
            if (messageId != null) params.putString("_nmid", messageId)
            val composerLabel = bundle.getString("google.c.a.c_l")
            if (composerLabel != null) params.putString("_nmn", composerLabel)
            val label = bundle.getString("google.c.a.m_l")
            if (!TextUtils.isEmpty(label)) params.putString("label", label)
            val channel = bundle.getString("google.c.a.m_c")
            if (!TextUtils.isEmpty(channel)) params.putString("message_channel", channel)

            val from = bundle.getString("from")
            if (from != null && from.startsWith("/topics/")) params.putString("_nt", from)

            val timestamp = bundle.getString("google.c.a.ts")
            if (timestamp != null) {
                try {
                    // A timestamp that is not a valid Int is left out instead of failing the whole
                    // event, for example a value past Int.MAX_VALUE.
                    params.putInt("_nmt", timestamp.toInt())
                } catch (e: NumberFormatException) {
                }
            }
            val deviceTime = if (bundle.containsKey("google.c.a.udt")) bundle.getString("google.c.a.udt") else null
            if (deviceTime != null) {
                try {
                    params.putInt("_ndt", deviceTime.toInt())
                } catch (e: NumberFormatException) {
                }
            }

            val messageType = if (L6.c_2.z(bundle)) "display" else "data"
            // Only the _nr and _nf events carry the message type, as display or data.
            when (event) {
                "_nr", "_nf" -> params.putString("_nmc", messageType)
            }

            if (Log.isLoggable("FirebaseMessaging", 3)) {
                params.toString()
            }

            // get returns null when no analytics connector is registered, and then nothing is
            // sent. Otherwise the event is logged with origin fcm.
            val analytics = FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
            analytics?.logEvent("fcm", event, params)
        }

        @JvmStatic
        fun isBigQueryExportEnabled(): Boolean {
            try {
                FirebaseApp.getInstance()
            } catch (e: IllegalStateException) {
                return false
            }
            val context = FirebaseApp.getInstance().applicationContext
            val preferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
            // A stored export_to_big_query preference overrides the manifest. The meta-data is
            // read only when that preference was never set.
            if (preferences.contains("export_to_big_query")) {
                return preferences.getBoolean("export_to_big_query", false)
            }
            try {
                val packageManager = context.packageManager
                if (packageManager != null) {
                    val applicationInfo = packageManager.getApplicationInfo(
                        context.packageName,
                        PackageManager.GET_META_DATA
                    )
                    val metaData = applicationInfo?.metaData
                    if (metaData != null && metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")) {
                        return metaData.getBoolean("delivery_metrics_exported_to_big_query_enabled", false)
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            // Reached when neither source has a value or the package lookup fails, so export stays
            // off by default.
            return false
        }
}
