package app.billing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.home.handlers.HomeFragment
import app.support.KvStore
import com.android.billingclient.api.BillingClient
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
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
import org.robolectric.shadows.ShadowToast

/** The Home tab's "no ads" icon opens the remove-ads sheet with the goods list's price; once bought, ads stop. */
@RunWith(RobolectricTestRunner::class)
class RemoveAdsDialogFragmentTest {
    companion object {
        lateinit var server: LocalServer

        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }

        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private fun idleUntil(seconds: Long, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return done()
    }

    @Test
    fun homeNoAdsSheetSellsRemoveAdsAndAdsStop() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("hrthsdfsdcvdfddgersfrthrth", true)).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        assertEquals(View.VISIBLE, home.binding.ivNoAd.visibility)
        home.binding.ivNoAd.performClick()
        var sheet: RemoveAdsDialogFragment? = null
        val price = { sheet?.view?.findViewById<TextView>(R.id.tv_verifying)?.text?.toString().orEmpty() }
        idleUntil(20) {
            sheet = main.supportFragmentManager.fragments.filterIsInstance<RemoveAdsDialogFragment>().firstOrNull()
            price().contains("$3.99")
        }
        // The sheet sells remove-ads (the goods of power_type 2), not a VIP plan.
        assertTrue("sheet price: " + price(), price().contains("$3.99"))
        assertEquals("remove_ads", sheet!!.selectedProduct?.goodsId)
        // Unpaid: the flow opens and ends "not bought", as the store does: no error, the user stays free.
        ShadowToast.reset()
        sheet!!.view!!.findViewById<View>(R.id.tv_pay).performClick()
        idleUntil(3) { false }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertEquals(0, KvStore.getInt("USER_LEVEL", 0))
        // Paid (only a test may set the stand-in so): the user becomes ad-free (level 2) and the banner slot goes.
        BillingClient.setPaidForTests(true)
        try {
            Thread.sleep(600) // the button drops a second tap within 500 ms
            sheet!!.view!!.findViewById<View>(R.id.tv_pay).performClick()
            // The purchase is verified through the local server and the sheet closes.
            assertTrue(idleUntil(30) { server.isVip() && !sheet!!.isAdded })
            idleUntil(2) { false } // the status check that follows the verification (checkUserPower) keeps the level
            assertEquals(2, KvStore.getInt("USER_LEVEL", 0))
            assertEquals(View.GONE, main.findViewById<View>(R.id.fl_banner).visibility)
        } finally {
            BillingClient.setPaidForTests(false)
        }
    }
}
