package com.easy.all.language.translate.ui.text

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import app.api.ServerUrls
import app.language.LanguageSettings
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** What the device gives the text, voice and popup translation tests. */
object TranslateTestHost {

    /**
     * The active network has internet and is validated, as the app's online check asks; the web engine's hosts point
     * at this test class's local server (LanguageSettings applies the setting only when first loaded, and an earlier
     * test class in the same JVM may have loaded it with its own server).
     */
    fun goOnline() {
        ServerUrls.applyTranslateHost(LanguageSettings.translateHosts)
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Runs the main looper (and lets IO threads work) until done or the time is up. */
    fun idleUntil(seconds: Long, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + seconds * 1_000_000_000
        while (!done() && System.nanoTime() < end) {
            idle(100)
            Thread.sleep(20)
        }
        return done()
    }

    /** Room refuses queries on the main thread, which is the test's thread under Robolectric. */
    fun <T> onIo(block: () -> T): T {
        val io = Executors.newSingleThreadExecutor()
        try { return io.submit(Callable { block() }).get() } finally { io.shutdown() }
    }

    /** The main screen as StartActivity leaves the user there (notifications allowed), on the Home tab. */
    fun openMain(): Activity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val main: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2000)
        return main
    }

    /** Clicks [viewId] on [from] and starts the text screen it asks for. */
    fun openTextScreen(from: Activity, viewId: Int): TextTranslationActivity {
        val view = from.findViewById<View>(viewId)
        assertNotNull("view on screen", view)
        view.performClick()
        idle(500)
        val next = shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity
        assertEquals(TextTranslationActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(TextTranslationActivity::class.java, next).setup().get()
    }
}
