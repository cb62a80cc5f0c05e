/*
 * Opens the main screen as the start screen hands it over, optionally with a validated network and
 * extra intent values. It then checks tab switching, back handling, the microphone, jump actions,
 * a retried purchase check and the offline dialog. Every test goes through start, which builds and
 * resumes the activity and idles for one second. Screens it launches are found among the recorded
 * intents by opened, and the current tab is read from the fragment in flContainer.
 */
package com.easy.all.language.translate.ui.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.api.PaymentOrder
import app.dialog3.OfflineTranslateDialog
import app.support.KvStore
import app.floating.ScreenHomeFragment
import app.home.handlers.HomeFragment
import app.home.handlers.QuitDialog
import app.settings.ConsentFragment
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.easy.all.language.translate.ui.weather.WeatherActivity
import java.time.Duration
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ui.phrase.list.PhraseListFragment

/** The main screen as StartActivity opens it: tabs, the microphone and the jump actions. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        lateinit var server: LocalServer

        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }

        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Advances the main looper's clock, by one second by default; no real time passes.
     */
    private fun idle(millis: Long = 1000) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** The intent StartActivity's navigateToMain builds, plus [extras]; [online]: a validated internet connection. */
    private fun start(online: Boolean = true, extras: Intent.() -> Unit = {}): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // Granted before launch, so the activity finds the notification permission already held.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // When offline, the shadow connectivity stays as Robolectric sets it up; when online, the
        // active network is marked as having internet and as validated.
        if (online) {
            val cm = app.getSystemService(ConnectivityManager::class.java)
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        }
        // The extras block runs after the fixed flag is set, so a test can add values or override
        // it.
        val intent = Intent(app, MainActivity::class.java).putExtra("hrthsdfsdcvdfddgersfrthrth", true).apply(extras)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idle()
        return activity
    }

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(binding.flContainer.id)

    /** The screen of [cls] among those [activity] started (promotions may open others first). */
    private fun opened(activity: MainActivity, cls: Class<*>): Intent =
        generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == cls.name }

    @Test
    fun tabsSwitchAndMicrophoneOpensVoiceTranslation() {
        val main = start()
        // This start is online, so no offline dialog is expected, unlike in
        // offlineStartShowsTheOfflineDialog.
        assertFalse(main.supportFragmentManager.fragments.any { it is OfflineTranslateDialog })
        assertTrue(main.shown() is HomeFragment)
        assertTrue(main.binding.ivHome.isSelected)
        main.binding.vPhrase.performClick(); idle()
        assertTrue(main.shown() is PhraseListFragment)
        assertTrue(main.binding.ivPhrase.isSelected && !main.binding.ivHome.isSelected)
        main.binding.vScreen.performClick(); idle()
        assertTrue(main.shown() is ScreenHomeFragment)
        main.binding.vSettings.performClick(); idle()
        assertTrue(main.shown() is ConsentFragment)
        assertTrue(main.binding.tvSettings.isSelected)
        // back from another tab returns home; back on home asks before quitting
        main.onBackPressed(); idle()
        assertTrue(main.shown() is HomeFragment)
        main.onBackPressed(); idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is QuitDialog })
        main.binding.ivMicrophone.performClick(); idle()
        // opened drains recorded intents until one names the target class; if none does, first
        // throws NoSuchElementException.
        val next = opened(main, TextTranslationActivity::class.java)
        assertTrue(next.getBooleanExtra("KEY_TO_VOICE", false))
    }

    @Test
    fun jumpActionsOpenTheirScreens() {
        // Each start builds a new main screen, and the jump code alone picks the screen: 5 opens
        // file selection and 10 opens the weather screen.
        val files = start { putExtra("KEY_JUMP_ACTION", 5) }
        opened(files, FileTransSelectActivity::class.java)
        val weather = start { putExtra("KEY_JUMP_ACTION", 10) }
        val w = opened(weather, WeatherActivity::class.java)
        assertEquals("push", w.getStringExtra("xnfbarklre"))
        // Jump 1 with a text extra opens the text screen preset with that text and flagged to
        // translate at once.
        val text = start { putExtra("KEY_JUMP_ACTION", 1); putExtra("KEY_INTENT_FROM", 3); putExtra("KEY_INTENT_OTHER", "hola") }
        val t = opened(text, TextTranslationActivity::class.java)
        assertEquals("hola", t.getStringExtra("KEY_START_TEXT"))
        assertTrue(t.getBooleanExtra("KEY_START_TRANS", false))
        // Jump 6 switches to the settings tab inside the main screen instead of starting an
        // activity.
        val settings = start { putExtra("KEY_JUMP_ACTION", 6) }
        assertTrue(settings.shown() is ConsentFragment)
    }

    @Test
    fun pendingPurchaseIsVerifiedAgainOnResume() {
        // a purchase whose verification was cut off is stored under VERIFY_REQ; the main screen retries it
        KvStore.putValue(PaymentOrder().apply { goodsId = "vip_month"; payToken = "tok-1"; orderStatus = 1 }, "VERIFY_REQ")
        start()
        var waited = 0
        // Polls until the app drops VERIFY_REQ, for up to 200 rounds of 100 ms looper time plus 50
        // ms real sleep, about 10 s of wall time; after a timeout the asserts below fail.
        while (KvStore.containsKey("VERIFY_REQ") && waited++ < 200) { idle(100); Thread.sleep(50) }
        // The server's VIP flag shows that the retry reached verification, not only that the key
        // was removed.
        assertTrue(server.isVip())
        assertFalse(KvStore.containsKey("VERIFY_REQ"))
    }

    @Test
    fun offlineStartShowsTheOfflineDialog() {
        val main = start(online = false)
        assertTrue(main.supportFragmentManager.fragments.any { it is OfflineTranslateDialog })
    }
}
