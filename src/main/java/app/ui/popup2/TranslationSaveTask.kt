/*
 * Translates text in the background and stretches the elapsed time to at least two seconds. It
 * then updates any stored favorite for the same input and language pair with the new translation.
 * saveSuccess records whether such a favorite was found and updated. The flag, the callback and
 * the result go to SaveTranslationJob on the main thread. Any exception calls translationFailure
 * on the main thread instead.
 */
package app.ui.popup2

import app.language.LanguageSettings
import app.language.TranslateResultCallback
import com.easy.all.language.translate.db.DatabaseDB
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun translationSaveTask(text: String, name: String, src2: String, page: Int, activity: PopupActivityRef, callback: TranslateResultCallback) {
    try {
        val therads = System.currentTimeMillis()
        var result = LanguageSettings.translate(0, page, 176, text, name, src2, true, false, true)
        // The result is handed on no sooner than two seconds after the start
        if (System.currentTimeMillis() - therads < 2000) {
            // For example, if translate took 500 ms, timeDiff is 1500 and the delay brings the
            // total to about 2000 ms.
            val timeDiff = 2000 - (System.currentTimeMillis() - therads)
            delay(timeDiff)
        }
        // The detected language is used for the lookup only when it is non-empty and differs from
        // name; otherwise name is used.
        var result3 = if (result.detectedLang.length == 0 || name == result.detectedLang) {
            DatabaseDB.getInstance().favoriteDao().query(text, name, src2)
        } else {
            DatabaseDB.getInstance().favoriteDao().query(text, result.detectedLang, src2)
        }
        var saveSuccess = Ref.BooleanRef()
        if (result3 != null) {
            result3.result = result.translation
            DatabaseDB.getInstance().favoriteDao().insertAndGetId(result3)
            saveSuccess.element = true
        } else {
            saveSuccess.element = false
        }
        withContext(Dispatchers.Main) {
            SaveTranslationJob(activity, saveSuccess, callback, result) }
    } catch (e: Exception) {
        e.printStackTrace()
        withContext(Dispatchers.Main) {
            translationFailure(callback) }
    }
}
