/*
 * Stand-in for Firebase Remote Config's Kotlin helpers (com.google.firebase.remoteconfig); see FirebaseRemoteConfig.java.
 * Firebase itself is the served firebase-common object.
 */
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings {
    val builder = FirebaseRemoteConfigSettings.Builder()
    builder.init()
    return builder.build()
}
