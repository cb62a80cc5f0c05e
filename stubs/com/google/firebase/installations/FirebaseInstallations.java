/*
 * Stand-in for Firebase Installations (com.google.firebase.installations). The served SDK registers with Firebase's
 * backend and needs a configured project; the stand-in gives each app installation a random id, made on first use and
 * kept in the app's SharedPreferences "firebase_installations_stand_in". Only the members the app calls.
 */
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public final class FirebaseInstallations {
    private final Context context;

    private FirebaseInstallations(Context context) {
        this.context = context;
    }

    public static FirebaseInstallations getInstance(FirebaseApp app) {
        return new FirebaseInstallations(app.getApplicationContext());
    }

    public Task<String> getId() {
        synchronized (FirebaseInstallations.class) {
            SharedPreferences prefs = context.getSharedPreferences("firebase_installations_stand_in", Context.MODE_PRIVATE);
            String id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("id", id).apply();
            }
            return Tasks.forResult(id);
        }
    }
}
