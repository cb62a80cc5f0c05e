/*
 * Gathers static helpers for reading streams, awaiting Play and Firebase tasks, reporting ad
 * revenue to analytics, blending colors, computing work run times, checking view layout and
 * judging HTTP cache eligibility, next to abstract members that subclasses implement. The
 * ad-revenue path starts in trackAdRevenue. It reports each impression, adds the revenue to
 * several totals kept in KvStore, and fires an event whenever a total crosses one of its
 * thresholds. reportPendingAdValueEvents later sends threshold events that were recorded while a
 * stored flag was unset. Every analytics event goes through logAnalyticsEvent, which swallows
 * failures, and both review helpers depend on awaitTask to suspend on a Play Task.
 */
package app.helpers

import app.analytics.EventReporter
import app.adid.DeviceIds
import app.adinfo.OMAdInfo
import app.support.KvStore
import app.util3.AppHelper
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

/**
 * Declares abstract members for subclasses to supply, while every helper in the companion is
 * static and needs no instance.
 */
abstract class AppUtils {

    abstract fun setAllCaps(allCaps: Boolean)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod?

    abstract fun getAccessor(field: Field, type: Class<*>): Method

    abstract fun getCanonicalConstructor(type: Class<*>): Constructor<*>

    abstract fun wrapInputFilters(filters: Array<InputFilter>): Array<InputFilter>

    abstract fun getComponentNames(type: Class<*>): Array<String>

    abstract fun isEnabled(): Boolean

    abstract fun isRecord(type: Class<*>): Boolean

    companion object {

        @JvmField
        var pendingList: ArrayList<Any>? = null

        /**
         * Fills dst starting at offset with up to byteCount bytes and returns how many were read.
         * The count is below byteCount only when the stream ends first; for example, asking for 10
         * bytes from a stream holding 6 returns 6. A null stream throws NullPointerException
         * through the !! operator.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readFully(
            `in`: InputStream?,
            dst: ByteArray?,
            offset: Int,
            byteCount: Int
        ): Int {
            var bytesRead: Int
            var totalRead = 0
            // A single read may return fewer bytes than asked for, so the loop keeps requesting
            // the remainder at the advanced position.
            while (totalRead < byteCount) {
                bytesRead = `in`!!.read(dst, offset + totalRead, byteCount - totalRead)
                // A negative count marks end of stream, and the bytes gathered so far are
                // returned.
                if (bytesRead < 0) {
                    break
                }
                totalRead += bytesRead
            }
            return totalRead
        }

        /**
         * Suspends until the Play review request finishes and returns its ReviewInfo, or throws
         * the task's exception.
         */
        @JvmStatic
        suspend fun requestInAppReview(reviewManager: ReviewManager): ReviewInfo {
            val task = reviewManager.requestReviewFlow()
            return awaitTask(task)
        }

        /**
         * Suspends until the task completes and returns its result. Throws in case of error.
         *
         * @param task a [Task] that will produce a result.
         */
        @JvmStatic
        suspend fun <T> awaitTask(task: Task<T>): T =
            suspendCancellableCoroutine { cont ->
                cont.invokeOnCancellation { }

                // A task that has already finished gets no listener, so the coroutine resumes at
                // once with the result or with the failure. The cancellation handler is empty, so
                // cancelling the coroutine does not stop the task.
                if (task.isComplete) {
                    if (task.isSuccessful) {
                        cont.resume(task.result)
                    } else {
                        cont.resumeWithException(task.exception!!)
                    }
                } else {
                    // A pending task resumes the coroutine from whichever of the success or
                    // failure listeners fires.
                    task.addOnSuccessListener { result ->
                        cont.resume(
                            result
                        )
                    }
                    task.addOnFailureListener { cause -> cont.resumeWithException(cause) }
                }
            }

        /**
         * Reads the whole stream into memory in 4096-byte chunks until read returns -1, then
         * returns the collected bytes; a null stream throws through !!.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readStreamToBytes(inputStream: InputStream?): ByteArray {
            val buffer = ByteArrayOutputStream()
            val data = ByteArray(4096)
            var i: Int
            while (inputStream!!.read(data, 0, data.size).also { i = it } >= 0) {
                buffer.write(data, 0, i)
            }
            return buffer.toByteArray()
        }

        /**
         * Returns true only when the intent's extras hold the string "1" under that key, and
         * returns false for a null intent, for missing extras and for the direct-boot receive
         * action.
         */
        @JvmStatic
        fun isFirebaseAnalyticsMessage(intent: Intent?): Boolean {
            return intent?.takeIf { "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != it.action }?.extras?.getString(
                "google.c.a.e"
            ) == "1"
        }

        /**
         * Reports one ad impression, then updates two sets of revenue totals persisted in KvStore.
         * The first set runs on every call. The second runs only while the stored timestamp is
         * within the last day, and its total is written back at the end.
         */
        @JvmStatic
        fun trackAdRevenue(oMAdInfo: OMAdInfo) {
            // The reported revenue is divided by 1000 before being used in every total and
            // threshold below.
            val revenue = (oMAdInfo.revenue / 1000).toFloat()
            val deviceid = DeviceIds.getDeviceId(AppHelper.getContext())
            EventReporter.report(
                AppHelper.getContext(),
                "user_in_purchase",
                hashMapOf<String, Any?>(
                    "userid" to SyncManager.getUserId(),
                    "deviceid" to deviceid,
                    "guid" to deviceid,
                    "version" to 10106009,
                    "af_revenue" to revenue,
                    "af_currency" to "USD"
                )
            )

            // Source and format codes that match no branch are sent as "unknown", and the value
            // field uses the same divide-by-1000 scaling.
            logAnalyticsEvent(bundleOf(
                        "ad_platform" to "In-house",
                        "ad_source" to when (oMAdInfo.adSource) {
                            4 -> "admob";9 -> "applovin"; 11 -> "facebook"; 12 -> "Vungle"; 13 -> "inMobi"
                            14 -> "mintegral"; 19 -> "bigo"; 20 -> "max"; 6 -> "pangle"; 29 -> "GoogleAdManager"
                            30 -> "kwai"; 26 -> "topon"; else -> "unknown"
                        },
                        "ad_format" to when (oMAdInfo.adFormat) {
                            1 -> "Banner"; 2 -> "Interstitial"; 3 -> "Native"; 5 -> "Open"; 4 -> "Reward"
                            6 -> "RewardInterstitial"; else -> "unknown"
                        },
                        "ad_unit_name" to oMAdInfo.adUnitName,
                        "currency" to "USD",
                        "value" to oMAdInfo.revenue / 1000.0
                    ), "ad_impression")

            // Each key accumulates revenue until its threshold is crossed, then reports and resets.
            val keys = listOf("USER_REVENUE1", "USER_REVENUE2", "USER_REVENUE3")
            val eventNames = listOf("troas_RO001", "troas_RO002", "troas_RO003")
            // Worked example: USER_REVENUE1 holds 0.008 and revenue is 0.005, giving 0.013, which
            // crosses 0.01, so troas_RO001 fires and the total resets to 0. USER_REVENUE2 also
            // goes from 0.008 to 0.013, stays below 0.02, and is stored as 0.013.
            listOf(0.01f, 0.02f, 0.03f).forEachIndexed { index, threshold ->
                val key = keys[index]
                val currentRevenue = KvStore.getFloat(key, 0f)
                val updatedRevenue = currentRevenue + revenue
                if (currentRevenue < threshold && updatedRevenue >= threshold) {
                    logAnalyticsEvent(
                        bundleOf("currency" to "USD", "value" to updatedRevenue),
                        eventNames[index]
                    )

                    KvStore.put(0f, key)
                } else {
                    KvStore.put(updatedRevenue, key)
                }
            }

            val currentTime = System.currentTimeMillis()

            val tlevel = KvStore.getLong("KUHFNUKWENFE", 0L)

            val timeDifference = currentTime - tlevel

            val twentyFourHoursInMillis = TimeUnit.DAYS.toMillis(1)

            // If the key was never written, the stored value is 0, the difference is larger than a
            // day, and the rest of the method is skipped.
            if (timeDifference > twentyFourHoursInMillis) {
                return
            }

            val usdRevenue = "USER_REVENUE"
            var currentRevenue = 0f
            currentRevenue = KvStore.getFloat(usdRevenue, currentRevenue)
            val updatedRevenue = currentRevenue + revenue

            // A single call can cross several thresholds. For example, going from 0.01 to 0.32
            // fires an event for each of 0.02 through 0.3.
            val thresholds = listOf(0.02f, 0.04f, 0.06f, 0.08f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f,
                0.7f, 0.8f, 0.9f, 1.0f)
            val lowThresholds = listOf(0.3f, 0.4f, 0.5f)
            for (revenuethreshold in thresholds) {
                if (currentRevenue < revenuethreshold && updatedRevenue >= revenuethreshold) {
                    var eventName = ""
                    // Thresholds below 0.1 are named from hundredths, so 0.02 gives "Ad_value002".
                    // Those from 0.1 up to 1.0 are named from tenths with two digits, so 0.3 gives
                    // "Ad_value03". The value 1.0 gives "Ad_value10". Only 0.3, 0.4 and 0.5 also
                    // set an "ative_value" name.
                    val vlargeRevenue = when {
                        revenuethreshold < 0.1f -> {
                            "Ad_value0${"%02d".format(Locale.ENGLISH, (revenuethreshold * 100).toInt())}"
                        }
                        revenuethreshold >= 0.1f && revenuethreshold < 1.0f -> {
                            if (lowThresholds.contains(revenuethreshold)) {
                                eventName = "ative_value${"%02d".format(Locale.ENGLISH, (revenuethreshold * 10).toInt())}"
                            }
                            "Ad_value${"%02d".format(Locale.ENGLISH, (revenuethreshold * 10).toInt())}"
                        }
                        else -> "Ad_value${(revenuethreshold * 10).toInt()}"
                    }

                    logAnalyticsEvent(null, vlargeRevenue)

                    val deviceid = DeviceIds.getDeviceId(AppHelper.getContext())
                    EventReporter.report(
                        AppHelper.getContext(), vlargeRevenue,
                        hashMapOf<String, Any?>(
                            "userid" to SyncManager.getUserId(),
                            "deviceid" to deviceid,
                            "guid" to deviceid,
                            "version" to 10106009
                        )
                    )

                    // The first key is a per-threshold marker that records the crossing. The event
                    // is sent now only if the global flag is set and the second, per-threshold
                    // sent marker is not set yet, and that marker is then set so the event goes
                    // out once. Crossings recorded while the flag is unset are left for
                    // reportPendingAdValueEvents.
                    if (eventName.isNotEmpty()) {
                        KvStore.put(true, "ikdjlvshadnlkvfwfwe$revenuethreshold")
                        if (KvStore.getBoolean("ikdjlvshnlkvfwfwe", false) && !KvStore.getBoolean("ikdjlvshnlkvfwfwe$revenuethreshold", false)) {
                            logAnalyticsEvent(null, eventName)
                            val deviceid = DeviceIds.getDeviceId(AppHelper.getContext())
                            EventReporter.report(
                                AppHelper.getContext(), eventName,
                                hashMapOf<String, Any?>(
                                    "userid" to SyncManager.getUserId(),
                                    "deviceid" to deviceid,
                                    "guid" to deviceid,
                                    "version" to 10106009
                                )
                            )
                            KvStore.put(true, "ikdjlvshnlkvfwfwe$revenuethreshold")
                        }
                    }
                }
            }
            KvStore.put(updatedRevenue, usdRevenue)
        }

        /**
         * Once the global flag is set, this sends each "ative_value" event whose threshold was
         * recorded by trackAdRevenue but not yet marked as sent, then marks it so it is not
         * repeated.
         */
        @JvmStatic
        fun reportPendingAdValueEvents() {
            val isFlagSet = KvStore.getBoolean("ikdjlvshnlkvfwfwe", false)
            if (isFlagSet) {
                val lowThresholds = listOf(0.3f, 0.4f, 0.5f)

                // The keys are built from the same Float literals as in trackAdRevenue, so "$i"
                // produces the same suffix, such as "0.3", and the keys match.
                for (i in lowThresholds) {
                    if (KvStore.getBoolean("ikdjlvshnlkvfwfwe$i", false)) continue

                    if (KvStore.getBoolean("ikdjlvshadnlkvfwfwe$i", false)) {
                        val revenuevalue =
                            "ative_value${"%02d".format(Locale.ENGLISH, ((i) * 10).toInt())}"
                        logAnalyticsEvent(null, revenuevalue)

                        val deviceid = DeviceIds.getDeviceId(AppHelper.getContext())
                        EventReporter.report(
                            AppHelper.getContext(), revenuevalue,
                            hashMapOf<String, Any?>(
                                "userid" to SyncManager.getUserId(),
                                "deviceid" to deviceid,
                                "guid" to deviceid,
                                "version" to 10106009
                            )
                        )
                        KvStore.put(true, "ikdjlvshnlkvfwfwe$i")
                    }
                }
            }
        }

        /**
         * Converts one sRGB channel in the range 0 to 1 to linear light, using a linear segment
         * near black and a 2.4 power curve above it. For example, 0.5 becomes about 0.214.
         */
        @JvmStatic
        fun srgbToLinear(component: Float): Float {
            return if (component <= 0.04045f) component / 12.92f else ((component + 0.055f) / 1.055f)
                .pow(2.4f)
        }

        /**
         * Inverts srgbToLinear, so a linear 0.5 maps back to about 0.735.
         */
        @JvmStatic
        fun linearToSrgb(component: Float): Float {
            return if (component <= 0.0031308f) component * 12.92f else (component.toDouble().pow(
                (1 / 2.4f).toDouble()
            ) * 1.055f - 0.055f).toFloat()
        }

        /**
         * Returns start at amount 0 and stop at amount 1. The amount is not clamped, so values
         * outside 0 to 1 extrapolate.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, amount: Float): Float {
            return amount * stop + (1.0f - amount) * start
        }

        @JvmStatic
        fun emptyRangeMessage(from: Number, until: Number): String {
            return "Random range is empty: [$from, $until)."
        }

        /**
         * Blends ARGB colors channel by channel, and a progress outside 0 to 1 returns the nearer
         * endpoint. Alpha is interpolated directly, while the color channels are interpolated in
         * linear space. For example, black to white at 0.5 gives gray 188 (0xBC) instead of 128,
         * because linear 0.5 maps back to about 0.735.
         */
        @JvmStatic
        fun blendColors(progress: Float, startColor: Int, endColor: Int): Int {
            return if (startColor == endColor) {
                startColor
            } else if (progress <= 0f) {
                startColor
            } else if (progress >= 1f) {
                endColor
            } else {
                // Interpolates in linear color space.
                val startA = ((startColor shr 24) and 0xff) / 255f
                val startR = srgbToLinear(((startColor shr 16) and 0xff) / 255f)
                val startG = srgbToLinear(((startColor shr 8) and 0xff) / 255f)
                val startB = srgbToLinear((startColor and 0xff) / 255f)
                val endA = ((endColor shr 24) and 0xff) / 255f
                val endR = srgbToLinear(((endColor shr 16) and 0xff) / 255f)
                val endG = srgbToLinear(((endColor shr 8) and 0xff) / 255f)
                val endB = srgbToLinear((endColor and 0xff) / 255f)
                // Each channel moves from its start value toward its end value by the fraction
                // progress, then is converted back to sRGB and packed into its byte.
                val a = (endA - startA) * progress + startA
                val r = (endR - startR) * progress + startR
                val g = (endG - startG) * progress + startG
                val b = (endB - startB) * progress + startB
                (linearToSrgb(r) * 255f).roundToInt() shl 16 or ((a * 255f).roundToInt() shl 24) or ((linearToSrgb(
                    g
                ) * 255f).roundToInt() shl 8) or (linearToSrgb(b) * 255f).roundToInt()
            }
        }

        /**
         * Picks the next run time in milliseconds from scheduling state, with branches checked in
         * order. A periodic schedule with a request time wins first, then immediate backoff, then
         * one-off work, then the periodic window.
         */
        @JvmStatic
        fun nextRunTime(
            runImmediately: Boolean,
            runAttemptCount: Int,
            backoffPolicy: BackoffPolicy,
            backoffDelayDuration: Long,
            now: Long,
            periodCount: Int,
            isPeriodic: Boolean,
            flexDuration: Long,
            flexLimit: Long,
            periodStartTime: Long,
            scheduleRequestedAt: Long
        ): Long {
            return when {
                // The first period runs at the requested time. Later periods run no earlier than
                // 900000 ms, which is 15 minutes, after now.
                scheduleRequestedAt != Long.MAX_VALUE && isPeriodic -> if (periodCount == 0) scheduleRequestedAt else scheduleRequestedAt.coerceAtLeast(
                    now + 900000L
                )
                // Backoff delay is capped at five hours.
                runImmediately -> now + (
                    if (backoffPolicy == BackoffPolicy.LINEAR) (backoffDelayDuration * runAttemptCount) else Math.scalb(
                        backoffDelayDuration.toFloat(),
                        runAttemptCount - 1
                    ).toLong()).coerceAtMost(18000000L)
                // For example, a LINEAR backoff with a 10000 ms delay on attempt 3 adds 30000 ms,
                // while the other policy adds 10000 × 2^(3−1) = 40000 ms. Either way the added
                // delay is capped at 18000000 ms.
                !isPeriodic -> if (now == -1L) Long.MAX_VALUE else now + flexDuration
                else -> {
                    // Example: with now 1000, flexDuration 500, periodStartTime 300, flexLimit 100
                    // and periodCount 0, start is 1500 and the result is 300 − 100 + 1500 = 1700.
                    // Later periods return now + periodStartTime.
                    val start = if (periodCount == 0) now + flexDuration else now + periodStartTime
                    if (flexLimit != periodStartTime && periodCount == 0) periodStartTime - flexLimit + start else start
                }
            }
        }


        /**
         * Logs the event through Firebase Analytics with a bundle that may be null. Any Throwable,
         * including a failure to get the instance, is printed and not rethrown, so callers never
         * see analytics errors.
         */
        @JvmStatic
        fun logAnalyticsEvent(bundle: Bundle?, event: String) {
            bundle.toString()
            try {
                FirebaseAnalytics.getInstance(AppHelper.getContext()).logEvent(event, bundle)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Returns the indices from step to step + progression − 1, in reverse order for
         * right-to-left views. For example, step 2 and progression 3 give 2, 3, 4, or 4, 3, 2
         * under RTL.
         */
        @JvmStatic
        fun getDirectionalRange(step: Int, progression: Int, view: View): IntProgression {
            val localProgression = progression + step
            return if (isRtl(view)) {
                (localProgression - 1).downTo(step)
            } else step until localProgression
        }

        /**
         * A view counts as laid out as soon as either its width or its height is positive.
         */
        @JvmStatic
        fun isLaidOut(view: View): Boolean {
            return view.width > 0 || view.height > 0
        }

        /**
         * Walks from child up to the last View ancestor and returns the topmost view that either
         * has no size yet or has a pending layout request. It returns null when no such view
         * exists or child is null.
         */
        @JvmStatic
        fun findLaidOutAncestor(child: View?): View? {
            var target: View? = null
            var current = child
            while (current != null) {
                if (!isLaidOut(current) || current.isLayoutRequested) {
                    target = current
                }

                val nextParent: ViewParent? = current.parent
                current = if (nextParent is View) nextParent else null
            }

            return target
        }

        @JvmStatic
        fun isRtl(view: View): Boolean {
            return view.layoutDirection == View.LAYOUT_DIRECTION_RTL
        }

        /**
         * Only the listed status codes can be cached, and every other code returns false. A
         * cacheable status is then rejected if either the response or the request carries
         * no-store.
         */
        @JvmStatic
        fun isHeuristicallyCacheable(
            response: Response,
            request: Request
        ): Boolean {
            when (response.code) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                HttpURLConnection.HTTP_NO_CONTENT,
                HttpURLConnection.HTTP_MULT_CHOICE,
                HttpURLConnection.HTTP_MOVED_PERM,
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_METHOD,
                HttpURLConnection.HTTP_GONE,
                HttpURLConnection.HTTP_REQ_TOO_LONG,
                HttpURLConnection.HTTP_NOT_IMPLEMENTED,
                308 -> {
                }

                // Temporary redirects are cacheable only with explicit expiry or cache headers.
                HttpURLConnection.HTTP_MOVED_TEMP,
                307 -> {
                    val expiresStr = response.header("Expires")
                    val maxAge = response.cacheControl.maxAgeSeconds
                    val isPublic = response.cacheControl.isPublic
                    val isPrivate = response.cacheControl.isPrivate
                    // A max-age of -1 means none was given, so only an explicit max-age, public or
                    // private directive, or an Expires header, keeps a temporary redirect
                    // eligible.
                    val hasValidCacheControl = (maxAge != -1) || isPublic || isPrivate
                    if (expiresStr == null && !hasValidCacheControl) return false
                }

                else -> return false
            }

            return response.cacheControl.noStore.not() && request.cacheControl.noStore.not()
        }


        /**
         * Launches the review flow on the activity and suspends until the task completes,
         * discarding its result but throwing its failure.
         */
        @JvmStatic
        suspend fun launchReviewFlow2(
            reviewManager: ReviewManager,
            activity: FragmentActivity,
            reviewInfo: ReviewInfo
        ) {
            val task = reviewManager.launchReviewFlow(activity, reviewInfo)
            awaitTask(task)
        }

    }
}
