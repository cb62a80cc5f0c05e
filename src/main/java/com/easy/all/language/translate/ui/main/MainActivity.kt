/*
 * Hosts the app's main screen: a bottom bar of four tabs that swap one cached fragment each into a
 * single container, plus a router that turns launch and new intents into feature screens, dialogs
 * or tab switches. handleIntent reads a jump-action code and a source code from the intent extras,
 * opens the matching screen, and sets fromJumpAction. onReady reads that flag to skip the promo
 * flow, and onResume reads it to skip the review refresh and promo check before clearing it.
 * openedFromPush follows the same pattern: an intent sets it and the next onResume consumes and
 * resets it. onResume also preloads ads and resumes any payment verification saved in KvStore.
 */
package com.easy.all.language.translate.ui.main

import androidx.lifecycle.lifecycleScope
import app.ads.AdDisplayController
import app.ads.AdManager
import app.ads.AdPlacement
import app.adid.DeviceIds
import app.analytics.ActivityEventKey
import app.analytics.EventReporter
import app.api.PaymentOrder
import app.billing.PostScriptLexer
import app.billing.SubscriptionManager
import app.billing.VerificationDialogs
import app.binding.MainBinding
import app.camera.FromTypeEnum
import app.chat.ui.ChatEntrySource
import app.dialog.UpdateHelper
import app.dialog2.BindingActivity
import app.dialog3.OfflineTranslateDialog
import app.ext.openCamera
import app.view.clicksThrottle as setOnClick
import app.floating.ScreenHomeFragment
import app.floating.SwitchObserver
import app.listener.DismissListener
import app.home.handlers.DelayedInitCoroutine
import app.home.handlers.DelayedStatusCoroutine
import app.home.handlers.HomeFragment
import app.home.handlers.MainReadyCoroutine
import app.home.handlers.QuitDialog
import app.home.handlers.QuoteDialogFragment
import app.home.handlers.QuoteDialogInitializer
import app.home.handlers.ShortcutsCoroutine
import app.home.handlers.TabType
import ui.phrase.list.PhraseListFragment
import app.dialogs.FragmentDialogs
import app.settings.ConsentFragment
import app.support.DisplayUtils
import app.support.FileTypes
import app.launch.FileTransLauncher
import app.support.InstallTimeHolder
import app.support.KvStore
import app.support.PromoController
import app.sync.SyncManager
import app.translate.util.AppLauncherHelper
import app.util.AppUtils
import app.util3.AppHelper
import app.ads2.StatusBarUtils
import app.wordle.ResultRestoreCoroutine
import app.ui.popup2.TranslationMode
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.news.NewsDetailActivity
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity
import com.easy.all.language.translate.ui.weather.WeatherActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

class MainActivity : BindingActivity<MainBinding>() {

    /**
     * Created on first access; onResume calls refresh(false) on it only when the resume did not
     * follow a jump action.
     */
    val reviewHelper by lazy {
        AdDisplayController(this)
    }

    /**
     * Last tab passed to selectTab; null until the first call, so the first PHRASE selection
     * always counts as a change and logs its page event.
     */
    private var currentTab: TabType? =null
    var pendingPrivacy = false
    /**
     * Set by handleIntent whenever a jump action or shared document opened another screen; cleared
     * by the next onResume.
     */
    private var fromJumpAction = false
    /**
     * One fragment instance per tab, built with the activity and reused on every switch, so state
     * stored on an instance (such as the phrase list's pendingItemId) survives tab changes.
     */
    val tabFragments = mapOf(
        TabType.HOME to HomeFragment(),
        TabType.PHRASE to PhraseListFragment(),
        TabType.SCREEN to ScreenHomeFragment(),
        TabType.SETTINGS to ConsentFragment(),
    )
    /**
     * Starts true but is overwritten by any non-null intent passed to handleIntent; onResume reads
     * it once and then sets it to false.
     */
    private var openedFromPush = true

    /**
     * Public wrapper that lets outside code check isActivityGone before touching this activity.
     */
    fun isGoneFlag(): Boolean = isActivityGone()

    override fun onReady() {
        // Runs first so fromJumpAction is already set when the promo check below reads it.
        handleIntent(intent)
        UpdateHelper.sessionState.observe(this) {
            UpdateHelper.checkCcapUpdate(
                this@MainActivity,
                UpdateHelper.ImmediateUpdateScope.ALL_SCREENS
            )
        }
        // With no connection, the offline dialog closes the whole activity when dismissed, and
        // neither the promo flow nor MainReadyCoroutine runs.
        if (!PromoController.isOnline(this@MainActivity)) {
            pendingPrivacy = false
            OfflineTranslateDialog().apply {
                offline = false
                dismissListener = DismissListener { finish() }
            }.show(supportFragmentManager)
        } else {
            pendingPrivacy = false
            // A launch that already routed to a feature screen skips the promo flow so the two
            // screens do not compete.
            if (!fromJumpAction) {
                PromoController.runPromoFlow(this@MainActivity, true)
            }
            lifecycleScope.launch {
                MainReadyCoroutine(this@MainActivity).invoke()
            }
        }
        // Started in both branches, so shortcut setup runs whether or not the device is online.
        lifecycleScope.launch {
            ShortcutsCoroutine(this@MainActivity).invoke()
        }
    }

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, getColor(R.color.color_white))
        EventReporter.logOnce(0, "DT_Home_page_view_first")
        // showAd is false here, so the first Home display never triggers the tab interstitial.
        selectTab(TabType.HOME, false)

        AppUtils.internKey(ActivityEventKey::class.java.name).observe(this, SwitchObserver(this, 7))

        binding.vHome.setOnClick{
            selectTab(TabType.HOME, true)
        }
        binding.vPhrase.setOnClick{
            selectTab(TabType.PHRASE, true)
        }
        binding.vScreen.setOnClick{
            selectTab(TabType.SCREEN, true)
        }
        binding.vSettings.setOnClick{
            selectTab(TabType.SETTINGS, true)
        }
        binding.ivMicrophone.setOnClick{
            AppLauncherHelper.startTextTranslation(
                this@MainActivity,
                showLoading = true,
            )
        }

        // Runs in a fresh MainScope rather than lifecycleScope, so it is not tied to this
        // activity's lifecycle.
        MainScope().launch {
            DelayedInitCoroutine().invoke()
        }

        val lastFirstOpenTime = InstallTimeHolder.installTime.value
        // Whole days since install plus one, so the first 24 hours count as day 1; for example, an
        // install 36 hours ago gives 129,600,000 / 86,400,000 = 1, plus 1 = 2, and builds the key
        // "day2_retain".
        val diffDays = ((System.currentTimeMillis() - lastFirstOpenTime) / (24 * 60 * 60 * 1000)).toInt() + 1
        if (diffDays == 2 || diffDays == 3 || diffDays == 7) {
            val key = "day" + diffDays + "_retain"
            val dayRetain: Boolean = KvStore.getBoolean(key,false)
            // The stored flag makes each of the three retention events fire at most once per key,
            // even across many launches on that day.
            if (!dayRetain) {
                val guid = DeviceIds.getAppDud(AppHelper.getAppContext())
                val eventValues: MutableMap<String, Any?> = HashMap()
                eventValues["userid"] = SyncManager.getEnterUserId()
                eventValues["deviceid"] = guid
                eventValues["guid"] = guid
                eventValues["version"] = 10106009
                EventReporter.logAppsFlyerEvent(AppHelper.getAppContext(), key, eventValues)
                // The value comes first and the key second in this KvStore call.
                KvStore.putValue(true, key)
            }
        }

    }

    /**
     * Updates the bar highlight, swaps the container fragment when needed, and optionally shows an
     * interstitial ad; it does nothing once the activity is gone.
     */
    fun selectTab(tab: TabType, showAd: Boolean) {
        if (isActivityGone()) return

        // All eight icon and label flags are cleared first, so exactly one tab pair ends up
        // selected after the when block below.
        binding.ivHome.isSelected = false
        binding.tvHome.isSelected = false
        binding.ivPhrase.isSelected = false
        binding.tvPhrase.isSelected = false
        binding.ivScreen.isSelected = false
        binding.tvScreen.isSelected = false
        binding.ivSettings.isSelected = false
        binding.tvSettings.isSelected = false

        // The page event is logged only on a switch into PHRASE, not when PHRASE is selected
        // again.
        if (currentTab != tab) {
            when (tab) {
                TabType.PHRASE -> {
                    EventReporter.logEvent("DT_Phrase_page", null)
                }

                else -> {}
            }
        }
        when (tab) {
            TabType.HOME -> {
                binding.ivHome.isSelected = true
                binding.tvHome.isSelected = true
            }

            TabType.PHRASE -> {
                binding.ivPhrase.isSelected = true
                binding.tvPhrase.isSelected = true
            }

            TabType.SCREEN -> {
                binding.ivScreen.isSelected = true
                binding.tvScreen.isSelected = true
            }

            TabType.SETTINGS -> {
                binding.ivSettings.isSelected = true
                binding.tvSettings.isSelected = true
            }
        }
        currentTab = tab

        val fragment = supportFragmentManager.findFragmentById(binding.flContainer.id)
        // Compares classes, not instances, so selecting the tab already shown leaves the container
        // alone and shows no ad.
        if (fragment?.javaClass != tabFragments[tab]?.javaClass) {
            // Throws if tabFragments has no entry for the requested tab.
            val showingFragment = tabFragments[tab]!!
            supportFragmentManager.beginTransaction().replace(binding.flContainer.id, showingFragment).commit()
            // The ad is tied to a real fragment swap, so only user taps on a different tab can
            // show it.
            if (showAd) {
                FragmentDialogs.show(
                    supportFragmentManager,
                    lifecycleScope,
                    AdManager.showInsertAd(this, "Tab_insert", closeInsert = true),
                    dismissListener = {
                    },
                )
            }
        }
    }

    override fun createBinding(): MainBinding {
        return MainBinding.inflate(layoutInflater)
    }

    /**
     * Routes an intent by its KEY_JUMP_ACTION code; KEY_INTENT_FROM gives the entry source (1 to
     * 5), which each branch maps to its own enum, with any other value mapped to null.
     */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        openedFromPush = intent.getBooleanExtra("hrthsdfsdcvdfddgersfrthrth", false)
        val fromType = intent.getIntExtra("KEY_INTENT_FROM", -1)
        val jumpAction = intent.getIntExtra("KEY_JUMP_ACTION", -1)
        var text = intent.getStringExtra("KEY_TRANS_TEXT")
        var quoteName = intent.getStringExtra("KEY_INTENT_QUOTE_NAME")
        when(jumpAction){
            // For example, fromType 3 with jumpAction 1 maps to TranslationMode.PUSH; with no
            // quote name it opens text translation and enables the clipboard flag only when some
            // text arrived.
            1->{   //文字翻译
                fromJumpAction = true
                trackWidgetClick(fromType, jumpAction)

                val translationMode = when (fromType) {
                    1 -> TranslationMode.WIDGET
                    2 -> TranslationMode.ST
                    3 -> TranslationMode.PUSH
                    4 -> TranslationMode.TOUCH
                    5 -> TranslationMode.STAY
                    else -> null
                }

                // An empty KEY_TRANS_TEXT falls back to the KEY_INTENT_OTHER extra.
                if (text.isNullOrEmpty()) {
                    text = intent.getStringExtra("KEY_INTENT_OTHER")
                }
                if (quoteName == null) {
                    AppLauncherHelper.startTextTranslation(
                        this@MainActivity,
                        mode = translationMode,
                        textToTranslate = text ?: "",
                        clipboard = !text.isNullOrEmpty(),
                        jumpUnit = true,
                    )
                } else {
                    // A null mode is logged as "push", so unknown sources are counted as push.
                    if (translationMode != null) {
                        EventReporter.logEventWithArg("DT_wisdom_popup_show",  translationMode.name)
                    } else {
                        EventReporter.logEventWithArg("DT_wisdom_popup_show",  "push")
                    }
                    val quoteDialog = QuoteDialogInitializer(text, quoteName, translationMode, this@MainActivity)
                    // The quote dialog is created once and cached
                    var promoDialog = PromoController.promoDialog
                    // onDismiss is attached only when the dialog is first created; the cached
                    // instance keeps it, which resets showQuote whenever any later display is
                    // dismissed.
                    if (promoDialog == null) {
                        promoDialog = QuoteDialogFragment()
                        PromoController.promoDialog = promoDialog
                        promoDialog.onDismiss = { PromoController.showQuote = false }
                    }
                    quoteDialog.invoke(promoDialog)
                    // showQuote stays true from here until the cached dialog's onDismiss runs.
                    PromoController.showQuote = true
                    promoDialog.showSafely(supportFragmentManager)
                }
            }
            2->{ //语音翻译
                fromJumpAction = true
                trackWidgetClick(fromType, jumpAction)

                val translationMode = when (fromType) {
                    1 -> TranslationMode.WIDGET
                    2 -> TranslationMode.ST
                    3 -> TranslationMode.PUSH
                    4 -> TranslationMode.TOUCH
                    5 -> TranslationMode.STAY
                    else -> null
                }
                // Source mapping is the same as in branch 1, but no text or clipboard flag is
                // passed; loading is shown instead.
                AppLauncherHelper.startTextTranslation(
                    this@MainActivity,
                    mode = translationMode,
                    showLoading = true,
                    jumpUnit = true,
                )
            }
            3->{   //拍照翻译
                fromJumpAction = true
                trackWidgetClick(fromType, jumpAction)
                val cameraFromType = when (fromType) {
                    1 -> FromTypeEnum.WIDGET
                    2 -> FromTypeEnum.ST
                    3 -> FromTypeEnum.PUSH
                    4 -> FromTypeEnum.TOUCH
                    5 -> FromTypeEnum.STAY
                    else -> null
                }
                openCamera(
                    this@MainActivity,
                    cameraFromType,
                    true
                )
            }
            // Chat and the file branch below do not call trackWidgetClick, so widget taps on them
            // log no click event.
            4->{   //聊天
                fromJumpAction = true
                val translationMode = when (fromType) {
                    1 -> ChatEntrySource.WIDGET
                    2 -> ChatEntrySource.ST
                    3 -> ChatEntrySource.PUSH
                    4 -> ChatEntrySource.TOUCH
                    5 -> ChatEntrySource.STAY
                    else -> null
                }
                val intent = Intent(this@MainActivity, ChatTransActivity::class.java)
                // Passes the enum name, or null when the source code is unknown.
                intent.putExtra("from_type", translationMode?.name)
                intent.putExtra("KEY_MAIN_TAB", true)
                startActivity(intent)
            }
            5->{   //文件翻译
                fromJumpAction = true
                val intentStartDocumentListActivity = Intent(this@MainActivity, FileTransSelectActivity::class.java)
                intentStartDocumentListActivity.putExtra("KEY_MAIN_TAB", true)
                startActivity(intentStartDocumentListActivity)
            }
            6->{   //设置
                fromJumpAction = true
                selectTab(TabType.SETTINGS, false)
            }
            7->{   //历史上的今天
                fromJumpAction = true
                // The extra is parsed as a number here; when it is absent, NEWS_ID is simply not
                // put on the outgoing intent.
                val newsId = intent.getStringExtra("KEY_INTENT_OTHER")?.toLong()
                val intentStartActivity = Intent(
                    this@MainActivity,
                    TodayHistoryDetailActivity::class.java
                )
                newsId?.let { intentStartActivity.putExtra("NEWS_ID", it) }
                intentStartActivity.putExtra("tFCLwReUWP", 1)
                intentStartActivity.putExtra("KEY_MAIN_TAB", true)
                startActivity(intentStartActivity)

            }
            8->{   //新闻
                fromJumpAction = true
                val url = intent.getStringExtra("KEY_INTENT_OTHER")
                // Without a URL in KEY_INTENT_OTHER, nothing opens, but fromJumpAction is already
                // true.
                if (url != null) {
                    val intentStartActivity = Intent(
                        this@MainActivity,
                        NewsDetailActivity::class.java
                    )
                    intentStartActivity.putExtra("PzOnDyxqGf", url)
                    intentStartActivity.putExtra("tFCLwReUWP", 1)
                    intentStartActivity.putExtra("KEY_MAIN_TAB", true)
                    startActivity(intentStartActivity)
                }
            }
            // Leaves fromJumpAction unchanged, so the next onResume still refreshes reviewHelper;
            // pendingItemId is set on the cached fragment before the switch so the phrase list can
            // open at that item.
            9->{
                val phraseFragment = tabFragments[TabType.PHRASE] as? PhraseListFragment
                phraseFragment?.pendingItemId = R.id.nav_daily_voice
                selectTab(TabType.PHRASE, false)
            }
            10->{ //天气
                fromJumpAction = true
                val intentStartActivity = Intent(
                    this@MainActivity,
                    WeatherActivity::class.java
                )
                intentStartActivity.putExtra("xnfbarklre", "push")
                intentStartActivity.putExtra("KEY_MAIN_TAB", true)
                startActivity(intentStartActivity)
            }
            11->{
                fromJumpAction = true
                // Runs in DisplayUtils' scope rather than this activity's lifecycleScope.
                DisplayUtils.coroutineScope.launch {
                    ResultRestoreCoroutine(this@MainActivity).invoke()
                }
            }
        }

        // A document another app opened or shared (forwarded by StartActivity) goes to document
        // translation; clearing the action keeps it from opening twice.
        val document = intent.data
        // The intent's MIME type must exactly equal one of the values in FileTypes.mimeTypes;
        // other types are left alone.
        if ((intent.action == Intent.ACTION_VIEW || intent.action == Intent.ACTION_SEND) && document != null &&
            FileTypes.mimeTypes.values.contains(intent.type)
        ) {
            fromJumpAction = true
            intent.action = null
            FileTransLauncher.start(this, document, intent.type, null, fromDevice = true)
        }

        // Clearing these extras means a second pass over the same Intent object finds jumpAction
        // -1 and does not repeat the routing; KEY_TRANS_TEXT and the quote name are not removed.
        intent.removeExtra("KEY_JUMP_ACTION")
        intent.removeExtra("KEY_INTENT_OTHER")

    }

    /**
     * Logs a widget click only when fromType is 1 and jumpAction is 1, 2 or 3; for example,
     * fromType 1 with jumpAction 2 logs "stt", while any other fromType logs nothing.
     */
    private fun trackWidgetClick(fromType: Int, jumpAction: Int) {
        if (fromType == 1){
            when(jumpAction) {
                1 -> {
                    EventReporter.logEventWithArg("DT_widget_click", "txt")
                }
                2 -> {
                    EventReporter.logEventWithArg("DT_widget_click", "stt")
                }
                3 -> {
                    EventReporter.logEventWithArg("DT_widget_click", "cam")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code is forwarded to UpdateHelper; all other results go only to the
        // superclass.
        if (requestCode == 7294) {
            UpdateHelper.handleImmediateUpdateOnResume(this, requestCode, resultCode)
        }
    }

    /**
     * super is never called, so back presses never close the activity directly; on Home, only
     * confirming the quit dialog finishes it, and on any other tab back returns to Home without an
     * ad.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(binding.flContainer.id)
        if (currentFragment is HomeFragment){
            QuitDialog().apply {
                onConfirm = {
                    finish()
                }
            }.show(supportFragmentManager)
        }else{
            selectTab(TabType.HOME, false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Resets the root background after every configuration change.
        binding.root.setBackgroundResource(R.color.color_white)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Reuses the same routing as onReady, so a new intent can set fromJumpAction and
        // openedFromPush before the following onResume.
        handleIntent(intent)

    }

    override fun onResume() {
        // If any step throws, the rest of this block is skipped and the exception does not reach
        // the caller.
        runCatching {
            super.onResume()
            // The flag defaults to true and is written as true right after, so the page-view event
            // logs only when some earlier code stored false.
            if (!KvStore.getBoolean("IS_AGREE", true)) {
                EventReporter.logEvent("DT_Home_page_view", null)
            }
            EventReporter.reportThrottled(3, null, null, true)
            KvStore.putValue(true, "IS_AGREE")

            AdManager.loadInsertAd(AdPlacement.DEFAULT)
            AdManager.loadNativeAd()
            AdManager.loadBannerAd()

            // A saved order is replayed only when no verification is already running; a stored
            // request code chooses a fresh purchase query through PostScriptLexer, and -1 (absent)
            // chooses direct verification of the saved order.
            if(!VerificationDialogs.verifying){
                val last = KvStore.getObject(
                    PaymentOrder::class.java,
                    "VERIFY_REQ"
                )
                if(last != null){
                    val requestCode = KvStore.getInt("VERdasdIFY_RasdEQ", -1)
                    if(requestCode != -1){
                        val s = SubscriptionManager.getInstance(this@MainActivity)
                        s.clearCache()
                        s.getPurchases(PostScriptLexer(requestCode, s,last))
                    } else {
                        VerificationDialogs.startVerification(last,null,null)
                    }
                }
            }

            // The stored string is reported on every resume for as long as the key exists.
            if (KvStore.containsKey("kiuikushjuyfe")) {
                val dp = KvStore.getString("kiuikushjuyfe", "")
                EventReporter.reportFirstEvent(dp)
            }

            // The flag is copied before it is cleared so the promo check below still sees this
            // resume's value.
            val wasFromJumpAction = fromJumpAction
            if (wasFromJumpAction) {
                fromJumpAction = false
            } else {
                reviewHelper.refresh(false)
            }

            runCatching {
                // Runs the promo flow only when privacy is pending, the activity is not paused,
                // and this resume did not follow a jump action; its own runCatching keeps a
                // failure here from skipping the steps below.
                if (pendingPrivacy && !paused && !wasFromJumpAction) {
                    PromoController.runPromoFlow(this@MainActivity, false)
                }
            }

            // For example, a launch whose intent set openedFromPush to true passes true to
            // DelayedStatusCoroutine once; later resumes pass false until another intent sets it
            // again.
            val isFromNotification = openedFromPush
            openedFromPush = false
            lifecycleScope.launch {
                DelayedStatusCoroutine(isFromNotification).invoke()
            }
        }
    }

}
