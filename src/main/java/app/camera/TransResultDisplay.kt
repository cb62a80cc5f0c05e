/*
 * Shows a finished camera translation once at least a minimum delay has passed. It logs the finish
 * events and records a flag in KvStore. It then updates the subtitle, counter and note-image views
 * and draws the result bitmap with its result list. When showTransResult is false, it only clicks
 * the flash button.
 */
package app.camera

import app.analytics.EventReporter
import app.helpers.AppUtils
import app.support.KvStore
import com.easy.all.language.translate.ui.camera.CamTransActivity
import kotlinx.coroutines.delay

suspend fun transResultDisplay(
    startTimeMillis: Long,
    activity: CamTransActivity,
    showTransResult: Boolean,
    resultType: Int,
    resultList: ArrayList<*>
) {
    // The full 1000 ms is added, not the remainder: a result ready after 300 ms appears after
    // about 1300 ms.
    if (System.currentTimeMillis() - startTimeMillis < 1000) { delay(1000) }
    // Checked after the delay, because the activity may have closed while waiting.
    if (!activity.isDestroyed && !activity.isFinishing) {
        if (showTransResult) {
            val event = "cam"
            val key: String
            val name = "DT_Trans_finish"
            EventReporter.logEventWithArg(name, event)

            // resultType 1 and 2 get their own labels. Every other value, including 0, is reported
            // as "GG".
            when (resultType) {
                1 -> key = "GPT"
                2 -> key = "DS"
                else -> {
                    key = "GG"
                }
            }

            EventReporter.logEventWithArg("DT_Trans_any", key)
            val value = true
            val key1 = "ikdjlvshnlkvfwfwe"
            KvStore.putValue(value, key1)
            AppUtils.reportPendingAdValueEvents()
            activity.binding!!.subtitleText.isSelected = false
            activity.binding!!.counterText.isSelected = true
            activity.binding!!.noteImage.setLoading(false)
            // The result mode is applied before the note image is re-enabled and redrawn.
            activity.applyResultMode(activity.resultMode)
            activity.binding!!.noteImage.isEnabled = true
            val resultBitmap = activity.resultBitmap
            if (resultBitmap != null) {
                activity.binding!!.noteImage.showBitmap(resultBitmap, resultList)
            }
        } else {
            activity.binding!!.flashButton.performClick()
        }
    }
}
