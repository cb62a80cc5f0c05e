package com.easy.all.language.translate.ui.vip

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.easy.all.language.translate.R
import app.support.KvStore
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
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The VIP screen opened from Settings lists the server's three subscription plans with their prices. */
@RunWith(RobolectricTestRunner::class)
class VipActivityTest {
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    // App singletons (the billing manager, KvStore) outlive a test in this JVM: each screen is closed after its test.
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()

    @org.junit.After fun closeScreens() { opened.forEach { runCatching { it.pause().stop().destroy() } } }

    private fun openWithPlans(): VipActivity {
        val vip = open()
        val price2 = vip.findViewById<TextView>(R.id.tv_item_2_price)
        val deadline = System.currentTimeMillis() + 10_000
        while (price2.text.isNullOrEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return vip
    }

    private fun open(): VipActivity {
        val app = RuntimeEnvironment.getApplication()
        // No 30-minute offer running (an earlier test may have opened the offer page).
        KvStore.remove("hrthsdfsdcvasddfddasdgersasdfrthrth")
        // An unpaid user (an earlier test may have bought a plan).
        KvStore.remove("USER_LEVEL")
        val intent = Intent(app, VipActivity::class.java).putExtra("VIP_FROM", 1)
        val controller = Robolectric.buildActivity(VipActivity::class.java, intent).setup()
        opened.add(controller)
        return controller.get()
    }

    @Test
    fun showsThePlansAndSelectsOne() {
        val vip = openWithPlans()
        val price2 = vip.findViewById<TextView>(R.id.tv_item_2_price)
        assertEquals("$9.99", vip.findViewById<TextView>(R.id.tv_item_0_price).text.toString())
        assertEquals("$39.99", vip.findViewById<TextView>(R.id.tv_item_1_price).text.toString())
        assertEquals("$59.99", price2.text.toString())
        // Each plan's length, as the screen names the goods list's month_type.
        assertEquals(listOf("1 month", "6 months", "12 months"),
            listOf(R.id.tv_item_0_title, R.id.tv_item_1_title, R.id.tv_item_2_title).map { vip.findViewById<TextView>(it).text.toString() })
        assertEquals("50% OFF", vip.findViewById<TextView>(R.id.tv_off_2).text.toString())
        assertEquals(View.VISIBLE, vip.findViewById<View>(R.id.cl_item_2).visibility)
        // The recommended plan (yearly) starts selected (dark title); a tap moves the selection.
        val dark = vip.getColor(R.color.vip_color_2C2C2C)
        assertEquals(dark, vip.findViewById<TextView>(R.id.tv_item_2_title).currentTextColor)
        vip.findViewById<View>(R.id.cl_item_0).performClick()
        assertEquals(dark, vip.findViewById<TextView>(R.id.tv_item_0_title).currentTextColor)
        assertEquals(vip.getColor(R.color.vip_color_FFFFFF), vip.findViewById<TextView>(R.id.tv_item_2_title).currentTextColor)
        // "Manage subscription" opens the store's subscriptions page.
        vip.findViewById<View>(R.id.tv_manager).performClick()
        assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(vip).nextStartedActivity?.dataString)
    }

    @Test
    fun restoreWithoutPurchasesSaysRestoreComplete() {
        val vip = openWithPlans()
        vip.findViewById<View>(R.id.tv_restore).performClick()
        val deadline = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(vip.getString(R.string.restore_complete), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun paidPlanIsVerifiedAndTheUserBecomesVip() {
        // The store stand-in lets this purchase go through (it answers "cancelled" otherwise).
        com.android.billingclient.api.BillingClient.setPaidForTests(true)
        try {
            val vip = openWithPlans()
            vip.findViewById<View>(R.id.cl_item_0).performClick()
            vip.findViewById<View>(R.id.tv_pay).performClick()
            val deadline = System.currentTimeMillis() + 30_000
            while ((!server.isVip() || vip.findViewById<View>(R.id.ll_buy_success).visibility != View.VISIBLE) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            assertTrue("verifyGooglePay did not reach the server", server.isVip())
            assertEquals(1, KvStore.getInt("USER_LEVEL", 0))
            assertEquals(View.VISIBLE, vip.findViewById<View>(R.id.ll_buy_success).visibility)
            assertEquals(View.GONE, vip.findViewById<View>(R.id.cl_data).visibility)
        } finally {
            com.android.billingclient.api.BillingClient.setPaidForTests(false)
            server.setVip(false)
        }
    }

    /** Idles the main looper (and real time, for the app's IO work) until [done] or [seconds] pass. */
    private fun idleUntil(seconds: Long, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        return done()
    }

    @Test
    fun withoutTheGoodsListTheRetryLoadsThePlans() {
        KvStore.remove("killkkudfjuhkknuvdf") // no plans kept from an earlier visit
        server.answerNext("/api-v1/payment/getPayGoods", 500)
        val vip = open()
        val retry = vip.findViewById<View>(R.id.tv_no_network)
        assertTrue("no retry offered", idleUntil(10) { retry.visibility == View.VISIBLE })
        assertEquals(View.GONE, vip.findViewById<View>(R.id.cl_data).visibility)
        retry.performClick()
        val price2 = vip.findViewById<TextView>(R.id.tv_item_2_price)
        assertTrue(idleUntil(10) { !price2.text.isNullOrEmpty() })
        assertEquals("$59.99", price2.text.toString())
        assertEquals(View.VISIBLE, vip.findViewById<View>(R.id.cl_data).visibility)
        assertEquals(View.GONE, retry.visibility)
    }

    @Test
    fun backOffersTheDiscountPageWhoseOfferEndsUnpaid() {
        KvStore.remove("hrthsdfsdcvasddfddgersasdfrthrth") // the offer page was not offered before
        val vip = openWithPlans()
        idleUntil(5) { vip.viewModel.started } // the offer list has come in
        vip.onBackPressedDispatcher.onBackPressed()
        val intent = shadowOf(vip).nextStartedActivity
        assertEquals(DiscountActivity::class.java.name, intent?.component?.className)
        val controller = Robolectric.buildActivity(DiscountActivity::class.java, intent).setup()
        opened.add(controller)
        val offer = controller.get()
        val price = offer.findViewById<TextView>(R.id.tv_price)
        assertTrue("no offer price", idleUntil(10) { !price.text.isNullOrEmpty() })
        assertFalse(offer.isFinishing)
        // The offer is the discounted yearly plan (the goods of power_type 3).
        assertEquals("$29.99 / year", price.text.toString())
        // The 30-minute countdown runs: a minute later it shows 28:xx.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("28", listOf(R.id.tv_minute_1, R.id.tv_minute_2).joinToString("") { offer.findViewById<TextView>(it).text })
        // Buying opens the store's flow, which ends "not bought": no error, the offer stays and the user stays free.
        ShadowToast.reset()
        offer.findViewById<View>(R.id.tv_pay).performClick()
        idleUntil(3) { false }
        assertEquals(null, ShadowToast.getTextOfLatestToast())
        assertFalse(offer.isFinishing)
        assertEquals(0, KvStore.getInt("USER_LEVEL", 0))
    }
}
