/*
 * Holds per-event parameter rules parsed from the restrictive data setting of the fetched app
 * settings, plus the names of events flagged for processing. loadConfig refills both collections,
 * and getRestrictiveParam reads the rules afterwards. For example,
 * {"buy":{"restrictive_param":{"card":"1"},"process_event_name":true}} yields a rule for "buy"
 * whose "card" key maps to "1", and adds "buy" to processEventNames. Errors are swallowed, and
 * non-Exception throwables go to CrashGuard.
 */
package app.restrictive

import app.crashguard.CrashGuard
import com.facebook.FacebookSdk
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Restrictive parameter rules per event and the event names that need processing,
 * read from the fetched app settings.
 */
object RestrictiveParams {
    val restrictiveEvents: MutableList<RestrictiveEvent> = ArrayList()
    val processEventNames: MutableSet<String> = CopyOnWriteArraySet()
    var enabled = false
    fun getRestrictiveParam(eventName: String?, key: String?): String? {
        if (CrashGuard.isObjectCrashing(this)) {
            return null
        }
        try {
            // The loop runs over a copy, so a loadConfig call that clears the list mid-lookup
            // cannot break the iteration.
            for (restrictiveEvent in ArrayList(restrictiveEvents)) {
                if (restrictiveEvent == null) continue
                if (eventName != restrictiveEvent.eventName) continue
                for (paramKey in restrictiveEvent.restrictiveParams.keys) {
                    if (key == paramKey) {
                        // The first event with a matching name and key wins, and null is returned
                        // when nothing matches.
                        return restrictiveEvent.restrictiveParams[paramKey]
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
        return null
    }

    fun loadConfig() {
        if (CrashGuard.isObjectCrashing(this)) {
            return
        }
        val jsonObject: JSONObject
        try {
            val eventBindingsString = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                ?: return
            val json = eventBindingsString.restrictiveDataSetting
            // A missing or empty setting returns before anything is cleared, so the previous rules
            // stay in place.
            if (json == null || json.length == 0) {
                return
            }
            jsonObject = JSONObject(json)
        } catch (e: Exception) {
            return
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            return
        }
        try {
            // Clearing happens only after the JSON has parsed, so a malformed setting leaves the
            // old rules untouched.
            restrictiveEvents.clear()
        } catch (e: Exception) {
            return
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
            return
        }
        try {
            processEventNames.clear()
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                // getJSONObject throws for a non-object value, which ends the loop and keeps only
                // the entries added before it.
                val restrictiveEventJSONObject = jsonObject.getJSONObject(key)
                if (restrictiveEventJSONObject != null) {
                    val restrictiveParamJSONObject =
                        restrictiveEventJSONObject.optJSONObject("restrictive_param")
                    val restrictiveParams: MutableMap<String, String> = HashMap()
                    val restrictiveEvent = RestrictiveEvent()
                    restrictiveEvent.eventName = key
                    restrictiveEvent.restrictiveParams = restrictiveParams
                    // Only events with a restrictive_param object become rules; processEventNames
                    // is filled independently of this.
                    restrictiveParamJSONObject?.let {
                        restrictiveEvent.restrictiveParams = Utility.convertJSONObjectToHashMap(it)
                        restrictiveEvents.add(restrictiveEvent)
                    }
                    if (restrictiveEventJSONObject.has("process_event_name")) {
                        processEventNames.add(key)
                    }
                }
            }
        } catch (e: Exception) {
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(this, e)
        }
    }
}
