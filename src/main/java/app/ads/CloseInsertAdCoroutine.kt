/*
 * Five seconds after start, if InsertAdActivity still reports adVisible, this requests its close
 * and clears insertShowing. It calls callback onAdClose only when the activity is neither
 * destroyed nor finishing.
 */
package app.ads

import android.app.Activity
import com.easy.all.language.translate.ad.InsertAdActivity
import kotlinx.coroutines.delay

class CloseInsertAdCoroutine(
    val activity: Activity,
    val callback: AdResultCallback?
) {

    suspend fun invokeSuspend() {
        delay(5000L)
        if (InsertAdActivity.adVisible) {
            InsertAdActivity.closeRequested = true
            AdManager.insertShowing = false
            if (!activity.isDestroyed && !activity.isFinishing) {
                callback?.onAdClose()
            }
        }
    }
}
