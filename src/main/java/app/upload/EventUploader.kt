package app.upload

import app.ads2.AdConfigStore
import app.ads2.AdEventSink
import app.analytics.EventReporter
import com.google.gson.JsonObject

/**
 * Where the ad layer's JSON events go. Until start() sets it as AdConfigStore.reporter, the ad
 * layer drops its events.
 */
object EventUploader : AdEventSink {
    @JvmStatic
    fun start() {
        AdConfigStore.reporter = this
    }

    @JvmStatic
    fun upload(json: JsonObject) {
        EventReporter.report(json)
    }

    override fun report(json: JsonObject) = upload(json)
}
