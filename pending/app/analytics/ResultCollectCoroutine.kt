/*
 * Passes the events to uploadEvents, with the callback wrapped in a PopupActivityRef.
 */
package app.analytics

import com.google.gson.JsonArray

internal suspend fun resultCollect(
    jsonArray: JsonArray,
    param: () -> Unit
) {
    uploadEvents(
        jsonArray,
        PopupActivityRef(param, null)
    )
}
