/*
 * 200 ms after start, this posts an InsertAdClosedEvent keyed by its class name and then records
 * the ad close in AdManager.
 */
package app.ads

import app.analytics.InsertAdClosedEvent
import app.util.AppUtils
import com.easy.all.language.translate.ad.InsertAdActivity
import kotlinx.coroutines.delay

class InsertAdPlacementCoroutine(val activity: InsertAdActivity) {

    suspend fun invokeSuspend() {
        delay(200L)
        AppUtils.internKey(InsertAdClosedEvent::class.java.name)
            .post(InsertAdClosedEvent())
        AdManager.recordAdClose()
    }
}
