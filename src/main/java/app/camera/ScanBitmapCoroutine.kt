/*
 * Starts text recognition on a bitmap in the current source language, using the engine type stored
 * in KvStore (0 if unset). Results go to a CamOcrResultListener bound to the activity, bitmap and
 * engine type.
 */
package app.camera

import android.graphics.Bitmap
import app.config.AiConstants
import app.language.LanguageSettings
import app.language.OcrHelper
import app.support.KvStore
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.google.mlkit.vision.common.InputImage

suspend fun scanBitmapCoroutine(
    bitmap: Bitmap,
    activity: CamTransActivity
) {
    // Rotation 0 means the bitmap is passed to recognition as it stands, with no rotation applied.
    val fromBitmap = InputImage.fromBitmap(bitmap, 0)
    val engineKey = AiConstants.translateEngineKey
    val engineType = KvStore.getInt(engineKey,0)
    val source = LanguageSettings.source

    val stateMachine = CamOcrResultListener(
        activity,
        bitmap,
        engineType
    )

    OcrHelper.recognizeText(fromBitmap, source,engineType,  null,stateMachine)
}
