/*
 * Creates a SyncAdapter with the flag true in onCreate and hands its binder to each bind request;
 * onBind depends on onCreate having run first, because reading the lateinit field earlier throws.
 */
package com.easy.all.language.translate.account

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.sync2.SyncAdapter

/**
 * Defines a service that returns a SyncAdapter binder.
 */
class GuestSyncAdapterService : Service() {

    lateinit var syncAdapter: SyncAdapter
    override fun onCreate() {
        super.onCreate()
        syncAdapter = SyncAdapter(this, true)
    }

    override fun onBind(intent: Intent): IBinder {
        val ret: IBinder = syncAdapter.syncAdapterBinder
        return ret
    }
}
