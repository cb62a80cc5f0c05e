/*
 * Runs a full-screen, two-page screen that can lead back to MainActivity. onInit hides the system
 * bars, places the back icon below the status bar, logs the first page and starts the interstitial
 * and native ad loads. onReady attaches the event-bus observer and the button handlers.
 * showPageTwo swaps the first content block for the second once, logs it and asks for a native ad.
 * loadNativeAd, also called from onResume, fills flAd only when every gate passes, and it keeps
 * the last ad holder so onDestroy can close it.
 */
package com.easy.all.language.translate.ui.start

import androidx.viewbinding.ViewBindings
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.main.MainActivity

import app.ads.AdManager
import app.ads.AdPlacement
import app.ads.bridge.CallbackBridge
import app.ads2.BaseAdTask
import app.ads2.StatusBarUtils
import app.analytics.AppViewModel
import app.analytics.EventReporter
import app.binding.UninstallBinding
import app.billing.BackPressHandler
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog2.BindingActivity
import app.floating.SwitchObserver
import app.support.DisplayUtils
import app.support.KvStore
import app.support.RemoteConfig
import app.ui.listeners.UninstallClickHandler
import app.view.ViewBinder
class UninstallActivity : BindingActivity<UninstallBinding>() {

    /**
     * Last non-null task returned by AdManager.showNativeAd. A null result leaves the older one in
     * place, and onDestroy calls onTimeout on it before clearing it.
     */
    var nativeAdHolder: BaseAdTask? = null
    var adLoadPending = false
    /**
     * When true, the next onResume opens MainActivity and finishes this screen instead of
     * requesting an ad.
     */
    var openMainOnResume = false
    /**
     * Makes showPageTwo run once per activity instance, so page two's event is logged only once.
     */
    var pageTwoShown = false
    /**
     * elapsedRealtime of the last non-forced ad request. It starts at 0, so the first delta is the
     * time since boot.
     */
    var lastAdRequestTime = 0L
    override val isOrientationEnabled = false

    override fun isCustomBackEnabled() = false

    override fun createBinding(): UninstallBinding {
        val view = layoutInflater.inflate(2131558460, null, false)
        // Binds the layout's views; the id of the first missing one is reported.
        var missingId = 2131362471
        // Several views are only checked for presence: the seven CheckBoxes, one image, two
        // LinearLayouts and two TextViews are not kept in the binding.
        run {
            val btnTry = ViewBindings.findChildViewById(view, 2131362471) as Button? ?: return@run
            missingId = 2131362472
            val btnUninstall1 = ViewBindings.findChildViewById(view, 2131362472) as Button? ?: return@run
            missingId = 2131362508
            ViewBindings.findChildViewById(view, 2131362508) as CheckBox? ?: return@run
            missingId = 2131362509
            ViewBindings.findChildViewById(view, 2131362509) as CheckBox? ?: return@run
            missingId = 2131362510
            ViewBindings.findChildViewById(view, 2131362510) as CheckBox? ?: return@run
            missingId = 2131362511
            ViewBindings.findChildViewById(view, 2131362511) as CheckBox? ?: return@run
            missingId = 2131362512
            ViewBindings.findChildViewById(view, 2131362512) as CheckBox? ?: return@run
            missingId = 2131362513
            ViewBindings.findChildViewById(view, 2131362513) as CheckBox? ?: return@run
            missingId = 2131362514
            ViewBindings.findChildViewById(view, 2131362514) as CheckBox? ?: return@run
            missingId = 2131362526
            val clContent = ViewBindings.findChildViewById(view, 2131362526) as ConstraintLayout? ?: return@run
            missingId = 2131362527
            val clContent1 = ViewBindings.findChildViewById(view, 2131362527) as ConstraintLayout? ?: return@run
            missingId = 2131362750
            val flAd = ViewBindings.findChildViewById(view, 2131362750) as FrameLayout? ?: return@run
            missingId = 2131363073
            val ivBack = ViewBindings.findChildViewById(view, 2131363073) as AppCompatImageView? ?: return@run
            missingId = 2131363113
            ViewBindings.findChildViewById(view, 2131363113) as AppCompatImageView? ?: return@run
            missingId = 2131363235
            ViewBindings.findChildViewById(view, 2131363235) as LinearLayout? ?: return@run
            missingId = 2131363236
            ViewBindings.findChildViewById(view, 2131363236) as LinearLayout? ?: return@run
            missingId = 2131363987
            val tvCancel1 = ViewBindings.findChildViewById(view, 2131363987) as TextView? ?: return@run
            missingId = 2131364161
            ViewBindings.findChildViewById(view, 2131364161) as TextView? ?: return@run
            missingId = 2131364163
            ViewBindings.findChildViewById(view, 2131364163) as TextView? ?: return@run
            missingId = 2131364179
            val tvUninstall = ViewBindings.findChildViewById(view, 2131364179) as TextView? ?: return@run
            // Assumes the inflated layout's root is a ConstraintLayout; any other root throws
            // ClassCastException here.
            return UninstallBinding(
                view as ConstraintLayout,
                btnTry, btnUninstall1, clContent, clContent1,
                flAd, ivBack, tvCancel1, tvUninstall
            )
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onReady() {
        LiveEventBus.get<Any?>(AppViewModel::class.java.name).observe(this, SwitchObserver(this, 9))
        ViewBinder.setClickListener(UninstallClickHandler(this, 0), binding.btnTry)
        ViewBinder.setClickListener(UninstallClickHandler(this, 1), binding.tvUninstall)
        ViewBinder.setClickListener(UninstallClickHandler(this, 2), binding.btnUninstall1)
        ViewBinder.setClickListener(UninstallClickHandler(this, 3), binding.tvCancel1)
    }

    @Suppress("DEPRECATION", "UNUSED_PARAMETER")
    override fun onInit(savedState: Bundle?) {
        // On API 30 and above, the bars are hidden through WindowInsetsController. Older versions
        // use the deprecated systemUiVisibility flags, where IMMERSIVE_STICKY lets the bars
        // reappear briefly after a swipe.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let {
                it.hide(WindowInsets.Type.navigationBars())
                it.hide(WindowInsets.Type.statusBars())
            }
        } else {
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    )
        }

        // Sets the back icon's top margin to the status bar height plus 2 dp. For example, a 63 px
        // bar plus 2 dp at 3x density gives 69 px. Assigning layoutParams back makes the view
        // apply the new margin.
        val lp = binding.ivBack.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = StatusBarUtils.getStatusBarHeight() + DisplayUtils.dpToPx(2)
        binding.ivBack.layoutParams = lp
        StatusBarUtils.setStatusBarColor(this, getColor(2131100731))
        disableLightStatusBar()
        EventReporter.logEvent("DT_Remove_page1_show", null)
        AdManager.loadInsertAd(AdPlacement.DEFAULT)
        AdManager.loadNativeAd()
        ViewBinder.setClickListener(UninstallClickHandler(this, 4), binding.ivBack)
        // Back presses go to BackPressHandler through the dispatcher, registered against this
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 5))
    }

    /**
     * The gates run in order. If the activity is gone, it returns at once. A user level above 0 or
     * a disabled Remove_Native flag hides flAd and stops. If the activity is paused or isTimePass
     * is set, it stops and leaves flAd unchanged. Only non-forced calls are throttled, and force
     * is also passed on to showNativeAd.
     */
    fun loadNativeAd(force: Boolean) {
        if (isActivityGone()) {
            return
        }
        if (KvStore.getInt("USER_LEVEL", 0) > 0) {
            binding.flAd.visibility = View.GONE
            return
        }
        if (!RemoteConfig.isEnabled("Remove_Native")) {
            binding.flAd.visibility = View.GONE
            return
        }
        if (isPaused) {
            return
        }
        if (BaseApplication.isTimePass) {
            return
        }
        if (!force) {
            // Skip requests made less than two seconds after the previous one.
            val sinceBoot = SystemClock.elapsedRealtime()
            val delta = sinceBoot - lastAdRequestTime
            // For example, with the last request at 10000 ms, a call at 11500 gives a delta of
            // 1500 and is skipped, while a call at 12100 gives 2100 and proceeds. A delta of 0 is
            // not counted as too quick. The time is recorded even for skipped calls, so calls
            // arriving every second keep being skipped after the first.
            val tooQuick = delta in 1L..1999L
            lastAdRequestTime = sinceBoot
            if (tooQuick) {
                return
            }
        }
        val newHolder = AdManager.showNativeAd(
            this,
            binding.flAd,
            "Remove_Native",
            2131559097,
            force,
            CallbackBridge(this, 16)
        )
        if (newHolder != null) {
            nativeAdHolder = newHolder
        }
    }

    /** "Try again" and "cancel": back to the app. */
    fun returnToApp() = openMainActivity()

    fun openMainActivity() {
        startActivity(Intent(this@UninstallActivity, MainActivity::class.java))
        finish()
    }

    fun showPageTwo() {
        if (pageTwoShown) return
        pageTwoShown = true
        EventReporter.logEvent("DT_Remove_page2_show", null)
        binding.clContent.visibility = View.GONE
        binding.clContent1.visibility = View.VISIBLE
        loadNativeAd(false)
    }

    /**
     * An ad request is made on every resume unless a switch to MainActivity is pending. The
     * two-second throttle in loadNativeAd limits quick repeats.
     */
    override fun onResume() {
        super.onResume()
        if (openMainOnResume) {
            openMainActivity()
        } else {
            loadNativeAd(false)
        }
    }

    companion object {
        /** No extra flag: the uninstall button's action (MultiActionFunction0) runs as it is. */
        const val FLAG_NONE = 0
    }

    /**
     * After the base teardown, the held ad task is closed through onTimeout and the reference is
     * dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        nativeAdHolder?.onTimeout()
        nativeAdHolder = null
    }
}
