package com.easy.all.language.translate.ui

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.api.ServerUrls
import app.language.LanguageSettings
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the device gives the chat, document and offline screens' tests. */
object ChatDocsTestHost {

    /**
     * The active network has internet and is validated, as the app's online check asks, and it reaches this class's
     * local server: the web engine's hosts are taken from the setting once per JVM (LanguageSettings' init), so a
     * server started by an earlier test class would otherwise still be asked.
     */
    fun goOnline() {
        ServerUrls.applyTranslateHost(LanguageSettings.translateHosts)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Runs the main looper (and lets IO threads work) until done or the time is up. */
    fun idleUntil(seconds: Long, done: () -> Boolean) {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
