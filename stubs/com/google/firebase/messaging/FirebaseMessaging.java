/*
 * Stand-in for Firebase Cloud Messaging's entry point (com.google.firebase.messaging; firebase-messaging is not served
 * by the registry). There is no messaging backend here: the registration token is a random one, made on first use and
 * kept in the app's SharedPreferences "firebase_messaging_stand_in". Only getInstance and getToken.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            synchronized (FirebaseMessaging.class) {
                SharedPreferences prefs = context.getSharedPreferences("firebase_messaging_stand_in", Context.MODE_PRIVATE);
                String token = prefs.getString("token", null);
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                    prefs.edit().putString("token", token).apply();
                }
                return Tasks.forResult(token);
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
