/*
 * Drives FirebaseCMService directly against a local server started once for the class. One test
 * hands it a new token and waits for the server to record it and for NEED_UP_FCM_TOKEN to leave
 * KvStore. The other delivers a data message, reads the posted notification 902, replays its
 * content intent into StartActivity and follows start-up through to MainActivity.
 */
package com.easy.all.language.translate.notify.service

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import app.support.KvStore
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.StartActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A new push token reaches the server; a pushed message is posted and its tap opens the screen it names. */
@RunWith(RobolectricTestRunner::class)
class FirebaseCMServiceTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Polls done up to seconds × 10 times, each round advancing the main looper 100 ms and
     * sleeping 50 ms so background threads progress; waitFor(15) makes 150 rounds, with one last
     * check after the loop.
     */
    private fun waitFor(seconds: Int, done: () -> Boolean): Boolean {
        repeat(seconds * 10) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return done()
    }

    @Test
    fun newTokenIsUploaded() {
        RuntimeEnvironment.getApplication()
        val service = Robolectric.setupService(FirebaseCMService::class.java)
        service.onNewToken("token-b3")
        assertTrue("token not uploaded", waitFor(15) { server.fcmToken() == "token-b3" })
        // The upload's success clears the pending-upload mark.
        assertTrue(waitFor(5) { !KvStore.containsKey("NEED_UP_FCM_TOKEN") })
    }

    @Test
    fun pushedMessageOpensItsScreenThroughStartActivity() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // Granted before the message arrives so the notification can be posted.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val service = Robolectric.setupService(FirebaseCMService::class.java)
        val data = Bundle().apply {
            // type "1" and body "bonjour" reappear at the end as MainActivity's KEY_JUMP_ACTION 1
            // and KEY_INTENT_OTHER.
            putString("type", "1"); putString("title", "Word of the day"); putString("body", "bonjour")
            // The message id goes in the data bundle under RemoteMessage's own key.
            putString("google.message_id", "m-1")
        }
        service.onMessageReceived(RemoteMessage(data))

        val posted = shadowOf(manager).getNotification(902)
        assertNotNull("push not posted", posted)
        assertEquals("Word of the day", shadowOf(posted).contentTitle.toString())

        // The tap opens StartActivity with the data; it passes the user on to MainActivity's text screen.
        val tap = shadowOf(posted.contentIntent).savedIntent
        // savedIntent is the intent the pending content intent wraps, and it must target
        // StartActivity.
        assertEquals(StartActivity::class.java.name, tap.component?.className)
        val start: Activity = Robolectric.buildActivity(StartActivity::class.java, tap).setup().get()
        var main: android.content.Intent? = null
        waitFor(20) {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss() // the user closes the open ad
            // Looks first at what StartActivity started, then at what the application started;
            // each poll takes one queued intent off whichever list yields it.
            val next = shadowOf(start).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) main = next
            main != null
        }
        assertNotNull("StartActivity did not open MainActivity", main)
        assertEquals(1, main!!.getIntExtra("KEY_JUMP_ACTION", 0))
        assertEquals("bonjour", main!!.getStringExtra("KEY_INTENT_OTHER"))
        // Opening the app clears the push.
        assertEquals(null, shadowOf(manager).getNotification(902))
    }
}
