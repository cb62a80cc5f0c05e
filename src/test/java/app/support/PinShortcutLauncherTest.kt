package app.support

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Looper
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.StartActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** MainActivity's promo flow pins the app's shortcut (once), and the shortcut opens the start screen. */
@RunWith(RobolectricTestRunner::class)
class PinShortcutLauncherTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun promoFlowPinsShortcutOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val main = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("hrthsdfsdcvdfddgersfrthrth", true)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The earlier offers of the flow were used up: the widget popup was shown, the daily dialog switched off.
        KvStore.putValue(1, "kluhdfhklughklvfd")
        KvStore.putValue(true, "rthnazfasdfaagbguasdkhaaskrasfayhgki")

        PromoController.runPromoFlow(main, true)

        val shortcuts = app.getSystemService(ShortcutManager::class.java)
        val pinned = shortcuts.pinnedShortcuts
        assertEquals(1, pinned.size)
        assertEquals("sdfetywefrgsasddgsd", pinned[0].id)
        assertEquals(StartActivity::class.java.name, pinned[0].intent?.component?.className)
        // Asked once only: a second pass asks no more.
        assertFalse(PromoController.requestPinShortcut(main))
    }
}
