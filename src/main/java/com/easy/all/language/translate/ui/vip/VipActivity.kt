/*
 * Shows a subscription screen: it builds highlighted title, description and price texts, reports
 * which entry point opened it, and, for users who are not subscribers, observes the purchase view
 * model and starts a cache refresh on the IO dispatcher. refreshProducts fills three fixed plan
 * slots from the subscription manager's lists and marks one as selected. For 30 minutes after a
 * stored timestamp, it may swap a limited-time in-app product into the slot whose plan has the
 * same monthType. updateLimitTimer then shows or hides the promo banner and restarts its
 * countdown; onResume calls it again and onPause stops the timer. Clicks and LiveData updates are
 * routed to VipActionHandler instances told apart by a numeric code.
 */
package com.easy.all.language.translate.ui.vip

import app.analytics.EventReporter
import app.api.PayGoodsItem
import app.billing.ActivityAction
import app.billing.BackPressHandler
import app.billing.CountdownTimer
import app.billing.PurchaseViewModel
import app.billing.RefreshCacheJob
import app.billing.SubscriptionManager
import app.billing.VipActionHandler
import app.binding.ActivityVipBinding
import com.easy.all.language.translate.ui.vip.PromoHolder
import app.dialog2.BindingActivity
import app.dialog2.LoadingDialog
import app.floating.FunctionObserver
import app.floating.ToggleHandler
import app.support.KvStore
import app.view.clicksThrottle as click
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.easy.all.language.translate.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * Screen state lives in the mutable fields below, which refreshProducts, highlightPlan and
 * updateLimitTimer all read and overwrite.
 */
class VipActivity : BindingActivity<ActivityVipBinding>() {

    companion object {
        /**
         * Same value as fromSource 0, which onInit reports as the home entry point.
         */
        const val NO_SOURCE = 0
    }

    /**
     * All view access in this class goes through the binding inflated here with the activity's own
     * layoutInflater.
     */
    override fun createBinding(): ActivityVipBinding {
        return ActivityVipBinding.inflate(layoutInflater)
    }

    /**
     * Activity-scoped view model; its errorLive, dataLive and completeLive are observed only when
     * the user is not at USER_LEVEL 1.
     */
    val viewModel: PurchaseViewModel by viewModels()
    /**
     * Built on first access, not in onInit, and handed out to callers through progressDialog().
     */
    val adapter: LoadingDialog by lazy {
        LoadingDialog(this)
    }
    /**
     * Plans shown in the three slots; while it is null, refreshProducts returns without doing
     * anything.
     */
    var product: List<PayGoodsItem>? = null
    /**
     * Starts on the third slot and is overwritten by the recommended plan or by the slot holding
     * the swapped-in offer.
     */
    var selectedIndex = 2
    /**
     * Kept across refreshes by goodsId, so a reloaded list keeps the same plan chosen when that id
     * is still present.
     */
    var selectedProduct: PayGoodsItem? = null
    /**
     * Created in onInit; its listener list is shared, so onDestroy must remove the entry added
     * here.
     */
    var billingManager: SubscriptionManager? = null
    /**
     * Default 5 matches the default used when reading the VIP_FROM extra; 5 selects the default
     * header image and logs no entry-point event.
     */
    var fromSource = 5

    /**
     * Bound once, to the views of the first slot that shows the offer, and never rebound
     * afterwards.
     */
    var limitBanner: ConstraintLayout? = null
    var limitTimerText: TextView? = null
    /**
     * Cancelled in onDestroy before the billing listener is removed.
     */
    var job: Job? = null
    /**
     * Makes Limit_home_enter fire at most once per activity instance, however often the timer is
     * refreshed.
     */
    private var limitBannerShown = false
    /**
     * Lazily groups the slot-0 strike-through price, price and discount badge; the holder also
     * supplies the banner and timer views bound below.
     */
    private val item0Promo: PromoHolder by lazy {
        PromoHolder(binding.tvItem0Bom, binding.tvItem0Price, binding.tvOff0)
    }
    private val item1Promo: PromoHolder by lazy {
        PromoHolder(binding.tvItem1Bom, binding.tvItem1Price, binding.tvOff1)
    }
    private val item2Promo: PromoHolder by lazy {
        PromoHolder(binding.tvItem2Bom, binding.tvItem2Price, binding.tvOff2)
    }
    /**
     * At most one countdown is kept: updateLimitTimer cancels the old one before starting a new
     * one, and onPause cancels it.
     */
    private var countDownTimer: CountDownTimer? = null
    var hasPendingAction = false
    /**
     * Starts at the full 30 minutes; updateLimitTimer recomputes it from the stored timestamp
     * before each countdown starts.
     */
    var remainingMillis = TimeUnit.MINUTES.toMillis(30)


    /**
     * Registers the back-press callback tied to this activity's lifecycle, then one click handler
     * per control; each handler receives the activity and a code that selects its action.
     */
    override fun onReady() {
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 1))

        binding.ivBack.click(handler = VipActionHandler(this, 9))

        binding.tvRestore.click(handler = VipActionHandler(this, 10))

        // Codes are not in slot order: slot 0 uses 11, slot 1 uses 0, slot 2 uses 1; keep them
        // paired with VipActionHandler's mapping when editing.
        binding.clItem0.click(handler = VipActionHandler(this, 11))

        binding.clItem1.click(handler = VipActionHandler(this, 0))

        binding.clItem2.click(handler = VipActionHandler(this, 1))

        binding.tvPay.click(handler = VipActionHandler(this, 2))

        binding.tvNoNetwork.click(handler = VipActionHandler(this, 3))

        binding.tvGreat.click(handler = VipActionHandler(this, 4))

        binding.tvManager.click(handler = VipActionHandler(this, 5))
    }

    override fun onInit(saveInstanceState: Bundle?) {
        // The cache is cleared before the listener is registered, so the first data this screen
        // sees is freshly loaded.
        billingManager = SubscriptionManager.newInstance(this)
        billingManager?.clearCache()
        // The string tag must equal the one onDestroy matches through ToggleHandler, or the
        // listener is never removed.
        billingManager?.listeners?.add(Pair("ujwsfwejdso", ActivityAction(this, 1)))
        fromSource = intent.getIntExtra("VIP_FROM", 5)
        // Sources 6, 7, 8 and 10 get the limit header, 9 the offline one, and every other value,
        // including the default 5, the HD one.
        val imageRes = when (fromSource) {
            6, 10, 7, 8 -> R.drawable.vip_top_limit

            9 -> R.drawable.vip_top_offline
            else -> R.drawable.vip_top_hd
        }
        binding.ivTop.setImageResource(imageRes)

        // If the translated title does not contain the highlight substring, the title is shown as
        // plain text instead.
        val titleString = getString(R.string.vip_title)
        val spanTitle = SpannableString(titleString)
        val alord = getString(R.string.vip_title_highlight)
        val startIndex = spanTitle.indexOf(alord)
        if (startIndex >= 0) {
            val endIndex = startIndex + alord.length
            val yellowColor = getColor(R.color.vip_color_FBDD29)
            // Example: a title "Go Pro Now" with highlight "Pro" gives startIndex 3 and endIndex
            // 6, so characters 3 to 5 turn yellow and bold; EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge unstyled.
            spanTitle.setSpan(
                ForegroundColorSpan(yellowColor),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanTitle.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvVipTitle.setText(spanTitle)
        } else {
            binding.tvVipTitle.setText(titleString)
        }

        // Unlike the title and price, the description is always set from descSpan, which is just
        // plain text when no match is found.
        val descString = getString(R.string.vip_description)
        val descSpan = SpannableString(descString)
        val alordDesc = getString(R.string.vip_description_pure_ai)
        val startIndexDesc = descSpan.indexOf(alordDesc)
        if (startIndexDesc >= 0) {
            val endIndexDesc = startIndexDesc + alordDesc.length
            val yellowColor = getColor(R.color.vip_color_FBDD29)
            descSpan.setSpan(
                ForegroundColorSpan(yellowColor),
                startIndexDesc,
                endIndexDesc,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            descSpan.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndexDesc,
                endIndexDesc,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvVipDesc.text = descSpan

        val priceString = getString(R.string.vip_price_suffix)
        val spanPrice = SpannableString(priceString)
        val alordPirce = getString(R.string.vip_price_free)
        val startIndexPrice = spanPrice.indexOf(alordPirce)
        if (startIndexPrice >= 0) {
            val endIndexPrice = startIndexPrice + alordPirce.length
            val yellowColor = getColor(R.color.vip_color_FBDD29)
            spanPrice.setSpan(
                ForegroundColorSpan(yellowColor),
                startIndexPrice,
                endIndexPrice,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spanPrice.setSpan(
                StyleSpan(Typeface.BOLD),
                startIndexPrice,
                endIndexPrice,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvVipPrice.setText(spanPrice)
        } else {
            binding.tvVipPrice.setText(priceString)
        }


        // USER_LEVEL 1 marks a subscriber: no plans are loaded and the purchased state shows at
        // once. The subscriber event is skipped when the screen was opened with VIP_FROM 4, which
        // is read again with the same default.
        if (KvStore.getInt("USER_LEVEL", 0) == 1) {
            if (intent.getIntExtra("VIP_FROM", 5) != 4) {
                EventReporter.logEvent("DT_subs_page_vip", null)
            }
            showPurchasedState()
        } else {
            // Only sources 0, 1, 2, 6, 7, 8, 9 and 10 report a label; any other value logs nothing
            // here.
            when (fromSource) {
                0 -> {
                    EventReporter.logEventValue("DT_subs_page", "home")
                }

                1 -> {
                    EventReporter.logEventValue("DT_subs_page", "settings")
                }

                6 -> {
                    EventReporter.logEventValue("DT_subs_page", "gpt")
                }

                10 -> {
                    EventReporter.logEventValue("DT_subs_page", "DS")
                }

                7 -> {
                    EventReporter.logEventValue("DT_subs_page", "bot")
                }

                8 -> {
                    EventReporter.logEventValue("DT_subs_page", "content")
                }

                2 -> {
                    EventReporter.logEventValue("DT_subs_page", "HD")
                }

                9 -> {
                    EventReporter.logEventValue("DT_subs_page", "offline")
                }
            }
            // Each observer is tied to this activity's lifecycle and forwards to VipActionHandler
            // with codes 6, 7 and 8 respectively.
            viewModel.errorLive.observe(this, FunctionObserver(1, VipActionHandler(this, 6)))

            viewModel.dataLive.observe(this, FunctionObserver(1, VipActionHandler(this, 7)))

            viewModel.completeLive.observe(this, FunctionObserver(1, VipActionHandler(this, 8)))

            // The refresh runs within viewModelScope on the IO dispatcher, so it ends when the
            // view model is cleared, not when this activity's job is cancelled.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                RefreshCacheJob(viewModel).run()
            }
        }
    }

    /**
     * The selection only changes when index is inside the current list, but the restyling below
     * depends only on index: the chosen slot gets the second stroke and dark text, the others the
     * plain stroke and white text.
     */
    fun highlightPlan(index: Int) {
        if (index < (product?.size ?: 0)) {
            selectedIndex = index
            selectedProduct = product?.get(index)
        }

        when (index) {
            0 -> {
                binding.clItem0.setBackgroundResource(R.drawable.vip_sub_stroke2)
                binding.tvItem0Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))
                binding.tvItem0Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))

                binding.clItem1.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem1Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem1Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.clItem2.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem2Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem2Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
            }

            1 -> {
                binding.clItem0.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem0Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem0Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))

                binding.clItem1.setBackgroundResource(R.drawable.vip_sub_stroke2)
                binding.tvItem1Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))
                binding.tvItem1Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))
                binding.clItem2.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem2Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem2Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
            }

            2 -> {
                binding.clItem0.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem0Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem0Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.clItem1.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem1Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem1Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.clItem2.setBackgroundResource(R.drawable.vip_sub_stroke2)
                binding.tvItem2Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))
                binding.tvItem2Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))
            }
        }

        // The pay button text is reset on every manual pick; refreshProducts restyles without
        // touching it.
        binding.tvPay.text = getString(R.string.vip_subscribe_cta)
    }

    fun refreshProducts() {
        // Returns while the activity is finishing or destroyed, or before any plan list has been
        // assigned.
        if (isActivityGone() || this.product == null) {
            return
        }
        // A stored value of 0 means the offer window was never started, so no swap happens.
        val lastPurchaseTime =
            KvStore.getLong("hrthsdfsdcvasddfddasdgersasdfrthrth", 0)
        // The limited-time offer stays active for 30 minutes after the stored timestamp
        val isProductAvailable = if (lastPurchaseTime == 0L) {
            false
        } else {
            // Example: elapsed 1,200,000 ms is within 1,800,000 ms, so the offer is live; at
            // 1,860,000 ms it has expired.
            val elapsed = System.currentTimeMillis() - lastPurchaseTime
            val totalDuration = TimeUnit.MINUTES.toMillis(30)
            elapsed <= totalDuration
        }
        var attemptedPeriod = false
        if (isProductAvailable) {
            // During the window, the first in-app product replaces the subscription plan with the
            // same monthType, and that slot becomes the selection.
            val inAppProducts = billingManager?.inAppProducts
            val firstProduct = if (inAppProducts.isNullOrEmpty()) null else inAppProducts[0]
            val modifedSubsListList = if (firstProduct == null) {
                null
            } else {
                billingManager?.subsProducts?.mapIndexed { index, product ->
                    if (product.monthType == firstProduct.monthType) {
                        attemptedPeriod = true
                        selectedIndex = index
                        firstProduct
                    } else {
                        product
                    }
                }
            }
            this.product = modifedSubsListList
            // If there is no in-app product or no plan with a matching monthType, the plain
            // subscription list is used, so the offer swap never blanks the slots.
            if (!attemptedPeriod) {
                this.product = billingManager?.subsProducts
            }
        } else {
            this.product = billingManager?.subsProducts
        }
        // Only indices 0 to 2 are drawn; any extra plans are ignored. Outside the window, the last
        // plan with isRecommend 1 wins selectedIndex, because later matches overwrite earlier
        // ones.
        product?.forEachIndexed { index, productItem ->
            if (!isProductAvailable && productItem.isRecommend == 1) {
                selectedIndex = index
            }
            when (index) {
                0 -> {
                    binding.tvItem0Title.text = getString(
                        when (productItem.monthType) {
                            0 -> R.string.vip_plan_one_month_short
                            1 -> R.string.vip_plan_six_month_short
                            3 -> R.string.vip_plan_twelve_month_short
                            12 -> R.string.vip_plan_twenty_four_month
                            else -> R.string.vip_plan_one_month_short
                        }
                    )
                    binding.tvItem0Price.text = productItem.actualPriceDisplay
                    val discount = productItem.discount
                    val discountNullOrEmpty = discount.isNullOrEmpty()
                    // True only for the slot that holds the swapped-in offer.
                    val animPlan =
                        attemptedPeriod == true && selectedIndex == index
                    // During the window the badge shows only on the offer slot; otherwise it shows
                    // whenever a discount exists. Its text is set even when hidden: "40" becomes
                    // "40% OFF".
                    binding.tvOff0.isVisible = if (isProductAvailable) {
                        animPlan
                    } else {
                        (discountNullOrEmpty == false)
                    }
                    if (discountNullOrEmpty == false) {
                        binding.tvOff0.text = discount + "% OFF"
                    }
                    // The offer slot shows the original price struck through and supplies the
                    // banner views; updateLimitTimer then starts the countdown.
                    if (animPlan && isProductAvailable == true) {
                        binding.tvItem0Bom.isVisible = true
                        binding.tvItem0Bom.text = productItem.originalPriceDisplay
                        binding.tvItem0Bom.paintFlags =
                            binding.tvItem0Bom.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        item0Promo.also { holder ->
                            if (limitBanner == null) {
                                limitBanner = holder.banner
                                limitTimerText = holder.timer
                            }
                        }
                        updateLimitTimer()
                    } else {
                        binding.tvItem0Bom.isVisible = false
                    }
                }

                // Same rendering as slot 0, applied to the slot-1 views and item1Promo.
                1 -> {
                    binding.tvItem1Title.text = getString(
                        when (productItem.monthType) {
                            0 -> R.string.vip_plan_one_month_short
                            1 -> R.string.vip_plan_six_month_short
                            3 -> R.string.vip_plan_twelve_month_short
                            12 -> R.string.vip_plan_twenty_four_month
                            else -> R.string.vip_plan_one_month_short
                        }
                    )
                    binding.tvItem1Price.text = productItem.actualPriceDisplay
                    val discount = productItem.discount
                    val discountNullOrEmpty = discount.isNullOrEmpty()
                    val animPlan =
                        attemptedPeriod == true && selectedIndex == index
                    binding.tvOff1.isVisible = if (isProductAvailable) {
                        animPlan
                    } else {
                        (discountNullOrEmpty == false)
                    }
                    if (discountNullOrEmpty == false) {
                        binding.tvOff1.text = discount + "% OFF"
                    }
                    if (animPlan && isProductAvailable == true) {
                        binding.tvItem1Bom.isVisible = true
                        binding.tvItem1Bom.text = productItem.originalPriceDisplay
                        binding.tvItem1Bom.paintFlags =
                            binding.tvItem1Bom.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        item1Promo.also { holder ->
                            if (limitBanner == null) {
                                limitBanner = holder.banner
                                limitTimerText = holder.timer
                            }
                        }
                        updateLimitTimer()
                    } else {
                        binding.tvItem1Bom.isVisible = false
                    }
                }

                // Same rendering as slot 0, applied to the slot-2 views and item2Promo.
                2 -> {
                    binding.tvItem2Title.text = getString(
                        when (productItem.monthType) {
                            0 -> R.string.vip_plan_one_month_short
                            1 -> R.string.vip_plan_six_month_short
                            3 -> R.string.vip_plan_twelve_month_short
                            12 -> R.string.vip_plan_twenty_four_month
                            else -> R.string.vip_plan_one_month_short
                        }
                    )
                    binding.tvItem2Price.text = productItem.actualPriceDisplay
                    val discount = productItem.discount
                    val discountNullOrEmpty = discount.isNullOrEmpty()
                    val animPlan =
                        attemptedPeriod == true && selectedIndex == index
                    binding.tvOff2.isVisible = if (isProductAvailable) {
                        animPlan
                    } else {
                        (discountNullOrEmpty == false)
                    }
                    if (discountNullOrEmpty == false) {
                        binding.tvOff2.text = discount + "% OFF"
                    }
                    if (animPlan && isProductAvailable == true) {
                        binding.tvItem2Bom.isVisible = true
                        binding.tvItem2Bom.text = productItem.originalPriceDisplay
                        binding.tvItem2Bom.paintFlags =
                            binding.tvItem2Bom.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        item2Promo.also { holder ->
                            if (limitBanner == null) {
                                limitBanner = holder.banner
                                limitTimerText = holder.timer
                            }
                        }
                        updateLimitTimer()
                    } else {
                        binding.tvItem2Bom.isVisible = false
                    }
                }
            }
        }
        // A previous choice is looked up again by goodsId and becomes null if the new list no
        // longer contains it; only when nothing was chosen is the plan at selectedIndex taken.
        selectedProduct = if (selectedProduct != null) {
            product?.find {
                it.goodsId == selectedProduct?.goodsId
            }
        } else {
            product?.get(selectedIndex)
        }
        // Repeats highlightPlan's styling for the computed selectedIndex, without changing the pay
        // button text.
        when (selectedIndex) {
            0 -> {
                binding.clItem0.setBackgroundResource(R.drawable.vip_sub_stroke2)
                binding.tvItem0Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))
                binding.tvItem0Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))

                binding.clItem1.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem1Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem1Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.clItem2.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem2Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem2Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
            }

            1 -> {
                binding.clItem0.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem0Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem0Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))

                binding.clItem1.setBackgroundResource(R.drawable.vip_sub_stroke2)
                binding.tvItem1Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))
                binding.tvItem1Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))
                binding.clItem2.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem2Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem2Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
            }

            2 -> {
                binding.clItem0.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem0Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem0Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.clItem1.setBackgroundResource(R.drawable.vip_sub_stroke)
                binding.tvItem1Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.tvItem1Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_FFFFFF))
                binding.clItem2.setBackgroundResource(R.drawable.vip_sub_stroke2)
                binding.tvItem2Title.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))
                binding.tvItem2Price.setTextColor(ContextCompat.getColor(this, R.color.vip_color_2C2C2C))
            }
        }
    }


    /** The loading dialog under the name the purchase callbacks use. */
    fun progressDialog(): LoadingDialog = adapter

    /**
     * After a purchase or a restore was verified: a subscriber (USER_LEVEL 1) sees the purchased
     * state, anyone else the plans again.
     */
    fun refreshVipState() {
        if (KvStore.getInt("USER_LEVEL", 0) == 1) {
            showPurchasedState()
        } else {
            refreshProducts()
        }
    }

    /**
     * Hides the restore link, plan area and buy controls and shows the success panel; the banner
     * is hidden only if it has already been bound.
     */
    fun showPurchasedState() {
        binding.tvRestore.isVisible = false
        binding.clData.isVisible = false
        binding.clBtn.isVisible = false
        binding.llBuySuccess.isVisible = true
        limitBanner?.isVisible = false
    }

    fun updateLimitTimer() {
        // Nothing to update until refreshProducts has bound the timer views of an offer slot.
        if (limitTimerText == null) {
            return
        }
        // Visibility is captured before any change, so an expired offer triggers refreshProducts
        // only once: after that the banner is hidden, and later calls skip the refresh.
        val wasVisible = limitBanner?.visibility == View.VISIBLE
        if (KvStore.getInt("USER_LEVEL", 0) == 1) {
            limitBanner?.isVisible = false
            return
        }
        val lastPurchaseTime = KvStore.getLong("hrthsdfsdcvasddfddasdgersasdfrthrth", 0)
        if (lastPurchaseTime != 0L) {
            val elapsed = System.currentTimeMillis() - lastPurchaseTime
            val totalDuration = TimeUnit.MINUTES.toMillis(30)
            if (elapsed <= totalDuration) {
                // Example: elapsed 1,200,000 ms leaves 600,000 ms, and that value seeds the
                // countdown.
                remainingMillis = maxOf(totalDuration - elapsed, 0)
                limitBanner?.isVisible = true
                if (!limitBannerShown) {
                    EventReporter.logEvent("Limit_home_enter", null)
                    limitBannerShown = true
                }
            } else {
                if (wasVisible) {
                    limitBanner?.isVisible = false
                    refreshProducts()
                }
            }
        } else {
            limitBanner?.isVisible = false
        }
        // A countdown is restarted only while the banner is visible; the old one is cancelled
        // first, so two timers never tick at once.
        if (limitBanner?.visibility == View.VISIBLE) {
            countDownTimer?.cancel()
            countDownTimer = CountdownTimer(this, remainingMillis, 1).start()
        }
    }

    /**
     * The job is cancelled and this screen's tagged listener is removed from the shared manager
     * before the superclass teardown.
     */
    override fun onDestroy() {
        job?.cancel(null)
        billingManager?.listeners?.removeAll { ToggleHandler("ujwsfwejdso", 1).invoke(it) == true }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stopping here is safe because onResume recomputes the remaining time from the stored
        // timestamp, which counts the time spent paused.
        countDownTimer?.cancel()
    }


    override fun onResume() {
        super.onResume()
        updateLimitTimer()
    }

}
