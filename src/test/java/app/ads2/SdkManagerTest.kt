package app.ads2

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AdManager
import com.easy.all.language.translate.ad.InsertAdActivity
import com.easy.all.language.translate.ad.custom.CustomInterstitialAdapter2
import com.easy.all.language.translate.ad.custom.CustomNativeAdapter2
import com.tradplus.ads.mgr.interstitial.InterstitialMgr
import com.tradplus.ads.open.interstitial.TPInterstitial
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.start.StartActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** After the start, the mediation core fills the insert placement from the ad server's config, and a scene shows it; the custom adapter TradPlus asks gets its bid answered by the app's load, whose bidding end goes through the app's AdListenerBridge; the network config arrives; each kind's custom adapters are asked for a bid; the bid strategy takes the highest price; the native insert screen stays while its ad shows. */
@RunWith(RobolectricTestRunner::class)
class SdkManagerTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private fun adText(view: View?): String? = when (view) {
        is TextView -> view.text.toString().takeIf { it.startsWith("Ad") }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { adText(view.getChildAt(it)) }
        else -> null
    }

    private fun idle(done: () -> Boolean): Boolean {
        for (i in 0 until 600) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    @Test
    fun sceneShowsInsertFilledFromServerConfig() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        // An earlier round's best price (2.0): a TopOn source loads only when its bid beats the best price so far.
        EcpmRecords.tracker.recordPrice("2", "IAD_PUB_1004549", "", -1, 2.0, false)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, StartActivity::class.java)
        val start: Activity = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        var mainIntent: Intent? = null
        idle {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
            val next = shadowOf(start).nextStartedActivity ?: shadowOf(app).nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) mainIntent = next
            mainIntent != null
        }
        assertNotNull(mainIntent)
        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()

        // The insert placement gets filled by the loaders the server's config set up.
        assertTrue("insert never loaded", idle { AdManager.showInsertAd(main, "Back_Home_insert", checkOnly = true) })
        // Its TradPlus source: TradPlus asks the custom adapter its default config names for a bid, and the app's
        // TradPlus load answers it with a price once TradPlus's own bidding source has answered.
        // The same for the native placement's TradPlus source, whose bidding start and end reach the app's load.
        for (adapter in listOf(CustomInterstitialAdapter2::class.java, CustomNativeAdapter2::class.java)) {
            val customBid = "C2S bid of ${adapter.name}: "
            assertTrue("the custom adapter's bid was not answered", idle { ShadowLog.getLogsForTag("TradPlus").any { it.msg.startsWith(customBid) } })
        }
        // The native and banner placements' TopOn sources, the dearest of the start's first round and of all, beat every
        // price recorded before them, so the app's loads create their custom adapters.
        val asked = { tag: String, name: String -> ShadowLog.getLogsForTag(tag).any { it.msg == "C2S bid asked of com.easy.all.language.translate.ad.custom.Custom$name" } }
        assertTrue("TopOn's native or banner source not loaded", idle { asked("TopOn", "NativeAdapter") && asked("TopOn", "BannerAdapter") })
        val inserts = AdapterFactory3.instance.get("IAD_PUB_1004548").adRequest
        assertTrue("TradPlus did not fill", idle { inserts.getCachedAds("IAD_PUB_1004548").any { it.adData.networkType == 22 } })
        // The app put its AdListenerBridge in the TradPlus manager's load listener, which the bidding end above went through.
        val tradPlus = inserts.getCachedAds("IAD_PUB_1004548").first { it.adData.networkType == 22 } as AdRequestLoaderAlt
        val manager = TPInterstitial::class.java.getDeclaredField("b").apply { isAccessible = true }
            .get((tradPlus.adapter as TradPlusInterstitial).interstitial) as InterstitialMgr
        assertTrue(manager.n is AdListenerBridge)
        // The ad shell's network config holds a section per network the placements use.
        assertTrue("no network config", idle { AdConfigSync.cachedConfig != null })
        val networks = AdConfigSync.cachedConfig!!
        assertEquals("com.google.android.gms.ads", networks.bidConfig!!.bidInfos["IAD_PUB_1004548"]!!.adId)
        assertTrue(networks.configPayload != null && networks.auctionConfig != null && networks.placementsResponse != null)
        // Each kind's custom adapters are created and asked for a bid when a placement of that kind loads its TopOn or
        // TradPlus source: TopOn's named by the local strategy, TradPlus's by the unit's default config.
        val kinds = linkedMapOf("Interstitial" to AdapterFactory3.instance.get("IAD_PUB_1004551"), "Native" to AdFactory.defaultFactory.get("IAD_PUB_1004549"),
            "Banner" to BannerAdFactory.instance.get("IAD_PUB_1004550"), "Splash" to AdapterFactory.INSTANCE.get("IAD_PUB_1004547"))
        for ((kind, loader) in kinds) {
            for (source in AdConfigStore.getAdInfo(loader.adUnitId)!!.requests!!.filter { it.networkType == 26 || it.networkType == 22 }) {
                loader.load(source.toRequest(), -1.0) {}.start()
            }
            assertTrue("$kind adapters not asked", idle { asked("TopOn", "${kind}Adapter") && asked("TradPlus", "${kind}Adapter1") && asked("TradPlus", "${kind}Adapter2") })
        }
        var closed = false
        assertTrue(AdManager.showInsertAd(main, "Back_Home_insert", Runnable { closed = true }))
        var dialog: Dialog? = null
        idle { dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && adText(it.window?.decorView) != null }; dialog != null }
        assertNotNull("no interstitial on screen", dialog)
        assertEquals("Ad · TradPlus", adText(dialog!!.window?.decorView))
        dialog!!.dismiss()
        assertTrue("the scene did not go on after the ad", idle { closed })

        // The native placement's bidding sources (Meta at 2.0 and 3.0): the strategy loads only the highest bid.
        val natives = AdFactory.defaultFactory.get("IAD_PUB_1004549")
        val meta = { natives.adRequest.getCachedAds("IAD_PUB_1004549").filter { it.adData.networkType == 11 } }
        assertTrue("no bid won", idle { meta().isNotEmpty() })
        assertEquals(listOf("com.facebook.ads.high"), meta().map { it.adData.adUnitId }.distinct())

        // A scene's insert as a full-screen native ad (the intent AdManager.showInsertAd builds) stays while it shows.
        val insert = Robolectric.buildActivity(InsertAdActivity::class.java,
            Intent(main, InsertAdActivity::class.java).putExtra("INSERT_POSITION_ID", "Back_Home_insert")).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue("no native ad on the ad screen", (insert.binding.firstView as ViewGroup).childCount > 0)
        assertFalse("the ad screen closed while its ad showed", insert.isFinishing)
    }
}
