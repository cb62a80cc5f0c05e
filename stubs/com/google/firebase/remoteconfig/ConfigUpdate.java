/*
 * Stand-in for Firebase Remote Config's real-time update (com.google.firebase.remoteconfig). See
 * FirebaseRemoteConfig.java.
 */
package com.google.firebase.remoteconfig;

import java.util.Set;

public interface ConfigUpdate {

    Set<String> getUpdatedKeys();
}
