/*
 * Tests that each row of MainActivity's Settings tab starts its own screen, and that the
 * notification row turns the notification service off and on and handles a denied permission. Both
 * tests call openSettings first, which builds MainActivity and switches to the Settings tab. The
 * companion's local server is shared by both tests. Robolectric records started activities and
 * services in queues, so the tests empty those queues before acting. After that, each click's
 * effect can be read as the next queued intent.
 */
package app.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.history.HistoryActivity
import com.easy.all.language.translate.ui.history.MarkActivity
import com.easy.all.language.translate.ui.main.AboutActivity
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.news.NewsListActivity
import com.easy.all.language.translate.ui.setting.FeedbackActivity
import com.easy.all.language.translate.ui.setting.LanguageSettingActivity
import com.easy.all.language.translate.ui.setting.PushSettingActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import com.easy.all.language.translate.ui.weather.WeatherActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.appcompat.widget.SwitchCompat
import app.dialog3.RatingDialog
import app.support.KvStore
import com.easy.all.language.translate.notify.service.ForegroundService
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The Settings tab of MainActivity opens each row's screen. */
@RunWith(RobolectricTestRunner::class)
class ConsentFragmentTest {
    /**
     * One local server is started before any test in this class and stopped after all of them, so
     * both tests' app talks to the same server.
     */
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Advances the main looper's clock in 100 ms steps, seconds * 10 of them; for example, idle(3)
     * runs 30 steps for 3 s of looper time. No wall-clock time passes.
     */
    private fun idle(seconds: Int) {
        repeat(seconds * 10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /**
     * Grants POST_NOTIFICATIONS before the activity is built, so startup sees the permission.
     * setup() creates, starts and resumes MainActivity, 3 s of idling lets startup work run, and
     * the tab click gets 1 s to show the Settings rows.
     */
    private fun openSettings(): MainActivity {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        idle(3)
        main.findViewById<View>(R.id.v_settings).performClick()
        idle(1)
        return main
    }

    @Test
    fun settingsRowsOpenTheirScreens() {
        val main = openSettings()
        val rows = listOf(
            R.id.v_about to AboutActivity::class.java,
            R.id.v_feedback to FeedbackActivity::class.java,
            R.id.v_language to LanguageSettingActivity::class.java,
            R.id.v_notify_setting to PushSettingActivity::class.java,
            R.id.v_vip to VipActivity::class.java,
            R.id.v_news to NewsListActivity::class.java,
            R.id.tv_history to HistoryActivity::class.java,
            R.id.tv_favorite to MarkActivity::class.java,
            R.id.v_weather to WeatherActivity::class.java,
        )
        // Drains activities started during startup, so the first intent read in the loop belongs
        // to the first row's click.
        while (shadowOf(main).nextStartedActivity != null) { }
        // Each click is followed by reading exactly one queued intent, so every row must start
        // exactly one activity. Otherwise the later rows would be checked against the wrong
        // intents.
        for ((id, screen) in rows) {
            main.findViewById<View>(id).performClick()
            idle(1)
            val started = shadowOf(main).nextStartedActivity
            // The failure message is the row's id name. A row that starts nothing gives a null
            // class name and fails here.
            assertEquals(main.resources.getResourceEntryName(id), screen.name, started?.component?.className)
        }
    }

    @Test
    fun staySwitchStartsAndStopsTheNotificationService() {
        val main = openSettings()
        val app = main.application
        val stay = main.findViewById<SwitchCompat>(R.id.switch_notification)
        // With the permission granted at startup, the switch starts out checked.
        assertTrue(stay.isChecked)
        // Drains services started at startup, so the check after turning the switch back on only
        // sees the service started by that tap.
        while (shadowOf(app).nextStartedService != null) { }
        // Off: the flag is cleared; on again: the quick-translate service is started.
        main.findViewById<View>(R.id.v_notify).performClick()
        assertFalse(stay.isChecked)
        // The default is true, so this passes only if the tap actually wrote false, not when the
        // key is missing.
        assertFalse(KvStore.getBoolean("fzgwer13saf", true))
        Thread.sleep(600) // the rows ignore a second tap within 500 ms (wall clock)
        main.findViewById<View>(R.id.v_notify).performClick()
        assertTrue(stay.isChecked)
        assertEquals(ForegroundService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        // Without notification permission, turning it on asks first and leaves the switch off.
        Thread.sleep(600)
        // A third tap turns the switch off again, so the next tap is an attempt to turn it on
        // without the permission.
        main.findViewById<View>(R.id.v_notify).performClick()
        shadowOf(app).denyPermissions("android.permission.POST_NOTIFICATIONS")
        Thread.sleep(600)
        main.findViewById<View>(R.id.v_notify).performClick()
        idle(1)
        // The switch stays off, and a RatingDialog fragment is expected to be attached as the
        // result of that attempt.
        assertFalse(stay.isChecked)
        assertTrue(main.supportFragmentManager.fragments.any { it is RatingDialog })
    }
}
