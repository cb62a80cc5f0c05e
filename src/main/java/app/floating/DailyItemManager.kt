/*
 * Chooses one HomeSaying item per day and caches both the choice and a fetched list in KvStore.
 * getDailyItem returns today's saved item if there is one. Otherwise it picks from a cached list
 * under seven days old, or fetches a new list (up to two tries) and picks from that.
 * pickCachedItem avoids repeating the last saved item.
 */
package app.floating

import app.api.Api
import app.api.HomeSaying
import app.core.ClipboardReader
import app.support.KvStore
import com.easy.all.language.translate.R
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers

object DailyItemManager {

  /**
   * Fallback pool used when no list has been cached; pickCachedItem casts its value to
   * List<HomeSaying>.
   */
  @JvmField
  val defaultItemsLazy = lazy(LazyDefaults(0))

  @JvmField
  val iconIdsFirst = arrayListOf(
    R.drawable.ic_float_one,
    R.drawable.ic_float_two,
    R.drawable.ic_float_three,
    R.drawable.ic_float_four,
    R.drawable.ic_float_five,
    R.drawable.ic_float_six,
    R.drawable.ic_float_seven
  )

  @JvmField
  val iconIdsSecond = arrayListOf(
    R.drawable.ic_float_start_1,
    R.drawable.ic_float_start_2,
    R.drawable.ic_float_start_3,
    R.drawable.ic_float_start_4,
    R.drawable.ic_float_start_5,
    R.drawable.ic_float_start_6,
    R.drawable.ic_float_start_7
  )

  @JvmStatic
  suspend fun fetchItem(): List<HomeSaying?>? {
    // Any exception from the request becomes null, so callers cannot tell a failure from a
    // response without items.
    return runCatching {
      val response = Api.service().fetchDailyQuote2(ClipboardReader.dailyRequest())
      response.data?.items
    }.getOrNull()
  }

  @JvmStatic
  fun saveTodayItem(item: HomeSaying) {
    KvStore.initialized
    // Uses the default locale and time zone, so the daily item changes at local midnight.
    val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    KvStore.putValue(dateStr, "iltJJnMyVp")
    KvStore.putJson(item, "HYyagZqZhJ")
  }

  @JvmStatic
  fun pickCachedItem(): HomeSaying? {
    KvStore.initialized
    val list = KvStore.getObjectByType("RjsQNgcYtb", ItemListTypeToken())
    val pool = (list ?: (defaultItemsLazy.value as List<HomeSaying>))
    val lastId = KvStore.getObjectByType("HYyagZqZhJ", ItemTypeToken())?.id

    // Drops the last saved item so consecutive picks differ; if nothing is left (a one-item pool
    // whose id matches), the full pool is used again, and randomOrNull gives null only for an
    // empty pool.
    return pool.filter { it.id != lastId }.ifEmpty { pool }.randomOrNull()
  }

  suspend fun getDailyItem(forceRefresh: Boolean): HomeSaying? {
    KvStore.initialized
    val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    val lastDate = KvStore.getString("iltJJnMyVp", "")

    if (lastDate == dateStr && !forceRefresh && KvStore.getObjectByType("HYyagZqZhJ", ItemTypeToken()) != null) {
      val cached = KvStore.getObjectByType("HYyagZqZhJ", ItemTypeToken())
      if (cached != null) {
        saveTodayItem(cached)
        return cached
      }
    }

    val cacheTime = KvStore.getLong("SAvvpeZGQI", -1L)
    // The cached list stays fresh for seven days from its fetch time; -1 means no fetch time was
    // ever stored.
    if (cacheTime != -1L && System.currentTimeMillis() - cacheTime < TimeUnit.DAYS.toMillis(7L)) {
      val points = KvStore.getObjectByType("RjsQNgcYtb", ItemListTypeToken())
      if (!points.isNullOrEmpty()) {
        return pickCachedItem()?.also { saveTodayItem(it) }
      }
    }

    withContext(Dispatchers.IO) {
      repeat(2) {
        val newItems = fetchItem()
        if (!newItems.isNullOrEmpty()) {
          KvStore.putJson(newItems, "RjsQNgcYtb")
          KvStore.putValue(System.currentTimeMillis(), "SAvvpeZGQI")
          // Stops after the first non-empty result; if both tries fail, the older stored list or
          // the defaults are still used below.
          return@withContext
        }
      }
    }

    return pickCachedItem()?.also { saveTodayItem(it) }
  }
}
