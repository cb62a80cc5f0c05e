/*
 * Pulls the cloud favourites changed since the last stored sync time, inserts live cloud entries
 * missing locally, then uploads local rows in batches of 50 and records the new sync time.
 * startSync runs syncHistory on the IO dispatcher under syncLock, with runningJob marking an
 * active run and syncState reporting completion. uploadPendingItems reads runningJob after each
 * accepted batch and stops once it is cleared or cancelled.
 */
package app.sync2

import app.api.Api
import app.api.CollectListRequest
import app.api.CollectedTranslation
import app.api.ItemPage
import app.core.FavoriteEntity
import app.support.KvStore
import app.sync2.TimeSource
import app.support.AppCoroutines
import app.support.ExceptionHandlerByKind
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.sync.Mutex
import androidx.lifecycle.MutableLiveData
import com.easy.all.language.translate.db.DatabaseDB
import java.util.UUID

internal object SyncManager {
    @JvmField
    var runningJob: Job? = null
    @JvmField
    val syncState = MutableLiveData<Boolean>()
    @JvmField
    val syncLock: Mutex = Mutex()
    @JvmField
    var sourceLanguage: String = "auto"

    /**
     * Runs [syncHistory] as [runningJob] (after login and when the favourites screen shows); one
     * at a time. A failure goes to ExceptionHandlerByKind kind 1, which clears the job and posts
     * false; a finished sync posts true.
     */
    @JvmStatic
    fun startSync() {
        if (runningJob != null) return
        // LAZY start lets runningJob be assigned before the body runs, so the body's own reset to
        // null cannot be overwritten by the assignment below.
        val job = AppCoroutines.scope.launch(Dispatchers.IO + ExceptionHandlerByKind(CoroutineExceptionHandler, 1), CoroutineStart.LAZY) {
            syncLock.withLock { syncHistory() }
            runningJob = null
            syncState.postValue(true)
        }
        runningJob = job
        job.start()
    }

    @JvmStatic
    suspend fun syncHistory() {
        val lastSyncTime = KvStore.getLong("LlAJJHtzGU", 0L)
        val allItems = ArrayList<CollectedTranslation>()

        // ── Step 2: 拉取云端数据 ──────────────────────────────────────────────
        fetchAllPages(lastSyncTime, allItems)

        // ── Step 3: 数据比对 ──────────────────────────────────────────────────
        val dao = DatabaseDB.getInstance().favoriteDao()
        val localItems = dao.getAllSync()
        val itemsToInsert = mutableListOf<FavoriteEntity>()

        for (cloudItem in allItems) {
            // Cloud entries with a non-zero deleteFlag are never inserted, and local rows are not
            // deleted here.
            if (cloudItem.deleteFlag != 0) continue
            // Matching is by uuid only, with a linear scan per cloud item, so cost grows as cloud
            // count times local count.
            val exists = localItems.any { it.uuid == cloudItem.uuid }
            if (!exists) {
                itemsToInsert.add(FavoriteEntity().apply {
                    this.uuid = cloudItem.uuid
                    this.fromLang = cloudItem.fromLang
                    this.toLang = cloudItem.toLang
                    this.fromText = cloudItem.fromText
                    this.toText = cloudItem.toText
                    this.collectTime = cloudItem.collectTime
                    this.deleteFlag = cloudItem.deleteFlag
                })
            }
        }

        dao.insertAll(itemsToInsert)

        // ── Step 4: 上传本地数据 ──────────────────────────────────────────────
        uploadPendingItems(lastSyncTime)

        // Written only after both the insert and the upload return, so an exception earlier leaves
        // the old time and the next run repeats the same window.
        KvStore.putLong(TimeSource.currentTime(), "LlAJJHtzGU")
    }

    suspend fun fetchAllPages(
        startTime: Long,
        result: ArrayList<CollectedTranslation>
    ) {
        var pageNo = 1
        while (true) {
            val response = Api.service().getCollectList(CollectListRequest(startTime, pageNo))
            val data = response.data
            if (response.code == 0 && data != null) {
                data.items?.let { items -> result.addAll(items) }
            }

            // nextPageNo is used as the last page number: with a value of 3, pages 1, 2 and 3 are
            // fetched. Missing data gives 0 and ends the loop after the current page.
            val totalPages = response.data?.nextPageNo ?: 0
            if (pageNo >= totalPages) break
            pageNo++
        }
    }

    suspend fun uploadPendingItems(lastSyncTime: Long) {
        var pageIndex = 0
        val limit = 50

        while (true) {
            val dao = DatabaseDB.getInstance().favoriteDao()
            val localBatch = dao.page(limit, pageIndex, lastSyncTime)

            if (localBatch.isEmpty()) break

            // Set when a row got a generated uuid or a replaced collectTime, so only then are the
            // edited entities written back.
            var shouldSubmit = false
            val payload = localBatch.map { entity ->
                if (entity.uuid == null) {
                    shouldSubmit = true
                    entity.uuid = UUID.randomUUID().toString()
                }
                // -1 marks a row with no collect time, and it takes lastSyncTime.
                if (entity.collectTime == -1L) {
                    shouldSubmit = true
                    entity.collectTime = lastSyncTime
                }
                CollectedTranslation(
                    uuid = entity.uuid ?: UUID.randomUUID().toString(),
                    deleteFlag = entity.deleteFlag,
                    fromLang = entity.fromLang,
                    toLang = entity.toLang,
                    fromText = entity.fromText,
                    toText = entity.toText,
                    collectTime = entity.collectTime
                )
            }

            val response = Api.service().submitCollect(ItemPage(payload, lastSyncTime))

            // A non-zero code skips the write-back and moves on to the next page index.
            if (response.code == 0) {
                if (shouldSubmit) {
                    dao.updateAll(localBatch)
                }

                val job = runningJob
                // Without a live job, the upload stops after the first accepted batch.
                if (job == null || job.isCancelled) return
            }

            pageIndex++
        }
    }
}
