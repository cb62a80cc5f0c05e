/*
 * Runs VerifyPurchaseCoroutine for a paid order against a local server that refuses it. It then
 * checks what reaches the ResultCallback, the server's VIP state and the code kept in KvStore. The
 * coroutine runs on Dispatchers.IO while the test thread drives the main looper, so work posted to
 * the main thread can run.
 */
package app.billing

import android.os.Looper
import app.api.PaymentOrder
import app.support.KvStore
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An order the server refuses (not purchased) reads as a refusal to the app's verification, not as verified. */
@RunWith(RobolectricTestRunner::class)
class PurchaseVerificationTest {

    @Test
    fun refusedOrderIsNotVerified() {
        val server = LocalServer.startForApp()
        try {
            val order = PaymentOrder().apply { goodsId = "vip_monthly"; payToken = "token-1"; orderStatus = 2 }
            var code: Int? = null
            var verified = false
            val callback = object : ResultCallback {
                override fun onCode(c: Int?) { code = c }
                override fun onSuccess(value: String?) { verified = true }
            }
            val job = GlobalScope.launch(Dispatchers.IO) { VerifyPurchaseCoroutine(order, null, callback).run() }
            val deadline = System.currentTimeMillis() + 10_000
            // Loops until the job has completed and a code has arrived, or 10 s of wall time pass.
            // Each turn runs 100 ms of main-looper time and then sleeps 20 ms.
            while ((!job.isCompleted || code == null) && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            // onCode gets -320 and onSuccess is never called, so a refusal is not counted as
            // verified.
            assertEquals(-320, code)
            assertFalse(verified)
            assertFalse(server.isVip())
            // The app keeps the refusal's code with the order.
            assertEquals(-320, KvStore.getInt("VERdasdIFY_RasdEQ", 0))
        } finally {
            server.stop()
        }
    }
}
