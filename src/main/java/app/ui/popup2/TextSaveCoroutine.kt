/*
 * Translates text on a background coroutine and holds the result back until at least 500 ms have
 * passed. It then rewrites the output of a matching saved favorite. Finally it reports the result,
 * and whether a favorite changed, to the view model and callback on the main thread.
 */
package app.ui.popup2

import app.language.LanguageSettings
import app.language.TranslateResultCallback
import app.language.TranslationResult
import com.easy.all.language.translate.db.DatabaseDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun textSaveCoroutine(
    text: String,
    targetLang: String,
    sourceLang: String,
    priority: Int,
    viewModel: TranslateViewModel,
    callback: TranslateResultCallback
) {
    try {
        val startTime = System.currentTimeMillis()
        val result = LanguageSettings.translateWithDefaults(
            0, priority, 176, text, targetLang, sourceLang, true, false, true
        )

        // Keeps fast results from flashing by. If translation took 120 ms, the coroutine waits
        // about 380 ms more; translations taking 500 ms or longer continue at once.
        if (System.currentTimeMillis() - startTime < 500) {
            delay(500 - (System.currentTimeMillis() - startTime))
        }
        val actualLang = result.lang
        var favoriteUpdated = false
        // The favorite is looked up under the language the result reports, falling back to
        // targetLang when that is empty or equal to it. For example, a result lang of "de" with
        // targetLang "en" searches with "de".
        if (actualLang.length == 0 || targetLang == actualLang) {
            DatabaseDB.database.favoriteDao()
                .findFavorite(text, targetLang, sourceLang)
        } else {
            DatabaseDB.database.favoriteDao()
                .findFavorite(text, actualLang, sourceLang)
        }?.let { favorite ->
            favorite.outputText = result.text
            DatabaseDB.database.favoriteDao().update(favorite)
            // Becomes true only when a stored favorite was found and its output rewritten;
            // finishTranslation receives this flag.
            favoriteUpdated = true
        }

        // The switch to Main puts finishTranslation back on the main thread after the IO work.
        withContext(Dispatchers.Main) {
            finishTranslation(viewModel, favoriteUpdated, callback, result)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // A thrown translation or lookup ends as a failed translation, so the screen is told.
        withContext(Dispatchers.Main) {
            finishTranslation(viewModel, false, callback, TranslationResult(-1, ""))
        }
    }
}
