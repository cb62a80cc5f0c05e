/*
 * Decides when the subscription status dialog and purchase verification may run, then starts them.
 * Dialog requests pass a six-second duplicate filter and a show cap before RetryingConnect runs on
 * an IO coroutine. scheduleRetry sends a request again after a delay that grows once showCount
 * reaches four. Verification saves the order and period to KvStore, then runs
 * VerifyPurchaseCoroutine. A failure saves the same data plus the error code and asks for the
 * dialog again. PromoController flags decide whether the remove-ads or pay dialog may appear.
 */
package app.billing

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.SystemClock
import app.ads.AdManager
import app.api.PaymentOrder
import app.dialog2.BindingActivity
import app.errors.ErrorReporter
import app.support.DisplayUtils
import app.support.KvStore
import app.support.PromoController
import com.facebook.shimmer.ShimmerFrameLayout
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal object VerificationDialogs {

    /**
     * Holds the elapsedRealtime of the last request that went through the duplicate filter. It
     * starts at 0, so the first request always gets through.
     */
    private var lastShowTime = 0L
    /**
     * Set by startVerification so that only one verification runs at a time. It is never cleared
     * here.
     */
    internal var verifying = false
    /**
     * Counts dialog requests that passed the cap. It is reset only by forcePay, and scheduleRetry
     * reads it to pick its delay.
     */
    internal var showCount = 0

    internal fun showDialogIfAllowed(
        forcePay: Boolean = false,
        silent: Boolean = false,
        forceReload: Boolean = false,
        length: SubscriptionPeriod? = null,
        from: String,
    ) {
        try {
            // Ignore repeated requests arriving within six seconds of the last one
            if (!forcePay && !silent) {
                val now = SystemClock.elapsedRealtime()
                val diff = now - lastShowTime
                // lastShowTime is updated even when a request is rejected. Calls at 10000 and
                // 14000 ms: the second is dropped (diff 4000). A third call at 21000 ms passes
                // (diff 7000).
                val isDuplicate = diff in 1L..5999L
                lastShowTime = now
                if (isDuplicate) return
            }

            if (forcePay) showCount = 0
            // Requests pass while showCount is 0 through 15, so 16 pass and the 17th is dropped.
            // forceReload bypasses the cap.
            if (!forceReload && showCount > 15) return
            showCount++

            DisplayUtils.coroutineScope.launch(Dispatchers.IO) {
                RetryingConnect(forceReload, forcePay, length).invoke(this)
            }
        } catch (e: Throwable) {
        }
    }

    internal fun startVerification(
        params: PaymentOrder,
        length: SubscriptionPeriod?,
        callback: ResultCallback?,
    ) {
        length.toString()
        // The flag is set before any work is launched, so a second call made before it is cleared
        // returns at once.
        if (verifying) return
        verifying = true

        MainScope().launch {
            DelayedReset().invoke(this)
        }

        // These are the same keys that handleVerificationFailure writes.
        KvStore.putValue(params, "VERIFY_REQ")
        KvStore.putValue(length?.ordinal, "tyesfrthrth")

        DisplayUtils.coroutineScope.launch(Dispatchers.IO) {
            VerifyPurchaseCoroutine(params, length, callback).run()
        }
    }

    internal fun buildAndStartVerification(
        goodsId: String?,
        purchaseToken: String?,
        orderId: String?,
        checkStatus: Int,
        levelType: SubscriptionPeriod,
        verifySource: Int?,
        billingVersion: Int?,
        listener: ResultCallback,
    ) {
        // checkStatus goes into resumePay, billingVersion into orderStatus and verifySource into
        // checkType. clearBizData runs after the first three fields are set.
        val params = PaymentOrder().apply {
            this.goodsId = goodsId
            payToken = purchaseToken
            this.orderId = orderId
            resumePay = checkStatus
            clearBizData()
            orderStatus = billingVersion
            checkType = verifySource
        }
        startVerification(params, levelType, listener)
    }

    internal fun handleVerificationFailure(
        params: PaymentOrder,
        length: SubscriptionPeriod?,
        errorCode: Int?,
        callback: ResultCallback?,
    ) {
        length.toString()
        KvStore.putValue(params, "VERIFY_REQ")
        KvStore.putValue(length?.ordinal, "tyesfrthrth")
        // The error code is stored only when it is non-null and non-zero. The callback still gets
        // null or 0.
        if (errorCode != null && errorCode != 0) {
            KvStore.putValue(errorCode, "VERdasdIFY_RasdEQ")
        }
        callback?.onCode(errorCode)
        // forcePay and silent stay false, so this request is subject to both the duplicate filter
        // and the show cap.
        showDialogIfAllowed(length = length, from = "handleVerificationFailure")
    }

    internal fun getInstance(context: BindingActivity<*>): SubscriptionManager {
        // Double-checked locking on this object creates at most one manager. It is built from the
        // application context, not from the activity.
        return SubscriptionManager.instance ?: synchronized(this) {
            SubscriptionManager.instance ?: SubscriptionManager(context.applicationContext).also {
                SubscriptionManager.instance = it
            }
        }
    }

    private fun isAnyDialogShowing(): Boolean {
        val blocker = when {
            PromoController.consentDialogShowing -> "notyDialogShow"
            PromoController.pinShortcutPending -> "shortcutShow"
            PromoController.interstitialShowing -> "vipDialogShow"
            PromoController.dailyDialogShowing -> "scoreDialogShow"
            PromoController.rewardShowing -> "screenshotTransDialogShow"
            else -> null
        }
        if (blocker != null) {
            "$blocker is already showing"
            AdManager.sessionTarget++
        }
        // Returns true only when none of the five PromoController flags is set.
        return blocker == null
    }

    private fun showPayDialogIfDue() {
        try {
            val stored = KvStore.getLong("SHOW_PAY_DIALOG_TIME", -1L)
            // The default of -1 means no time has been stored. A value stored 10 hours ago is
            // within the 23-hour window, so sessionTarget is bumped and nothing is shown.
            if (stored != -1L && System.currentTimeMillis() - stored < TimeUnit.HOURS.toMillis(23L)) {
                AdManager.sessionTarget++
                return
            }
            // Stops here when any promo flag is set. Otherwise checkPreload runs on IO.
            if (!isAnyDialogShowing()) return
            MainScope().launch(Dispatchers.IO) {
                checkPreload()
            }
        } catch (e: Throwable) {
            ErrorReporter.report(e)
        }
    }

    /** The status dialog request of the main screen ([activity] names the caller). */
    internal fun showDialog(isForeground: Boolean, force: Boolean, activity: String) =
        showDialogIfAllowed(silent = isForeground, forceReload = force, from = activity)

    internal suspend fun showDialogAfterDelay(activity: BindingActivity<*>) {
        try {
            if (!PromoController.shortcutPending) {
                if (!isAnyDialogShowing()) return
                // The flag is raised before the fragment is shown, so later checks already see a
                // blocker.
                PromoController.interstitialShowing = true
                RemoveAdsDialogFragment().apply {
                    entrySource = 1
                    WeakReference(this)
                    showSafely(activity.supportFragmentManager)
                }
                return
            }
            // When a shortcut is pending, this waits half a second and then goes through the
            // 23-hour pay dialog check instead.
            delay(500L)
            showPayDialogIfDue()
        } catch (e: Throwable) {
            ErrorReporter.report(e)
            // Clearing the flag on any error keeps it from blocking every later dialog.
            PromoController.interstitialShowing = false
        }
    }

    internal fun shakeView(targetView: ShimmerFrameLayout) {
        // Four 100 ms steps move translationX from 0 to 10, to -10, to 10 and back to 0 pixels.
        // The shake lasts 400 ms and leaves the view where it started.
        val animators = listOf(
            ObjectAnimator.ofFloat(targetView, "translationX", 0f, 10f),
            ObjectAnimator.ofFloat(targetView, "translationX", 10f, -10f),
            ObjectAnimator.ofFloat(targetView, "translationX", -10f, 10f),
            ObjectAnimator.ofFloat(targetView, "translationX", 10f, 0f),
        )
        for (anim in animators) anim.duration = 100
        AnimatorSet().apply {
            playSequentially(animators)
            start()
        }
    }

    // Price format for each plan period (monthType), as the VIP screen names them: 1 month, 6 months, 12 months, 24 months
    internal fun getMessageResId(statusCode: Int?): Int {
        // Only 0, 1 and 3 have their own ids. Null, 2 and every other value share the last id.
        return when (statusCode) {
            1 -> 2131952125
            3 -> 2131952126
            0 -> 2131952124
            else -> 2131952127
        }
    }

    @JvmStatic fun scheduleRetry(forcePay: Boolean, length: SubscriptionPeriod?) {
        length.toString()
        if (forcePay) return
        // With showCount at 3 the retry waits 3 s. From 4 upward it waits 5 s.
        val delay = if (showCount < 4) 3000L else 5000L
        DisplayUtils.coroutineScope.launch(Dispatchers.IO) {
            RetryDelayContinuation(delay, length).invoke(this)
        }
    }

}
