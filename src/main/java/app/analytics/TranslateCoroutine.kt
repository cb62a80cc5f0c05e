/*
 * Sends rawInput to checkUserType, stores the user type (0 if absent) and a true flag, and removes
 * the saved input; on failure it reports the error and saves rawInput instead.
 */
package app.analytics

import app.api.Api
import app.api.AttributionStatus
import app.errors.ErrorReporter
import app.support.KvStore

 internal suspend fun translate(rawInput: String) {
    try {
        val apiResponse = Api.service().checkUserType(AttributionStatus(rawInput)).data

        val userType = apiResponse?.userType ?: 0

        KvStore.putValue(userType, "kiuikushjuasyfe")
        KvStore.putValue(true, "ksdiuikushjuasyffe")
        KvStore.remove("kiuikushjuyfe")

    } catch (e: Throwable) {
        ErrorReporter.report(e)
        KvStore.putValue(rawInput, "kiuikushjuyfe")
        e.printStackTrace()
    }
}
