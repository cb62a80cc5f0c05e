package app.billing

import W5.a_2
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.l_2
import d6.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Each constructor fills the fields for only one callback. Calling the other override casts owner
 * and callbackTarget to the wrong types and throws ClassCastException.
 */
class BillingResultHandler : SkuDetailsResponseListener, y4.h_2 {

    val owner: Any  // BillingManager or b_2
    val retryOnFailure: Boolean
    val callbackTarget: Any?  // activity or TaskCompletionSource
    val extra: Any  // product id or the result to complete the task with

    constructor(manager: BillingManager, shouldRetry: Boolean, activity: FragmentActivity?, productId: String) {
        this.owner = manager
        this.retryOnFailure = shouldRetry
        this.callbackTarget = activity
        this.extra = productId
    }

    constructor(
        viewModel: b_2,
        taskCompletionSource: TaskCompletionSource<a_2>,
        shouldRetry: Boolean,
        defaultResult: a_2
    ) {
        this.owner = viewModel
        this.callbackTarget = taskCompletionSource
        this.retryOnFailure = shouldRetry
        this.extra = defaultResult
    }

    // Product details response: stores the details and resumes the purchase, or reports the failure
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        // The activity may be null. Then nothing is launched, but the details are still stored.
        val activity = callbackTarget as FragmentActivity?
        if (skuDetailsList == null || skuDetailsList.isEmpty()) {
            if (retryOnFailure && activity != null) {
                val scope = activity.lifecycleScope
                scope.launch(
                    Dispatchers.Main,
                    block = ShowToastFiveLambda(2)
                )
            }
            return
        }
        val bm = owner as BillingManager
        bm.skuDetailsList = skuDetailsList
        bm.updateSkuDetails()
        // The purchase resumes only when the retry flag is set and an activity was supplied.
        if (retryOnFailure && activity != null) {
            bm.launchPurchaseOnLifecycle(activity, extra as String)
        }
    }

    // Completion callback: fails the task or completes it with the stored result
    override fun b(exception: Exception?) {
        val viewModel = owner as b_2
        val taskSource = callbackTarget as TaskCompletionSource<a_2>
        if (exception != null) {
            taskSource.trySetException(exception)
            return
        }
        // Without the flag, the task completes at once, with no wait.
        if (retryOnFailure) {
            // Block the calling thread for up to 2 seconds while the worker thread runs
            val latch = CountDownLatch(1)
            val thread = Thread(l_2(11, viewModel, latch))
            thread.start()
            val timeoutSeconds = 2L
            val unit = TimeUnit.SECONDS
            var interrupted = false
            try {
                var remainingNanos = unit.toNanos(timeoutSeconds)
                val deadlineNanos = System.nanoTime() + remainingNanos
                while (true) {
                    try {
                        latch.await(remainingNanos, TimeUnit.NANOSECONDS)
                        break
                    } catch (ignored: InterruptedException) {
                        // Recomputing from the fixed deadline keeps the total wait near 2 s across
                        // interrupts. A non-positive remainder makes await return at once.
                        remainingNanos = deadlineNanos - System.nanoTime()
                        interrupted = true
                    }
                }
            } finally {
                if (interrupted) {
                    // Restores the interrupt status swallowed during the wait.
                    Thread.currentThread().interrupt()
                }
            }
        }
        // Runs even if the worker never counted down within 2 s. trySetResult does nothing if the
        // task is already complete.
        taskSource.trySetResult(extra as a_2)
    }
}
