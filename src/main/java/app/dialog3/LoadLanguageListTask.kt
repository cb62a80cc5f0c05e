/*
 * Builds the picker's row list in a suspend function and delivers it on the main dispatcher. run
 * reads the stored recent-code JSON, parses it, and keeps the recent languages and all languages
 * whose names contain the host's search query, ignoring case. It arranges them as a search row, an
 * optional recent section and an all-languages section with their headers. The finished list and
 * the parsed recent codes then go to the callback.
 */
package app.dialog3

import app.config.AiConstants
import app.json.JsonCodec
import app.language.LanguageInfo
import app.language.LanguageRepository
import app.support.KvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.LinkedList

class LoadLanguageListTask(host: LanguagePickerDialog, callback: Function2<ArrayList<LanguageInfo>, LinkedList<String>, Unit>) {
    suspend
    fun run() {
        val recentKey: String
        // When nothing is stored, the recent list falls back to a one-entry array built from
        // host.languageCode. isTargetEnabled marks a source-side pick (as where the pick is saved).
        if (!host.isTargetEnabled) {
            recentKey = KvStore.getString(
                AiConstants.RECENT_TARGET_KEY,
                null
            ) ?: ("[" + host.languageCode + "]")
        } else {
            recentKey = KvStore.getString(
                AiConstants.RECENT_SOURCE_KEY,
                null
            ) ?: ("[" + host.languageCode + "]")
        }
        // A parse failure is only logged, which leaves recentCodes empty, so no recent section
        // appears.
        val recentCodes = LinkedList<String>()
        try {
            val value: LinkedList<String> =
                JsonCodec.getGson().fromJson(recentKey, StringListType().type)
            recentCodes.addAll(value)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val allLanguages: Collection<LanguageInfo> =
            LanguageRepository.languageMap.values
        val language: ArrayList<LanguageInfo> = ArrayList()
        val recent: ArrayList<LanguageInfo> = ArrayList()
        for (recentCode in recentCodes) {
            // Codes that are missing from LanguageRepository are skipped.
            val n: LanguageInfo = LanguageRepository.languageMap.get(recentCode) ?: continue
            if (host.searchQuery.length == 0 || n.name.contains(host.searchQuery,true)) {
                recent.add(n)
            }
        }
        // Search row first, then the recent section (newest first), then all languages
        language.add(LanguageInfo("", "", 0, "", "", 5))
        // Recent entries are added in reverse of their stored order; e.g. stored [a, b] yields the
        // recent header, then b, then a.
        if (recent.size > 0) {
            language.add(LanguageInfo("", "", 0, "", "", 0))
            for (n in recent.reversed()) {
                n.flags = 1
                language.add(n)
            }
        }
        // insertIndex records where the all-languages header belongs, so that header is inserted
        // only when at least one language passed the filter.
        val insertIndex = language.size
        for (n in allLanguages) {
            if (host.searchQuery.length != 0 && !n.name.contains(
                    host.searchQuery,
                    true
                )
            ) {
                continue
            }
            n.flags = 3
            language.add(n)
        }
        if (language.size > insertIndex) {
            language.add(
                insertIndex,
                LanguageInfo("", "", 0, "", "", 2)
            )
        }
        withContext(Dispatchers.Main) {
            callback.invoke(language, recentCodes)
        }
    }

    val host: LanguagePickerDialog
    val callback: Function2<ArrayList<LanguageInfo>, LinkedList<String>, Unit>

    init {
        this.host = host
        this.callback = callback
    }
}
