/*
 * Checks that the Home tab's weather icon gets a drawable once the app's session has begun. The
 * test makes ConnectivityManager report a validated internet network and starts MainActivity with
 * the extra StartActivity adds. It waits until SyncManager.lastSyncTime is no longer -1, then
 * pauses and resumes the activity so that a resume happens after the session began. The icon is
 * identified by the resource id Robolectric records for its drawable.
 */
package app.home.handlers

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.sync.SyncManager
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import java.time.Duration
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Once the app has entered its session, the Home tab's weather icon shows the weather /forecast/appStart sends. */
@RunWith(RobolectricTestRunner::class)
class HomeWeatherCardTest {
    companion object {
        lateinit var server: LocalServer

        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }

        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * The limit is wall-clock time: 60 means 60,000 ms. Each round runs 100 ms of looper time and
     * sleeps 20 ms so that background threads can post their replies. On timeout it returns
     * quietly and leaves the failure to the assert that follows.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun homeIconShowsTheCurrentWeather() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // INTERNET and VALIDATED are both set on the active network, so a check of either
        // capability sees a usable connection.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        // As StartActivity's navigateToMain builds it.
        val controller = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("hrthsdfsdcvdfddgersfrthrth", true)).setup()
        val home = controller.get().supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        // The weather is asked for on a resume after the app's session (/main/enter) has begun.
        idleUntil(60) { SyncManager.lastSyncTime() != -1L }
        // This pause/resume pair supplies the resume that comes after the session has begun.
        controller.pause().resume()
        val icon = home.binding.ivWeather
        idleUntil(30) { icon.drawable != null }
        assertNotNull("no weather icon on the Home tab", icon.drawable)
        // The server's "clear sky" by day or by night.
        val shown = shadowOf(icon.drawable).createdFromResId
        // Accepting both resources keeps the test independent of the hour at which it runs.
        assertTrue("icon $shown", shown == R.drawable.ic_weather_01 || shown == R.drawable.ic_weather_28)
    }
}
