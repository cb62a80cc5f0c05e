/*
 * WorkManager worker whose only work is initializing KvStore with the application context, after
 * which it always reports success.
 */
package com.easy.all.language.translate.notify

import app.support.KvStore
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class NotifyCheckWorker(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // Initialize PreferenceStore
        KvStore.init(applicationContext)

        return Result.success()
    }
}
