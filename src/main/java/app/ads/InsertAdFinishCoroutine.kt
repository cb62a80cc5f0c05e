package app.ads

import com.easy.all.language.translate.ad.InsertAdActivity
import kotlinx.coroutines.delay

class InsertAdFinishCoroutine(val activity: InsertAdActivity) {

    /**
     * If no ad is displayed within five seconds, the flag is cleared and the screen is closed.
     */
    suspend fun invokeSuspend() {
        delay(5000L)
        if (!activity.adDisplayed) {
            AdManager.insertShowing = false
            activity.finish()
        }
    }
}
