/*
 * Builds an attribution request that carries only the usable country and language, then collects
 * the API's android flow into ResultCollector, with the upstream on the IO dispatcher.
 */
package app.analytics

import app.api.ApiClient
import app.api.AttributionRequest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

suspend fun sendLocale(country: String?, language: String?) {
    // Any failure, including during collection, goes to stackTraceToString instead of being thrown.
    runCatching {
        val api = ApiClient.getApi()
        val request = AttributionRequest(0)
        if (country != null && country.isNotEmpty()) {
            request.setCountry(country)
        }
        // Null, empty or any casing of "null", e.g. "NULL", leaves the language unset; the request
        // is still sent.
        if (language != null && language.isNotEmpty() && "null" != language.lowercase(Locale.getDefault())) {
            request.setLanguage(language)
        }
        api.android(request).flowOn(Dispatchers.IO).collect(ResultCollector)
    }.onFailure {
        it.stackTraceToString()
    }
}
