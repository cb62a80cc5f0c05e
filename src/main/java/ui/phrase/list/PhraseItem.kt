package ui.phrase.list

import androidx.lifecycle.MutableLiveData
import app.core.FavoriteEntity
import app.language.LanguageInfo
import app.language.LanguageRepository
import app.language.LanguageSettings
import app.support.AppScope
import com.easy.all.language.translate.db.DatabaseDB
import data.PhraseGroupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The phrase list code names a phrase row by this placeholder name. */
typealias AppsFlyerInit = PhraseItem

/**
 * One phrase of a group: its text from the phrase data file and, once the row is opened, its
 * translation into the target language chosen when the groups were loaded, and whether it is a
 * favourite.
 */
class PhraseItem(val group: PhraseGroupItem, val id: Int) {
    val sourceText: String = PhraseGroupRepository.phraseText(id)
    val phrase = Phrase(sourceText, PhraseGroupRepository.language, languageInfo(LanguageSettings.targetLanguage))

    /** The row is open: translation and actions shown. */
    val selected = MutableLiveData(false)
    val isHighlighted: MutableLiveData<Boolean>
        get() = selected
    val isPlaying = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val favorite = MutableLiveData<FavoriteEntity?>(null)

    /** The translation; null until it has been loaded. */
    val text = TextLiveData()
    val translation: TextLiveData
        get() = text

    /** The favourite row of this phrase and language pair, or null (database thread). */
    fun loadFavorite(): FavoriteEntity? =
        DatabaseDB.getInstance().favoriteDao().findFavorite(sourceText, phrase.from, phrase.language.code)

    /** Shows an opened row's favourite state and loads its translation (main thread). */
    fun applySelection(favoriteEntity: FavoriteEntity?) {
        favorite.value = favoriteEntity
        val saved = favoriteEntity?.translate
        if (text.value == null && !saved.isNullOrEmpty()) text.value = saved
        loadTranslation()
    }

    /** Opens the row's data: favourite looked up off the main thread, then [applySelection]. */
    fun open() {
        AppScope.launch {
            val found = loadFavorite()
            withContext(Dispatchers.Main) { applySelection(found) }
        }
    }

    /** Translates the phrase unless it is translated or being translated; a failure leaves text null. */
    fun loadTranslation() {
        if (text.value != null || isLoading.value == true) return
        isLoading.value = true
        AppScope.launch {
            val result = runCatching {
                LanguageSettings.translate(0, 0, 0, sourceText, phrase.from, phrase.language.code, false, false, false)
            }.getOrNull()
            withContext(Dispatchers.Main) {
                isLoading.value = false
                if (result != null && result.code == 0 && result.text.isNotEmpty()) text.value = result.text
            }
        }
    }

    /** Adds the translated phrase to the favourites, or removes it when it is one. */
    fun toggleFavorite() {
        val current = favorite.value
        val translated = text.value
        if (current == null && translated.isNullOrEmpty()) return
        AppScope.launch {
            val dao = DatabaseDB.getInstance().favoriteDao()
            val updated = if (current != null) {
                dao.delete(current)
                null
            } else {
                val entity = FavoriteEntity()
                entity.fromLan = phrase.from
                entity.toLan = phrase.language.code
                entity.text = sourceText
                entity.translate = translated
                entity.id = dao.insert(entity)
                entity
            }
            withContext(Dispatchers.Main) { favorite.value = updated }
        }
    }

    /** The phrase's text, the language it is written in and the language it is translated into and spoken in. */
    class Phrase(val text: String, val from: String, val language: LanguageInfo)

    /** The translation as a LiveData; current() is its value. */
    class TextLiveData : MutableLiveData<String?>() {
        fun current(): String? = value
    }

    private companion object {
        fun languageInfo(code: String): LanguageInfo =
            LanguageRepository.languages[code] ?: LanguageInfo(code, code, 0, code, code, 0)
    }
}
