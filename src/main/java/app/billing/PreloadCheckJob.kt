package app.billing

import app.ads.AdManager
import app.api.PayGoodsItem
import app.support.KvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Check the cached list: if empty, bump [AdManager.sessionTarget]
 * and do nothing else; otherwise look up the foreground activity on the main thread.
 */
suspend fun checkPreload() {
    val list = KvStore.getObjectByType<ArrayList<PayGoodsItem>>(
        "dsergrgregfghbfsgh",
        ArrayListTypeToken()
    )

    // A missing stored value counts as an empty list.
    if ((list ?: emptyList()).isEmpty()) {
        AdManager.sessionTarget++
        return
    }

    // The activity lookup and any dialog run on the main thread.
    withContext(Dispatchers.Main) {
        findForegroundActivity()
    }
}
