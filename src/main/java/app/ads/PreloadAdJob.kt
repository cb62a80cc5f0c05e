/*
 * Half a second later, preloads with DEFAULT if the app is in the foreground, otherwise with
 * PRELOAD.
 */
package app.ads

import com.easy.all.language.translate.BaseApplication
import kotlinx.coroutines.delay

suspend fun preloadAdJob() {
    delay(500L)

    AdManager.preload(
        if (BaseApplication.isInForeground) {
            AdPlacement.DEFAULT
        } else {
            AdPlacement.PRELOAD
        }
    )

}
