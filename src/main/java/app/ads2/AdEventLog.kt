package app.ads2

import com.google.gson.JsonObject

/**
 * The ad layer's own event reports (request results, ping-backs, show results, creatives). Each is a
 * JsonObject with the layer's wire keys, handed to BidAdapterBase.report, which passes it to
 * AdConfigStore.reporter when one is set.
 */
object AdEventLog {
    @JvmStatic
    fun formatKey(key: String?): Int = runCatching { Integer.parseInt(key!!.replace("IAD_PUB_", "")) }.getOrElse { 0 }

    private fun base(name: String, req: AdRequestInfo): JsonObject = JsonObject().apply {
        addProperty("vmy9", name)
        addProperty("timestamp", System.currentTimeMillis())
        addProperty("x8op", AdConfigStore.sessionId)
        addProperty("itod", req.sourceId)
        addProperty("le1c", req.adType)
        addProperty("co4o", req.networkType)
        addProperty("dbng", req.networkType)
        addProperty("qswu", req.label)
        addProperty("eedb", req.status)
        addProperty("b8z2", formatKey(req.unitKey))
    }

    /** A load ended after [seconds]: [result] 1 loaded, 0 failed. */
    @JvmStatic
    fun logInstanceRequestResult(seconds: Long, result: Int, req: AdRequestInfo, requestId: String) {
        BidAdapterBase.report(base("instance_request_result", req).apply {
            addProperty("jbui", seconds)
            addProperty("nfgn", result)
            addProperty("uxjs", requestId)
        })
    }

    /** The price of a loaded ad; [flag] 1 for a preloaded reward ad. */
    @JvmStatic
    fun logPingBack(requestId: String, flag: Int, req: AdRequestInfo) {
        BidAdapterBase.report(base("ping_back_v2", req).apply {
            addProperty("uxjs", requestId)
            addProperty("gw79", flag)
            addProperty("miu4", req.price)
        })
    }

    /** A show ended: [result] 1 shown, 0 failed. */
    @JvmStatic
    fun logShowResult(requestId: String, result: Int, req: AdRequestInfo) {
        BidAdapterBase.report(base("show_result", req).apply {
            addProperty("uxjs", requestId)
            addProperty("nfgn", result)
        })
    }

    /** A named test measurement with key=value pairs. */
    @JvmStatic
    fun logAdTest(name: String, params: ArrayList<Pair<String, String>>) {
        BidAdapterBase.report(JsonObject().apply {
            addProperty("vmy9", "ad_test")
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("l71f", name)
            addProperty("lpq1", params.joinToString(",") { it.first + "=" + it.second })
        })
    }

    /** The creative of a loaded or shown ad, as the network object exposed it. */
    @JvmStatic
    fun logCreativeBundle(bid: BidInfo?, unitKey: String?, format: Int, networkId: Int, rank: Int?, price: Double, bidding: Boolean) {
        if (bid == null || bid.category.isNullOrEmpty() || "null".equals(bid.category, ignoreCase = true)) return
        BidAdapterBase.report(JsonObject().apply {
            addProperty("vmy9", "creative_bundle")
            addProperty("timestamp", System.currentTimeMillis())
            addProperty("le1c", networkId)
            addProperty("co4o", format)
            addProperty("uxjs", unitKey)
            addProperty("eedb", rank ?: 0)
            addProperty("xz0d", if (bidding) 1 else 2)
            addProperty("miu4", price)
            addProperty("content", bid.toJson().toString())
        })
    }
}
