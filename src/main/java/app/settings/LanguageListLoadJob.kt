/*
 * Builds the language list with the selected language first and posts it to the view model. If
 * nothing is selected yet, the first supported language becomes the selection.
 */
package app.settings

import language.LanguageManager
import settings.LanguageSettingViewModel

class LanguageListLoadJob(private val presenter: LanguageSettingViewModel) {

    suspend fun load() {
        if (presenter.selectedCode.isEmpty()) {
            // Takes the first value in the map's iteration order. first() throws if the map is
            // empty.
            presenter.selectedCode = LanguageManager.SUPPORTED_LANGUAGES.values.first().uploadLocale
        }

        // Lấy ngôn ngữ đã chọn để đưa lên đầu
        val selected = LanguageManager.SUPPORTED_LANGUAGES.values.find { it.uploadLocale == presenter.selectedCode }

        // Lọc các ngôn ngữ còn lại
        val remaining = LanguageManager.SUPPORTED_LANGUAGES.values
            .filter { it.uploadLocale != presenter.selectedCode }

        // The remaining languages keep the map's order.
        val list = remaining.map { LanguageBean(it.displayName, it.uploadLocale) }.toMutableList()

        // If selectedCode matches no language, nothing is prepended.
        selected?.let { list.add(0, LanguageBean(it.displayName, it.uploadLocale)) }

        // postValue lets this run off the main thread. Observers receive the list later on the
        // main thread.
        presenter.languages.postValue(list)
    }
}
