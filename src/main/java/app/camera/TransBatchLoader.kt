/*
 * Starts translating the activity's recognized lines on DisplayUtils's coroutine scope. The stored
 * engine type and the source language select the engine and the input language. A
 * SaveTranslationJob receives the results together with the start time and the engine type.
 */
package app.camera

import app.config.AiConstants
import app.language.LanguageSettings
import app.camera.translateOverlayCoroutine
import app.support.DisplayUtils
import app.support.KvStore
import com.easy.all.language.translate.ui.camera.CamTransActivity
import kotlinx.coroutines.launch

fun transBatchLoader(activity: CamTransActivity) {
    val lines = activity.lines
    // With no recognized lines, nothing is launched.
    if (lines != null){
        val engineKey = AiConstants.translateEngineKey
        val engineType = KvStore.getInt(engineKey,0)
        val currentTimeMillis = System.currentTimeMillis()
        val source = LanguageSettings.source

        val saveJob = SaveTranslationJob(
            currentTimeMillis,
            activity,
            engineType
        )

        // This scope is not the activity's lifecycleScope, so the job is not cancelled when the
        // activity is destroyed.
        DisplayUtils.coroutineScope.launch {
            translateOverlayCoroutine(engineType,
                lines,source, saveJob)
        }
    }
}
