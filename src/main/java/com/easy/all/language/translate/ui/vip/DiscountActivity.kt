/*
 * Shows a time-limited discount offer with a 30-minute countdown that persists across visits, the
 * first in-app product's price and a pay button. onReady closes the page when a stored key is
 * missing. Otherwise it creates a SubscriptionManager, registers a listener under an id that
 * onDestroy removes again, observes the view model's errors and starts loading. onResume rebuilds
 * a CountDownTimer from a stored first-display timestamp and finishes once 30 minutes have passed,
 * while onPause cancels that timer. updatePrices fills the price labels from the manager's
 * products and starts one repeating shimmer loop.
 */
package com.easy.all.language.translate.ui.vip

import app.analytics.EventReporter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope

import app.dialog2.BindingActivity

import app.billing.ActivityAction
import app.billing.DiscountClickListener
import app.floating.DelegatingObserver
import app.billing.PurchaseViewModel
import app.billing.SubscriptionManager
import app.billing.VerificationDialogs.getMessageResId

import com.easy.all.language.translate.BuildConfig

import databinding.ItemInfo

import app.dialog2.LoadingDialog

import app.ads2.StatusBarUtils

import app.view.clicksThrottle as visibleOnClick

import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.api.PayGoodsItem

import app.support.KvStore
import app.support.DisplayUtils.dpToPx

class DiscountActivity : BindingActivity<ItemInfo>() {

    private var countDownTimer: CountDownTimer? = null
    /**
     * Defaults to the full 30 minutes (1,800,000 ms, shown as 30:00) until onResume recomputes it;
     * timer ticks then keep it current for updateCountdown.
     */
    var remainingMillis = TimeUnit.MINUTES.toMillis(30)
    /**
     * Keeps repeat calls to updatePrices from launching extra shimmer coroutines.
     */
    private var hasLoadedPrices = false
    var countdownJob: Job? = null

    var billingManager: SubscriptionManager? = null
    var selectedProduct: PayGoodsItem? = null
    private val viewModel by viewModels<PurchaseViewModel>()
    val loadingDialog by lazy { LoadingDialog(this) }

    @SuppressLint("SetTextI18n")
    override fun onReady() {
        // Without this stored key the page closes before any billing setup, so onDestroy's
        // removeAll then finds no manager.
        if (!KvStore.containsKey("rthnazfasdfagbguasdkhkrasfayhgki")) {
            finish()
            return
        }
        billingManager = SubscriptionManager.newInstance(this)
        billingManager?.clearCache()
        billingManager?.let {
            // Register a price listener under this page's id
            it.listeners.add(Pair("rfdssws", ActivityAction(this, 0)))
        }

        viewModel.errorLive.observe(this, DelegatingObserver(DiscountClickListener(this, 2)))
        viewModel.load()
        // Draws the digits from remainingMillis before any timer tick arrives.
        this.updateCountdown()

        binding.ivClose.visibleOnClick {
            finish()
        }
        binding.tvPay.visibleOnClick {
            // Uses an empty product id when updatePrices has not yet selected a product.
            billingManager?.launchBillingFlow(this, selectedProduct?.goodsId ?: "")
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        val params = binding.ivClose.layoutParams as ViewGroup.MarginLayoutParams
        // Sets the close button's top margin to the status bar height plus 16dp, so the button
        // sits below the bar.
        val margin = StatusBarUtils.getStatusBarHeight() + dpToPx(16)
        params.topMargin = margin
        binding.ivClose.layoutParams = params

        // 系统返回键处理
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // Hides the close button for the first two seconds; the coroutine belongs to
        // lifecycleScope, so it stops if the activity is destroyed first.
        lifecycleScope.launch {
            binding.ivClose.visibility = View.GONE
            delay(2_000)
            binding.ivClose.visibility = View.VISIBLE
        }
        EventReporter.logEvent("Limit_offer_show", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Pads the root by the system bar insets because edge-to-edge drawing extends the content
        // behind the bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun createBinding(): ItemInfo {
        return ItemInfo.inflate(layoutInflater)
    }

    override fun onDestroy() {
        // Drops every listener with the id registered in onReady, so the manager stops referring
        // to this activity.
        billingManager?.let { manager ->
            manager.listeners.removeAll { it.first == "rfdssws" }
        }
        countDownTimer?.cancel()
        countdownJob?.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Because onResume rebuilds the timer from the stored timestamp, time spent away from the
        // page still counts against the offer.
        countDownTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // 检查用户是否已经升级为VIP
        if (KvStore.getInt("USER_LEVEL", 0) == 1) {
            // 用户已升级为VIP，关闭本页面
            finish()
            return
        }

        // 读取本地计时
        val localFirstLaunchAt = KvStore.getLong("hrthsdfsdcvasddfddasdgersasdfrthrth", 0L)
        // A value of 0 means no timestamp has been stored yet.
        if (localFirstLaunchAt != 0L) {
            // 计算本地计时是否已到30分钟
            val now = System.currentTimeMillis()
            val totalMillis = TimeUnit.MINUTES.toMillis(30)
            val duration = now - localFirstLaunchAt
            if (duration > totalMillis) {
                finish()
                return
            } else {
                // Example: first shown 10 minutes ago gives duration 600,000 and remaining
                // 1,800,000 - 600,000 = 1,200,000 ms, displayed as 20:00.
                remainingMillis = (totalMillis - duration).coerceAtLeast(0L)
            }
        } else {
            // On the first visit, the stored time starts the clock and remainingMillis keeps its
            // 30-minute default.
            KvStore.putValue(System.currentTimeMillis(), "hrthsdfsdcvasddfddasdgersasdfrthrth")
        }
        // Cancels any earlier timer so that repeated resumes never leave two timers ticking.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(remainingMillis, 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingMillis = millisUntilFinished
                updateCountdown()
                if (isFinishing || isDestroyed) {
                    cancel()
                }
            }

            // When the countdown expires, the page closes.
            override fun onFinish() {
                finish()
            }
        }.start()
    }

    fun updateCountdown() {
        val totalSeconds = remainingMillis / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        // Formats with the default locale, then pads each part to two characters; 5 minutes and 7
        // seconds give "05:07".
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        val minutesText = numberFormat.format(minutes)
        val secondsText = numberFormat.format(seconds)
        val text = String.format(
            "%s:%s",
            minutesText.padStart(2, '0'),
            secondsText.padStart(2, '0')
        )
        // Digits sit at positions 0, 1, 3 and 4 of "mm:ss"
        if (text.length > 4) {
            // The length check before these lines guards indexing up to position 4; shorter text
            // leaves the previous digits in place.
            binding.tvMinute1.text = text.first().toString()
            binding.tvMinute2.text = text[1].toString()
            binding.tvSecond1.text = text[3].toString()
            binding.tvSecond2.text = text[4].toString()
        }
    }

    @SuppressLint("StringFormatMatches", "SetTextI18n")
    fun updatePrices() {
        // Returns without changes when there is no manager or product list. An empty list still
        // clears selectedProduct and reaches the shimmer setup.
        val products = billingManager?.inAppProducts ?: return
        val product = products.firstOrNull()
        selectedProduct = product
        if (product != null) {
            // The text comes from the string resource that getMessageResId picks for the product's
            // monthType, with the display price filled in.
            binding.tvPrice.text = getString(
                getMessageResId(product.monthType),
                product.actualPriceDisplay
            )
            // With no original price the old-price label is hidden; otherwise it is shown in the
            // same format and struck through.
            if (product.originalPriceDisplay.isNullOrEmpty()) {
                binding.tvOldPrice.visibility = View.GONE
            } else {
                binding.tvOldPrice.visibility = View.VISIBLE
                binding.tvOldPrice.text = getString(
                    getMessageResId(product.monthType),
                    product.originalPriceDisplay
                )
                binding.tvOldPrice.paintFlags = binding.tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        }
        if (hasLoadedPrices.not()) {
            hasLoadedPrices = true
            binding.shimmerLayout.startShimmer()
            // Loops until lifecycleScope is cancelled. Release builds show the shimmer for 750 ms
            // in each 6.75 s cycle, and debug builds alternate 2 s waiting and 2 s showing.
            lifecycleScope.launch {
                if (BuildConfig.DEBUG) {
                    binding.shimmerLayout.startShimmer()
                }
                while (true) {
                    if (BuildConfig.DEBUG) {
                        delay(2_000)
                        binding.shimmerLayout.showShimmer(true)
                        delay(2_000)
                        binding.shimmerLayout.stopShimmer()
                    } else {
                        delay(6_000)
                        binding.shimmerLayout.showShimmer(true)
                        delay(750)
                        binding.shimmerLayout.stopShimmer()
                    }
                }
            }
        }
    }
}
