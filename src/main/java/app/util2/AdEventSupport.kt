package app.util2

import android.net.Uri
import app.ads2.AdRequestInfo
import app.util4.AdLoadOptions
import com.google.gson.JsonObject

// What CompatUtils' ad event logs read: AdRequestInfo under the names the logs use (the fields
// AdEventLog reports under the same keys), the should_show value of a format's cache, and the domain.

/** itod: the source's id in the config. */
internal val AdRequestInfo.instanceId: String
    get() = sourceId

/** le1c: the network id (the creative logs send the network id under the same key). */
internal val AdRequestInfo.slot: Int
    get() = networkType

/** b8z2: the app's placement id (IAD_PUB_...). */
internal val AdRequestInfo.publisherId: String
    get() = unitKey

/** h4ru of should_show: how many loaded ads the format's cache holds for the placement. */
internal fun AdLoadOptions.valueFor(placementId: String): Int = getCachedAds(placementId).size

/** whgw: the host of a URL; any other text (a package name) as it is. */
internal fun extractDomain(value: String): String = Uri.parse(value).host ?: value

/** The payload writers of the event logs: b puts a text under [key], a a number (or the source id) under [key]. */
internal fun JsonObject.b(key: String, value: String?) = addProperty(key, value)

internal fun JsonObject.a(value: Number, key: String) = addProperty(key, value)

internal fun JsonObject.a(value: String?, key: String) = addProperty(key, value)
