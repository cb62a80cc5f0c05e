package app.ads

import com.easy.all.language.translate.ad.StartOpenAdActivity
import kotlinx.coroutines.delay

class StartOpenAdCoroutine(val loader: AdLoader) {

    /**
     * After five seconds a still-set StartOpenAdActivity.flag is handled as a dismissal.
     */
    suspend fun invokeSuspend() {
        delay(5000L)
        if (StartOpenAdActivity.flag) {
            StartOpenAdActivity.adVisible = true
            val _unused = AdManager.openAdSceneId
            AdManager.onOpenAdDismissed(loader)
        }
    }
}
