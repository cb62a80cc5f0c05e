/*
 * Stand-in for Firebase Remote Config's listener handle (com.google.firebase.remoteconfig). See
 * FirebaseRemoteConfig.java.
 */
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {

    void remove();
}
