/*
 * Clicks each entry of the Home tab that MainActivity shows first and checks which activity it
 * starts and with which extras. The click helper drains the main looper, clears earlier started
 * intents, clicks, then pops intents until one names the wanted class, so other screens started
 * along the way are skipped. The chat bot entry is clicked twice, around a KvStore change, to
 * reach both of its targets.
 */
package app.home.handlers

import android.content.Intent
import android.os.Looper
import android.view.View
import app.support.KvStore
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.chat.ChatBotGuideActivity
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import java.time.Duration
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Home tab's entries open their screens (clicked on the tab MainActivity shows first). */
@RunWith(RobolectricTestRunner::class)
class HomeRoutingTest {
    companion object {
        lateinit var server: LocalServer

        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }

        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private lateinit var main: MainActivity

    /** Clicks [view] and returns the screen of [cls] it opened. */
    private fun click(view: View, cls: Class<*>): Intent {
        // Two seconds of looper time let delayed work from earlier clicks start its screens now.
        // Those intents are cleared on the next line, so they are not taken for this click's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        shadowOf(main).clearNextStartedActivities()
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // generateSequence stops when nextStartedActivity returns null. first then throws
        // NoSuchElementException, failing the test if no activity of cls was started.
        return generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == cls.name }
    }

    @Test
    fun homeEntriesOpenTheirScreens() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // Removing the key makes the first chat bot tap open the guide, whatever earlier runs left
        // in the store.
        KvStore.remove("OEOlsdix")
        // HomeWeatherCardTest passes the same boolean extra and notes there that StartActivity's
        // navigateToMain builds it this way.
        main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("hrthsdfsdcvdfddgersfrthrth", true)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        val b = home.binding
        val text = click(b.vEtBg, TextTranslationActivity::class.java)
        assertEquals("HOME", text.getStringExtra("KEY_FROM"))
        assertTrue(text.getBooleanExtra("KEY_MAIN_TAB", false))
        assertEquals("HOME", click(b.ibChat, ChatTransActivity::class.java).getStringExtra("from_type"))
        assertTrue(click(b.vFile, FileTransSelectActivity::class.java).getBooleanExtra("KEY_MAIN_TAB", false))
        // Using -1 as the default makes a missing VIP_FROM extra fail the test rather than pass as
        // 0.
        assertEquals(0, click(b.ivVip, VipActivity::class.java).getIntExtra("VIP_FROM", -1))
        // the chat bot's intro page comes first, until it was seen
        click(b.vAiLanguage, ChatBotGuideActivity::class.java)
        // With this key stored as true, the next tap on the same entry opens ChatBotActivity.
        KvStore.putValue(true, "OEOlsdix")
        Thread.sleep(600) // the same view drops a second tap within 500 ms (real time)
        click(b.vAiLanguage, ChatBotActivity::class.java)
    }
}
