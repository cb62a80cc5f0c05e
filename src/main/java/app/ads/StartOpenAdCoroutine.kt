package app.ads

import com.easy.all.language.translate.ad.StartOpenAdActivity
import kotlinx.coroutines.delay

class StartOpenAdCoroutine(val loader: AdLoader) {

    /**
     * After five seconds a StartOpenAdActivity that has still not started is told to close at once
     * and the open ad is handled as a dismissal.
     */
    suspend fun invokeSuspend() {
        delay(5000L)
        if (StartOpenAdActivity.adVisible) {
            StartOpenAdActivity.closeRequested = true
            val _unused = AdManager.openAdSceneId
            AdManager.onOpenAdDismissed(loader)
        }
    }
}
