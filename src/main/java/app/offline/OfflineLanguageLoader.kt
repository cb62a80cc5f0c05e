/*
 * Builds the row list for the offline-language screen and passes it to the callback on the main
 * dispatcher. Available models and pending downloads come first: they are filtered by
 * activity.query, sorted by name, set to flags 1 and placed after empty placeholder rows. Every
 * supported language not already added follows with flags 3, and another placeholder is inserted
 * at the start of that section. The function reads activity.query and targetId, writes
 * activity.selectedPosition, and changes flags and cachedTag on the LanguageInfo objects held by
 * LanguageRepository.
 */
package app.offline

import app.language.LanguageInfo
import app.language.LanguageModels
import app.language.LanguageRepository
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadOfflineLanguages(
    activity: OfflineSettingActivity,
    callback: (ArrayList<LanguageInfo>) -> Unit
) {
    val items = ArrayList<LanguageInfo>()
    val downloadedList = ArrayList<LanguageInfo>()
    // The third loop skips any normalized tag already found in this set.
    val addedIds = HashSet<String>()
    val available = LanguageModels.availableLanguages.value
    if (available != null) {
        for (id in available) {
            // The id is first mapped through aliases and falls back to itself.
            val info = LanguageRepository.languages[LanguageRepository.aliases[id] ?: id]
            if (info != null) {
                if (activity.query.isNotEmpty() && !info.name.contains(activity.query, ignoreCase = true)) {
                    continue
                }
                downloadedList.add(info)
                addedIds.add(id)
            }
        }
    }
    // The keys are copied first, so the loop walks a snapshot of pendingDownloads.
    for (id in java.util.ArrayList(LanguageModels.pendingDownloads.keys)) {
        val info = LanguageRepository.languages[LanguageRepository.aliases[id] ?: id]
        if (info != null) {
            if (activity.query.isNotEmpty() && !info.name.contains(activity.query, ignoreCase = true)) {
                continue
            }
            downloadedList.add(info)
            addedIds.add(id)
        }
    }
    if (downloadedList.size > 1) {
        // Names are compared ignoring case, so "arabic" sorts before "Bengali".
        downloadedList.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
    }
    items.add(LanguageInfo("", "", 0, "", "", 4))
    items.add(LanguageInfo("", "", 0, "", "", 5))
    if (downloadedList.size > 0) {
        items.add(LanguageInfo("", "", 0, "", "", 0))
        for (info in downloadedList) {
            info.flags = 1
            items.add(info)
        }
    }
    // This index marks where the supported-language section starts, and the section's placeholder
    // is inserted here later.
    val downloadedEnd = items.size
    for (id in ArrayList(LanguageRepository.languages.keys)) {
        val resolved = LanguageModels.normalizeLanguageTag(id)
        if (!LanguageModels.supportedLanguages.contains(resolved)) {
            continue
        }
        if (addedIds.contains(resolved)) {
            continue
        }
        val info = LanguageRepository.languages[id] ?: continue
        if (activity.query.isNotEmpty() && !info.name.contains(activity.query, ignoreCase = true)) {
            continue
        }
        info.flags = 3
        items.add(info)
        if (info.id == activity.targetId) {
            // The size after the add is one past the row's index, which matches the row's final
            // position once the placeholder is inserted at downloadedEnd. For example, with
            // downloadedEnd 2 and the target as the first row, the value is 3, and the row ends at
            // index 3.
            activity.selectedPosition = items.size
        }
        addedIds.add(resolved)
    }
    if (items.size > downloadedEnd) {
        items.add(downloadedEnd, LanguageInfo("", "", 0, "", "", 2))
    }
    for (info in items) {
        if (info.flags == 3 || info.flags == 1) {
            // Sizes are looked up by the part before the first hyphen, so "zh-TW" uses "zh". A
            // threshold of 12.34 is shown as "12.3MB".
            val primary = info.id.split("-")[0]
            val threshold = LanguageModels.languageThresholds[primary]
            if (threshold != null) {
                info.cachedTag = "%.1fMB".format(threshold)
            }
        }
    }
    withContext(Dispatchers.Main) {
        callback(items)
    }
}
