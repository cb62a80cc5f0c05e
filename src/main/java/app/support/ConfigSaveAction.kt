package app.support

import app.language.LanguageSettings
import java.net.URI

/** The URLs HttpFetcher may fetch: the web translation engine's hosts (LanguageSettings.translateHosts). */
object ConfigSaveAction {
    fun isAllowedUrl(url: String): Boolean {
        val host = runCatching { URI(url).host }.getOrNull() ?: return false
        return LanguageSettings.translateHosts.any { runCatching { URI(it).host }.getOrNull() == host }
    }
}
