/*
 * Checks that each of the four account and sync services, built by Robolectric with the intent
 * action the system binds it through, returns a binder, then queries both sync provider
 * authorities. bind runs the service's create step before onBind, so any setup done in onCreate is
 * in place; the test fails on a null binder or an exception.
 */
package com.easy.all.language.translate.account

import android.app.Service
import android.content.Intent
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The system binds the account authenticators and sync adapters (normal and guest) the manifest declares. */
@RunWith(RobolectricTestRunner::class)
class AccountServicesTest {

    private fun bind(type: Class<out Service>, action: String) {
        val intent = Intent(action).setClass(RuntimeEnvironment.getApplication(), type)
        val service = Robolectric.buildService(type, intent).create().get()
        assertNotNull("${type.simpleName} gave no binder", service.onBind(intent))
    }

    @Test
    fun systemBindsAuthenticatorsAndSyncAdapters() {
        bind(AccountAuthenticatorService::class.java, "android.accounts.AccountAuthenticator")
        bind(GuestAccountAuthenticatorService::class.java, "android.accounts.AccountAuthenticator")
        bind(SyncAdapterService::class.java, "android.content.SyncAdapter")
        bind(GuestSyncAdapterService::class.java, "android.content.SyncAdapter")
        // The sync providers the adapters name answer the system without failing.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        // Only the absence of an exception is checked; the returned cursors are never read.
        resolver.query(android.net.Uri.parse("content://com.easy.all.language.translate.account.provider"), null, null, null, null)
        resolver.query(android.net.Uri.parse("content://com.easy.all.language.translate.account.provider.guest"), null, null, null, null)
    }
}
