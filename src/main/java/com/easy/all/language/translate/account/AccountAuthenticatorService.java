/*
 * Exposes a LetterState built from the application context as this service's binder, creating it
 * in onCreate and handing its getIBinder() result to every client that binds.
 */
package com.easy.all.language.translate.account;

import app.sync.LetterState;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AccountAuthenticatorService extends Service {
    public LetterState authenticator;

    @Override
    public final void onCreate() {
        super.onCreate();
        authenticator = new LetterState(this.getApplicationContext());
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Android calls onCreate before onBind, so authenticator is already set here.
        return authenticator.getIBinder();
    }
}
