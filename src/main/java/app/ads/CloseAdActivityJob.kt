/*
 * After a five-second wait, finishes the given activity unless its adShown flag has become true.
 */
package app.ads

import com.easy.all.language.translate.ad.StartOpenAdActivity
import kotlinx.coroutines.delay

suspend fun closeAdActivityJob(stm: StartOpenAdActivity) {
    delay(5000L)

    if (!stm.adShown) {
        stm.finish()
    }

}
