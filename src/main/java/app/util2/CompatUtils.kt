/*
 * Builds ad telemetry events and hands them to EventReporter, but only when
 * AdConfigStore.consentManager is set. Each log method stamps the current time, copies fields from
 * an AdRequestInfo, a BidInfo or its own arguments into a fresh JsonObject, and passes it to
 * sendEvent. logCreativeBundle instead reports its two objects directly. parsePublisherId turns a
 * publisherId string into the number sent with most events, and the companion also holds a
 * dp-to-pixel helper.
 */
package app.util2

import android.content.res.Resources
import android.util.TypedValue
import com.google.gson.JsonObject
import java.math.BigDecimal
import java.math.RoundingMode
import app.ads2.AdConfig
import app.ads2.AdConfigStore
import app.ads2.BidInfo
import app.ads2.StringEncoder
import app.camera.MiscClickAction
import app.ads2.AdRequestInfo
import app.analytics.EventReporter

abstract class CompatUtils {

    companion object {

        /**
         * Removes every "IAD_PUB_" occurrence and parses what is left, so "IAD_PUB_123" gives 123.
         * A null id fails on !!, and non-numeric or out-of-range text fails in parseInt;
         * runCatching turns all of these into 0.
         */
        @JvmStatic
        fun parsePublisherId(adUnitId: String?): Int {
            return runCatching {
                Integer.parseInt(adUnitId!!.replace("IAD_PUB_", ""))
            }.getOrElse { 0 }
        }

        @JvmStatic
        fun sendEvent(json: JsonObject) {
            // When consentManager is null the event is dropped. Nothing is kept for later.
            if (AdConfigStore.consentManager != null) {
                EventReporter.report(json)
            }
        }

        @JvmStatic
        fun logShowResult(adUnitId: String, result: Int, req: AdRequestInfo) {
            val timestamp = System.currentTimeMillis()
            val userAgent = AdConfigStore.userAgent
            val lock = req.instanceId
            val adType = req.adType
            val reqId = req.placementId
            val nonce = req.priority
            // Price per impression: the eCPM price / 1000, rounded half-up to 9 decimals.
            val elapsedTime = BigDecimal(req.price)
                .divide(BigDecimal(1000), 9, RoundingMode.HALF_UP)
                .toDouble()
            val payload = JsonObject().apply {
                b("vmy9", "show_result")
                a(timestamp, "timestamp")
                b("x8op", userAgent)
                a(lock, "itod")
                a(req.slot, "le1c")
                // The same adType value is written under two keys. The other request-based events
                // do the same.
                a(adType, "co4o")
                a(adType, "dbng")
                b("qswu", reqId)
                a(nonce, "eedb")
                b("uxjs", adUnitId)
                a(result, "nfgn")
                // This is the per-impression value computed above; for example, a price of 1.5
                // gives 1.5 / 1000 = 0.0015.
                a(elapsedTime, "miu4")
                a(parsePublisherId(req.publisherId), "b8z2")
            }
            sendEvent(payload)
        }

        @JvmStatic
        fun logInstanceRequestResult(timestamp: Long, result: Int, req: AdRequestInfo, adUnitId: String) {
            val now = System.currentTimeMillis()
            val ua = AdConfigStore.userAgent
            val lock = req.instanceId
            val adType = req.adType
            val nonce = req.slot
            val payload = JsonObject().apply {
                b("vmy9", "instance_request_result")
                a(now, "timestamp")
                b("x8op", ua)
                a(lock, "itod")
                a(nonce, "le1c")
                a(adType, "co4o")
                a(adType, "dbng")
                a(timestamp, "jbui")
                a(result, "nfgn")
                a(parsePublisherId(req.publisherId), "b8z2")
                b("uxjs", adUnitId)
            }
            sendEvent(payload)
        }

        @JvmStatic
        fun logPingBack(extra: String, flag: Int, req: AdRequestInfo) {
            val now = System.currentTimeMillis()
            val ua = AdConfigStore.userAgent
            val lock = req.instanceId
            val adType = req.adType
            val reqId = req.placementId
            val nonce = req.priority
            val adUnit = req.publisherId
            val resp = req.response
            // A missing response is reported with code 0.
            val code = resp?.code ?: 0
            val elapsed = BigDecimal(req.price)
                .divide(BigDecimal(1000), 9, RoundingMode.HALF_UP)
                .toDouble()
            val payload = JsonObject().apply {
                b("vmy9", "ping_back_v2")
                a(now, "timestamp")
                b("x8op", ua)
                a(lock, "itod")
                a(req.slot, "le1c")
                a(adType, "co4o")
                a(adType, "dbng")
                b("qswu", reqId)
                a(nonce, "eedb")
                // extra is written under the key that the other events use for the ad unit id.
                b("uxjs", extra)
                a(elapsed, "miu4")
                a(flag, "gw79")
                a(parsePublisherId(adUnit), "b8z2")
                a(code, "zdjx")
            }
            sendEvent(payload)
        }

        @JvmStatic
        fun logShouldShow(adUnitId: String, type: String, flag: Int) {
            val now = System.currentTimeMillis()
            val ua = AdConfigStore.userAgent
            // Flags 10 and 2 share the DEFAULT config, and flags 4 and 5 share reward. Any
            // unlisted flag, for example 7, reports 0.
            val code = when (flag) {
                10 -> AdConfig.DEFAULT.valueFor(adUnitId)
                1  -> AdConfig.banner.valueFor(adUnitId)
                2  -> AdConfig.DEFAULT.valueFor(adUnitId)
                3  -> AdConfig.nativeAd.valueFor(adUnitId)
                4  -> AdConfig.reward.valueFor(adUnitId)
                5  -> AdConfig.reward.valueFor(adUnitId)
                else -> 0
            }
            val payload = JsonObject().apply {
                b("vmy9", "should_show")
                a(now, "timestamp")
                b("x8op", ua)
                // Here the caller's flag fills both type keys that other events fill from
                // req.adType.
                a(flag, "co4o")
                a(flag, "dbng")
                b("qswu", type)
                a(code, "h4ru")
                a(parsePublisherId(adUnitId), "b8z2")
            }
            sendEvent(payload)
        }

        @JvmStatic
        fun logShowRequest(req: AdRequestInfo) {
            val now = System.currentTimeMillis()
            val ua = AdConfigStore.userAgent
            val lock = req.instanceId
            val adType = req.adType
            val reqId = req.placementId
            val adUnit = req.publisherId
            val payload = JsonObject().apply {
                b("vmy9", "show_request")
                a(now, "timestamp")
                b("x8op", ua)
                a(lock, "itod")
                a(req.slot, "le1c")
                a(adType, "co4o")
                a(adType, "dbng")
                b("qswu", reqId)
                a(parsePublisherId(adUnit), "b8z2")
            }
            sendEvent(payload)
        }

        @JvmStatic
        fun logAdTest(name: String, params: ArrayList<Pair<String, String>>) {
            val payload = JsonObject().apply {
                b("vmy9", "ad_test")
                a(System.currentTimeMillis(), "timestamp")
                b("l71f", name)
                val sb = StringBuilder()
                // Joins the pairs as key=value with commas, so [("a","1"),("b","2")] becomes
                // "a=1,b=2" once the trailing comma is removed. An empty list gives an empty
                // string.
                for (pair in params) {
                    sb.append(pair.first).append('=').append(pair.second).append(',')
                }
                var paramsStr = sb.toString()
                if (paramsStr.endsWith(",")) paramsStr = paramsStr.substring(0, paramsStr.length - 1)
                b("lpq1", paramsStr)
            }
            sendEvent(payload)
        }

        @JvmStatic
        fun logCreativeBundle(bid: BidInfo, adUnitId: String, itemIdx: Int, reqTime: Int, reqId: Int?, secIdx: Double, response: Boolean) {
            val category = bid.category
            // Nothing is reported when the category is null, empty, or the text "null" in any
            // letter case.
            if (category == null || category.length == 0 || "null".equals(bid.category, ignoreCase = true)) {
                return
            }
            // Any exception inside this block is swallowed, and then neither event is sent. This
            // includes a null reqId failing on !!, an encoder failure, or a validator result that
            // is not a Boolean.
            runCatching {
                val bf = JsonObject().apply {
                    b("vmy9", "creative_bundle")
                    a(reqTime, "le1c")
                    a(itemIdx, "co4o")
                    b("bt9d", StringEncoder.encode(bid.category))
                    b("cb23", StringEncoder.encode(secIdx.toString()))
                    // A true response is sent as 1 and a false one as 2.
                    a(if (response) 1 else 2, "xz0d")
                    b("uxjs", adUnitId)
                    a(System.currentTimeMillis(), "timestamp")
                    a(reqId!!, "eedb")
                    // first candidate accepted by the validator: subtitle, icon URL, package name
                    val isValid = MiscClickAction(7)
                    // The chain stops at the first non-null field that the validator accepts. If
                    // none pass, the whgw key is left out.
                    val domain = bid.subtitle?.takeIf { isValid.invoke(it) as Boolean }
                        ?: bid.iconUrl?.takeIf { isValid.invoke(it) as Boolean }
                        ?: bid.packageName?.takeIf { isValid.invoke(it) as Boolean }
                    domain?.let { b("whgw", extractDomain(it)) }
                }
                // The whole bid is serialised and encoded as the second event.
                val creativeJson = StringEncoder.encode(bid.toJson().toString())
                val creativeMsg = JsonObject().apply {
                    b("vmy9", "creative_content")
                    b("content", creativeJson)
                    b("uxjs", adUnitId)
                }
                // Both objects are fully built before either is reported, so a build failure sends
                // nothing. The bundle event always goes out before the content event.
                if (AdConfigStore.consentManager != null) {
                    EventReporter.report(bf)
                }
                if (AdConfigStore.consentManager != null) {
                    EventReporter.report(creativeMsg)
                }
            }
        }

        /**
         * Uses the system display metrics, so no Context is needed. At density 2.0, 16 dp gives
         * 32f.
         */
        @JvmStatic
        fun Int.dpToPixels(): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics)

        /** [value].dpToPixels() as a plain call (its JVM name differs from the extension's). */
        @JvmStatic
        @JvmName("dpToPixelsOf")
        fun dpToPixels(value: Int): Float = value.dpToPixels()
    }
}
