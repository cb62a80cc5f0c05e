/*
 * Handles the system back press for many screens through one callback class: it checks the
 * concrete activity type and either shows an interstitial through FragmentDialogs.showInsertAd,
 * leaves the screen, or does screen-specific work first. Ads come from AdManager.getInsertAd under
 * the same placement name with preload on. Each ad is paired with an action object (SwitchAction,
 * BackHomeAction or BackInsertAction) built from a screen code, the activity and this callback.
 * Every direct exit in this file takes the same two steps: disable this callback, then call the
 * activity's onBackPressed.
 */
package app.wordle

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.dialog2.BindingActivity
import app.floating.SwitchAction
import app.history.BackHomeAction
import app.core.KeyboardUtils
import app.ui.popup2.BackInsertAction
import app.util3.AppHelper
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.chat.ChatBotGuideActivity
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import com.easy.all.language.translate.ui.file.FileTransRecentActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.history.HistoryActivity
import com.easy.all.language.translate.ui.history.MarkActivity
import com.easy.all.language.translate.ui.news.NewsDetailActivity
import com.easy.all.language.translate.ui.news.NewsListActivity
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.easy.all.language.translate.ui.wordle.WordleActivity
import app.dialogs.FragmentDialogs

/**
 * Registered enabled (the true passed to OnBackPressedCallback), so it intercepts back presses
 * until a branch turns isEnabled off. showInterstitial is fixed per instance and decides for most
 * screens whether the ad path or the direct exit runs.
 */
class ActivityBackCallback(
    private val activity: BindingActivity<*>,
    private val showInterstitial: Boolean
) : OnBackPressedCallback(true) {

    /** The screens' calls: [kind] (each screen's own number) is not read. */
    constructor(showInterstitial: Boolean, activity: BindingActivity<*>, kind: Int) : this(activity, showInterstitial)
    constructor(activity: BindingActivity<*>, showInterstitial: Boolean, kind: Int) : this(activity, showInterstitial)

    /**
     * Branches on the runtime type of activity. An activity that matches none of these types falls
     * through the when with no effect, so the press is consumed and nothing happens. Once a branch
     * has set isEnabled to false, later presses no longer reach this callback.
     */
    override fun handleOnBackPressed() {
        when (activity) {
            is WordleActivity -> {
                if (showInterstitial) {
                    // Each screen passes its own SwitchAction code together with the activity and
                    // this callback; the ad dialog gets the fragment manager and lifecycle scope
                    // of that same activity.
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(3, activity, this))
                } else {
                    // Disabling first matters: onBackPressed routes through the
                    // OnBackPressedDispatcher, and while this callback is enabled it would receive
                    // the same press again instead of letting the default back behaviour run.
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is CamTransActivity -> {
                if (showInterstitial) {
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(9, activity, this))
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is ChatBotActivity -> {
                if (showInterstitial) {
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(11, activity, this))
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is ChatBotGuideActivity -> {
                if (showInterstitial) {
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(12, activity, this))
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is ChatTransActivity -> {
                if (showInterstitial) {
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(13, activity, this))
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is FileTransRecentActivity -> {
                if (showInterstitial) {
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(16, activity, this))
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is FileTransSelectActivity -> {
                val b = activity
                // When the screen was opened from the feature guide, its own handleBack runs
                // instead, with no ad and the callback left enabled.
                if (b.fromFeatureGuide) {
                    b.handleBack()
                } else if (showInterstitial) {
                    FragmentDialogs.showInsertAd(b.supportFragmentManager, b.lifecycleScope, AdManager.getInsertAd(b, "Back_Home_insert", preload = true), SwitchAction(17, b, this))
                } else {
                    isEnabled = false
                    b.onBackPressed()
                }
            }
            is HistoryActivity -> {
                if (showInterstitial) {
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(18, activity, this))
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is MarkActivity -> {
                if (showInterstitial) {
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(19, activity, this))
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is NewsDetailActivity -> {
                // A null or empty URL means the WebView has no page address, so the choice falls
                // to how the screen was started.
                val url = activity.binding.webView.url

                if (url.isNullOrEmpty()) {
                    // The int extra read here defaults to 0 when absent: 0 follows the ad path, 1
                    // makes sure NewsListActivity is open before leaving, and any other value just
                    // leaves.
                    val start = activity.intent.getIntExtra("tFCLwReUWP", 0)
                    when (start) {
                        0 -> {
                            if (showInterstitial) {
                                FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), BackHomeAction(activity, this, 0))
                            } else {
                                isEnabled = false
                                activity.onBackPressed()
                            }
                        }
                        1 -> {
                            // The list screen is started only when AppHelper.isActivityOpen
                            // reports it is not open; either way this screen then leaves.
                            if (!AppHelper.isActivityOpen(NewsListActivity::class.java)) {
                                activity.startActivity(Intent(activity, NewsListActivity::class.java))
                            }
                            isEnabled = false
                            activity.onBackPressed()
                        }
                        else -> {
                            isEnabled = false
                            activity.onBackPressed()
                        }
                    }
                } else {
                    // Step back through the web history before leaving the page
                    if (activity.binding.webView.canGoBack()) {
                        // Trace: with newsUrl A and history X then A, the first press finds url A
                        // equal to newsUrl and leaves. With newsUrl A and history A then B, the
                        // first press stores B and goes back to A, and the next press finds no
                        // history and takes the outer exit.
                        val loadedUrl = activity.binding.webView.url
                        if (loadedUrl != activity.newsUrl) {
                            // newsUrl is overwritten before goBack, so the next press compares the
                            // page reached against the page just left.
                            activity.newsUrl = loadedUrl
                            activity.binding.webView.goBack()
                        } else {
                            if (showInterstitial) {
                                // The three BackHomeAction codes on this screen are 0 for a screen
                                // without a URL, 1 when the URL matches newsUrl, and 2 when the
                                // WebView has no history.
                                FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), BackHomeAction(activity, this, 1))
                            } else {
                                isEnabled = false
                                activity.onBackPressed()
                            }
                        }
                    } else {
                        if (showInterstitial) {
                            FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), BackHomeAction(activity, this, 2))
                        } else {
                            isEnabled = false
                            activity.onBackPressed()
                        }
                    }
                }
            }
            is NewsListActivity -> {
                if (showInterstitial) {
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(22, activity, this))
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is TodayHistoryDetailActivity -> {
                if (showInterstitial) {
                    // The start extra is read only on the ad path. With showInterstitial off, this
                    // screen always leaves directly, unlike NewsDetailActivity's empty-URL case,
                    // which honours the extra either way.
                    val from = activity.intent.getIntExtra("tFCLwReUWP", 0)
                    // Values other than 0, 1 and 2 match no branch, so the press does nothing and
                    // the callback stays enabled.
                    if (from == 0) {
                        FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(23, activity, this))
                    } else if (from == 1) {
                        if (!AppHelper.isActivityOpen(NewsListActivity::class.java)) {
                            activity.startActivity(Intent(activity, NewsListActivity::class.java))
                        }
                        isEnabled = false
                        activity.onBackPressed()
                    } else if (from == 2) {
                        isEnabled = false
                        activity.onBackPressed()
                    }
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is OfflineSettingActivity -> {
                if (showInterstitial) {
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), SwitchAction(24, activity, this))
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
            is TextTranslationActivity -> {
                // The soft keyboard is hidden before either path, so it is gone by the time the ad
                // or the exit runs.
                KeyboardUtils.hideSoftKeyboard(activity)
                if (showInterstitial) {
                    // This screen alone uses BackInsertAction, with code 0.
                    FragmentDialogs.showInsertAd(activity.supportFragmentManager, activity.lifecycleScope, AdManager.getInsertAd(activity, "Back_Home_insert", preload = true), BackInsertAction(activity, this, 0))
                } else {
                    isEnabled = false
                    activity.onBackPressed()
                }
            }
        }
    }
}
