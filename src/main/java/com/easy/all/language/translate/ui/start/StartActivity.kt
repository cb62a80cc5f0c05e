/*
 * Runs the launch screen. It hides the system bars, clears fixed notifications, records where the
 * launch came from and plays a logo, title and bubble intro. It then goes through notification
 * permission, consent and an optional open ad before it starts MainActivity or UninstallActivity
 * and finishes itself. The flags are shared state: initReady marks consent as settled, adDeferred
 * and startPending hold requests that arrived too early for onReadyToProceed to replay, and
 * adShown and mainLaunched stop the ad or the navigation from running twice. onCreate reads the
 * launch intent before super.onCreate, and onResume picks up a consent retry or a finished ad.
 */
package com.easy.all.language.translate.ui.start

import app.floating.SwitchAction
import app.bridge2.ForwardingAdapter
import app.ads.AdManager
import ads.AdMode
import app.analytics.EventReporter
import analytics.PageEvent
import analytics.StatusEvent
import android.animation.ObjectAnimator
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowInsets
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import animation.AnimatorHelper
import app.dialog2.BindingActivity
import app.dialog2.PermissionDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.main.MainActivity
import core.ErrorReporter
import insets.InsetsListener
import intents.IntentUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import layouts.ActivityStartBinding
import app.ui.listeners.FinishActivityCoroutine
import app.ui.listeners.adReadiness
import app.ui.listeners.delayedConsentRequest
import app.ui.listeners.delayedStart
import app.ui.listeners.finishActivity
import observers.AnimatorLifecycleObserver
import app.settings.ConsentChangeListener
import app.settings.PrefListenerObserver
import push.PushHelper
import service.ForegroundLauncher
import app.ui.listeners.ConsentFormCallback
import app.ui.listeners.StartAnimatorListener
import app.ui.listeners.StartEventObserver
import app.dialog.UpdateHelper
import app.support.ConsentManager
import app.support.DisplayUtils
import app.support.FileTypes
import app.support.KvStore
import support.NotificationChecker
import app.support.PromoController
import app.notify.NotificationHelper
import app.util3.AppHelper
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Extends BindingActivity, so the view comes from createBinding and setup runs in onInit rather
 * than directly in onCreate.
 */
open class StartActivity : BindingActivity<ActivityStartBinding>() {

    /**
     * Lazy, so ConsentManager is built on first use. onDestroy reads consentManager, which creates
     * it there if the consent flow never ran.
     */
    private val consentManagerLazy = lazy {
        ConsentManager(this@StartActivity)
    }
    val consentManager: ConsentManager get() = consentManagerLazy.value
    /**
     * Becomes true once consent is settled: a stored agreement, canRequestAds, or a consent error.
     * tryShowAd and navigateToMain both wait on it.
     */
    var initReady = false
    /**
     * Set by tryShowAd when it is called before initReady; onReadyToProceed then tries the ad
     * again.
     */
    var adDeferred = false
    /**
     * Set when navigateToMain is called before initReady, so onReadyToProceed can replay the
     * navigation.
     */
    private var startPending = false
    /**
     * True while a permission prompt has interrupted consent. onResume calls requestConsent again,
     * and onReadyToProceed clears it.
     */
    var retryConsent = false
    /**
     * Set in onCreate to the inverse of the stored IS_AGREE flag.
     */
    private var needsConsent = false
    /**
     * Consumed once by onResume after a permission prompt to check whether notifications are now
     * allowed.
     */
    private var needsRestart = false
    /**
     * Guards navigateToMain so the next screen is started at most once per instance.
     */
    private var mainLaunched = false
    /**
     * True after AdManager.showAd reports an ad shown. onResume then continues to the next screen,
     * and the notification reload clears it.
     */
    private var adShown = false
    /**
     * getAndSet in onInit makes the preference setup block run once per instance.
     */
    private val setupAtomic = AtomicBoolean(false)

    /**
     * Recomputed by checkNotificationIntent for every intent; it picks the notification branch in
     * navigateToMain.
     */
    private var fromNotification = false
    /**
     * Recomputed by checkExternalIntent; when true, navigateToMain forwards the shared content to
     * MainActivity.
     */
    private var fromExternalIntent = false
    /**
     * Once-guard for onIntroFinished. animateIntro resets it so a replayed intro can trigger the
     * flow again.
     */
    private var bubblesAnimating = false
    /**
     * Set when KEY_NOTIFY_TYPE is 415. It selects the Remove_Open ad placement and sends
     * navigation to UninstallActivity.
     */
    private var openedFromUninstall = false
    /**
     * The 12 second progress animation from startProgressAnimation; showLoading and the
     * notification reload stop it.
     */
    var progressAnimator: ObjectAnimator? = null
    /**
     * Coroutine started after an ad is shown; finishAdAndProceed cancels it.
     */
    var adJob: Job? = null
    /**
     * Coroutine that waits and then checks ad readiness. It is cancelled by showLoading, the
     * reload in onResume and onDestroy.
     */
    var loadingJob: Job? = null
    /**
     * Latest intent received: set in onCreate and replaced in onNewIntent. Its extras are copied
     * into the MainActivity intent.
     */
    private var launchIntent: Intent? = null

    private val greetings =
        listOf("Hello", "你好", "Hallo", "Hola", "Olá", "안녕하세요.", "Ciao")
    /**
     * Filled in onInit, so animateBubbles must not run before that point.
     */
    lateinit var bubbles: List<View>
    /**
     * Main-thread handler for the staggered bubble reveals; onDestroy removes all its callbacks.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    val bubbleQueue = ArrayList<Any>()

    companion object {
        // On first launch the notification permission is asked for before the consent flow continues.
        @JvmStatic
        fun onIntroFinished(activity: StartActivity) {
            // Acts only once per intro run: the flag stays true until animateIntro clears it.
            if (!activity.bubblesAnimating) {
                activity.bubblesAnimating = true
                // With a stored agreement the permission step is skipped and consent is checked
                // straight away.
                if (!activity.needsConsent) {
                    activity.requestConsent()
                } else {
                    // Used as the in-app dialog's close callback so consent continues when that
                    // dialog is dismissed.
                    val onDialogClosed: () -> Unit = { activity.requestConsent() }
                    var requested = false
                    // If the check throws before requested is set, requested stays false and
                    // consent is asked for right away below.
                    runCatching {
                        // From API 33, notifications need the runtime POST_NOTIFICATIONS grant, so
                        // the system prompt is used when it is denied.
                        if (Build.VERSION.SDK_INT >= 33) {
                            if (ContextCompat.checkSelfPermission(
                                    activity,
                                    "android.permission.POST_NOTIFICATIONS"
                                ) == PackageManager.PERMISSION_DENIED
                            ) {
                                requested = true
                                ActivityCompat.requestPermissions(
                                    activity,
                                    arrayOf("android.permission.POST_NOTIFICATIONS"),
                                    1525
                                )
                            }
                        } else if (NotificationChecker.shouldShowPermissionDialog()) {
                            requested = true
                            val dialog = PermissionDialog(activity)
                            dialog.callback = { onDialogClosed() }
                            dialog.show()
                        }
                    }
                    // When a prompt was shown, consent is left to onResume, which runs
                    // requestConsent while retryConsent is true and checks the permission once
                    // because of needsRestart.
                    if (requested) {
                        activity.retryConsent = true
                        activity.needsRestart = true
                    } else {
                        activity.requestConsent()
                    }
                }
                // Fades the progress bar in over 200 ms on every path; StartAnimatorListener in
                // mode 0 handles the end of that fade.
                activity.binding.progressbar.animate().setDuration(200).alpha(1f)
                    .setListener(StartAnimatorListener(activity, 0)).start()
            }
        }
    }

    /**
     * Public views of private state and methods for the listener and callback classes that receive
     * this activity. proceed and navigateNext both call finishAdAndProceed(goMain).
     */
    val pendingJob: Job? get() = adJob
    val isAdDeferred: Boolean get() = adDeferred
    fun isAdShowing(): Boolean = adShown
    fun proceed(goMain: Boolean) = finishAdAndProceed(goMain)
    fun navigateNext(goMain: Boolean) = finishAdAndProceed(goMain)
    fun onConsentDone(isConsentRelatedFlow: Boolean) = onReadyToProceed(isConsentRelatedFlow)
    fun requestNotificationPermission() = onIntroFinished(this)

    /**
     * Back handling is off: this returns false and onBackPressed below is empty, so back does
     * nothing on this screen.
     */
    final override fun isCustomBackEnabled(): Boolean = false
    final override fun onReady() {}

    /**
     * Inflates the layout and checks each required child in order. id always holds the last id
     * looked up, so the exception names the first missing view. For example, if bubble3 is absent,
     * id is R.id.bubble3 when the throw runs. The bubbles are checked but not kept in the binding;
     * onInit looks them up again.
     */
    final override fun createBinding(): ActivityStartBinding {
        val view = layoutInflater.inflate(2131558454, null, false)
        var id = R.id.bubble1
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bubble1) != null) {
            id = R.id.bubble2
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bubble2) != null) {
                id = R.id.bubble3
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bubble3) != null) {
                    id = R.id.bubble5
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bubble5) != null) {
                        id = R.id.bubble6
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bubble6) != null) {
                            id = R.id.bubble7
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.bubble7) != null) {
                                // The layout root must be a ConstraintLayout, otherwise this cast
                                // throws before any further view is checked.
                                val root = view as ConstraintLayout
                                id = 2131363113
                                val logo = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363113)
                                if (logo != null) {
                                    id = 2131363653
                                    val progressbar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363653)
                                    if (progressbar != null) {
                                        id = 2131363984
                                        val title = ViewBindings.findChildViewById<TextView>(view, 2131363984)
                                        if (title != null) {
                                            id = 2131364124
                                            val subtitle = ViewBindings.findChildViewById<TextView>(view, 2131364124)
                                            if (subtitle != null) {
                                                return ActivityStartBinding(root, logo, progressbar, title, subtitle)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; the resource name makes the error
        // readable.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onInit(savedInstanceState: Bundle?) {
        // From API 30 the bars are hidden through WindowInsetsController; older versions use the
        // deprecated immersive-sticky flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController = window.insetsController
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.navigationBars())
                insetsController.hide(WindowInsets.Type.statusBars())
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }

        // Cancels four fixed notification ids on every launch.
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(902)
        notificationManager.cancel(906)
        notificationManager.cancel(908)
        notificationManager.cancel(907)

        // Preloads the same placement that tryShowAd later shows: Remove_Open for notify type 415,
        // Ad_open otherwise.
        if (intent?.getIntExtra("KEY_NOTIFY_TYPE", 0) == 415) AdManager.loadAd("Remove_Open") else AdManager.loadAd("Ad_open")
        intent?.let { startIntent ->
            val type = startIntent.getStringExtra("type")
            startIntent.getStringExtra("news_id")
            val url = this.intent.getStringExtra("redirect_url")
            // A type "8" intent with a redirect URL opens that URL in a viewer and finishes
            // without the intro. NEW_TASK is required because the start uses the application
            // context. Without a URL, a stored key is removed and launch goes on.
            if (!type.isNullOrEmpty() && type == "8") {
                if (!url.isNullOrEmpty()) {
                    try {
                        AppHelper.getContext().startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    finish()
                    return
                } else {
                    KvStore.remove("lkwnalt;n")
                }
            }
            // Reports the notification open with its type and source, 0 when the extras are
            // absent.
            val notifyType = startIntent.getIntExtra("KEY_NOTIFY_TYPE", 0)
            if (415 == notifyType) {
                openedFromUninstall = true
            }
            val notifyFrom = startIntent.getIntExtra("KEY_NOTIFY_FROM", 0)
            startIntent.getStringExtra("KEY_NOTIFY_OTHER")
            NotificationHelper.reportOpen(notifyType, notifyFrom)
        }

        // Resets the shown counter on each start-screen launch.
        PromoController.shownCount = 0

        EventReporter.track(1, "DT_Start_page_show_first")

        // The second page-show event is logged only when an agreement is already stored.
        if (!needsConsent) {
            EventReporter.logEvent("DT_Start_page_show", null)
        }

        // List order sets the reveal order, because animateBubbles delays each bubble by its index
        // times 300 ms.
        bubbles = listOf(
            findViewById(R.id.bubble1),
            findViewById(R.id.bubble2),
            findViewById(R.id.bubble3),
            findViewById(R.id.bubble5),
            findViewById(R.id.bubble6),
            findViewById(R.id.bubble7)
        )

        if (!setupAtomic.getAndSet(true)) {
            val isAgree = KvStore.getBoolean("SHOW_GDPR_DIALOG", false)
            KvStore.getBoolean("TEST_JUST_SHOW_GDPR", false)

            // With SHOW_GDPR_DIALOG already stored, consent is treated as settled here and the
            // preference listener is not registered.
            if (isAgree) {
                initReady = true
                retryConsent = false
            } else {
                // Runs the switch action once now, then registers it through
                // ConsentChangeListener. PrefListenerObserver ties the registration to the
                // lifecycle. Any failure is swallowed so the launch continues.
                try {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(this)
                    val updatePictureSwitch = SwitchAction(28, this, preferences)
                    updatePictureSwitch.invoke()

                    val preferenceListener = ConsentChangeListener(1, updatePictureSwitch)
                    preferences.registerOnSharedPreferenceChangeListener(preferenceListener)
                    val preferenceObserver = PrefListenerObserver(
                        preferences,
                        preferenceListener, 1
                    )
                    this.lifecycle.addObserver(preferenceObserver)
                } catch (ignored: Throwable) {
                }
            }
        }
        // Bubbles are reset and scheduled first, then the logo and text fades begin.
        animateBubbles()
        animateIntro()
        // PageEvent is observed with this lifecycle; StatusEvent uses observeForever, which is not
        // bound to the activity's lifecycle.
        LiveEventBus.get<Any?>(PageEvent::class.java.name).observe(this, StartEventObserver(this, 0))
        LiveEventBus.get<Any?>(StatusEvent::class.java.name).observeForever(StartEventObserver(this, 1))

        MainScope().launch {
        }
    }

    /**
     * Clears the once-guard so onIntroFinished can run again. The logo fades in over 0 to 800 ms,
     * the title over 600 to 1400 ms and the subtitle over 1200 to 2000 ms, and
     * StartAnimatorListener in mode 1 receives the subtitle's end.
     */
    fun animateIntro() {
        bubblesAnimating = false
        lifecycleScope.launch {
            delay(800)
            if (isDestroyed) return@launch
        }
        binding.logo.setAlpha(0f)
        binding.logo.animate().setDuration(800).alpha(1f).start()
        binding.title.setAlpha(0f)
        binding.title.animate().setStartDelay(600).setDuration(800).alpha(1f).start()
        binding.subtitle.setAlpha(0f)
        binding.subtitle.animate().setDuration(800).alpha(1f).setStartDelay(1200)
            .setListener(StartAnimatorListener(this@StartActivity, 1)).start()
    }

    /**
     * True only for SEND or VIEW actions that carry a data URI and a MIME type found among
     * FileTypes.mimeTypes values. For example, a SEND with a null data URI gives false.
     */
    fun checkExternalIntent(intent: Intent) {
        val data: Uri? = intent.data
        val uri = data
        val type: String? = intent.type
        val type1 = type
        fromExternalIntent = (intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_VIEW
                ) && uri != null && FileTypes.mimeTypes.values.contains(type1)
    }

    /**
     * A positive KEY_NOTIFY_TYPE, a non-empty SHORTCUT_URL or a non-empty type extra counts as a
     * notification launch. Because the flag is reassigned each call, a plain later intent clears
     * it.
     */
    fun checkNotificationIntent(intent: Intent) {
        val notifyType = intent.getIntExtra("KEY_NOTIFY_TYPE", 0)
        if (notifyType > 0 || !intent.getStringExtra("SHORTCUT_URL").isNullOrEmpty() || !intent.getStringExtra(
                "type"
            ).isNullOrEmpty()
        ) {
            fromNotification = true
        } else {
            fromNotification = false
        }
    }

    /**
     * Stops the progress animator and the loading job so neither path can also navigate. It
     * animates the bar to full, then hands off to delayedStart with the tag.
     */
    fun showLoading(tag: String) {
        progressAnimator?.let { AnimatorHelper.stop(it) }
        loadingJob?.cancel()
        binding.progressbar.setProgress(100, true)
        lifecycleScope.launch { delayedStart(this@StartActivity, tag) }
    }

    /**
     * Does nothing once the activity is finishing or destroyed. Otherwise it marks consent settled
     * and replays the first pending request: a deferred ad, then a deferred start, then, for a
     * consent-driven call with no stored agreement, the visible loading flow. If the deferred ad
     * cannot show, navigation goes through the posted path.
     */
    fun onReadyToProceed(isConsentRelatedFlow: Boolean) {
        if (isDestroyed || isFinishing) return
        initReady = true
        retryConsent = false
        when {
            adDeferred -> if (!tryShowAd()) finishAdAndProceed(false)
            startPending -> navigateToMain()
            needsConsent && isConsentRelatedFlow -> {
                binding.progressbar.setVisibility(View.VISIBLE)
                startLoadingFlow()
            }
        }
    }

    /**
     * A stored SHOW_GDPR_DIALOG flag settles consent at once. Otherwise consent is gathered with
     * the test device id only when TEST_JUST_SHOW_GDPR is set, and an empty string otherwise.
     */
    fun requestConsent() {
        try {
            val isAgree = KvStore.getBoolean("SHOW_GDPR_DIALOG", false)
            val justOpen = KvStore.getBoolean("TEST_JUST_SHOW_GDPR", false)

            if (isAgree) {
                initReady = true; retryConsent = false; return
            }

            val testGdpr = KvStore.getString("TEST_GDPR_ID", "TEST-DEVICE-HASHED-ID")
            consentManager.gatherConsent(if (justOpen) testGdpr else "", true, ConsentFormCallback(this))

            // When ads can already be requested, the flow goes on at once with false; the form
            // callback can still call onConsentDone later.
            if (consentManager.consentInformation?.canRequestAds() == true) onReadyToProceed(false)
        } catch (e: Throwable) {
            // Any error is reported and treated as settled consent, so a failing consent step does
            // not block the launch.
            ErrorReporter.report(e)
            onReadyToProceed(false)
        }
    }

    /**
     * Both branches choose the same way and differ only in the log tag: a ready ad leads to
     * showLoading, anything else to the timed progress animation.
     */
    fun startLoadingFlow() {
        if (fromNotification) {
            if (AdManager.isAdReady()) showLoading("showLoading isNotification") else startProgressAnimation()
        } else {
            if (AdManager.isAdReady()) showLoading("!isNotification") else startProgressAnimation()
        }
    }

    /**
     * Returns false without showing when an ad was already shown or navigation already happened.
     * Before initReady it records the request for onReadyToProceed. UpdateHelper.update runs after
     * every attempt that passes these guards, whether or not the ad shows.
     */
    fun tryShowAd(): Boolean {
        if (adShown) return false
        if (mainLaunched) return false
        if (!initReady) { adDeferred = true; return false }

        adShown = AdManager.showAd(
            this, if (openedFromUninstall) "Remove_Open" else "Ad_open",
            false, ForwardingAdapter(this, 17)
        )
        UpdateHelper.update(true)
        if (adShown) {
            // Runs only for a shown ad; finishAdAndProceed cancels it.
            adJob = lifecycleScope.launch {
                delayedConsentRequest(this@StartActivity)
            }
        }
        return adShown
    }

    fun startProgressAnimation() {
        // Fallback: after 12 seconds the screen moves to main even if nothing else did.
        // FinishActivityCoroutine receives this job along with the animator.
        val timeoutJob = lifecycleScope.launch {
            delay(12000)
            if (isDestroyed) return@launch; navigateToMain() }

        // Animates the bar to 100 over the same 12 seconds. AnimatorLifecycleObserver links the
        // animator to this activity's lifecycle.
        progressAnimator = ObjectAnimator.ofInt(binding.progressbar, "progress", 100)
            .apply {
                duration = 12000; interpolator = AccelerateDecelerateInterpolator()
                addListener(FinishActivityCoroutine(2, timeoutJob, this@StartActivity))
                lifecycle.addObserver(AnimatorLifecycleObserver(this@apply, 2))
            }
        progressAnimator?.start()

        val forceTestAd = KvStore.getBoolean("TEST_JUST_OPEN", false)
        // Readiness is sampled once before waiting. Not ready waits 1000 ms plus 1500 ms, so 2500
        // ms. Ready with TEST_JUST_OPEN waits 1500 ms. Ready without it calls adReadiness at once.
        loadingJob = lifecycleScope.launch {
            val isReady = AdManager.isAdReady()
            if (!isReady) delay(1000)

            if (!isReady || forceTestAd) {
                 delay(1500)
            }
            adReadiness(this@StartActivity, forceTestAd)
        }
    }

    /**
     * Each bubble starts invisible and 40 dp lower, then rises and fades in at 0, 300, 600, 900,
     * 1200 and 1500 ms for the six views. Each posted reveal skips a destroyed activity, and
     * onDestroy also removes the pending posts.
     */
    fun animateBubbles() {
        bubbleQueue.clear()
        for (bubble in bubbles) { bubble.setAlpha(0f); bubble.translationY = DisplayUtils.dp(40) }
        for ((index, bubble) in bubbles.withIndex()) {
            mainHandler.postDelayed({
                if (isDestroyed) return@postDelayed
                bubble.animate().alpha(1f).translationY(0f).start()
            }, index * 300L)
        }
    }

    fun navigateToMain() {
        // Before consent is settled the request is stored for onReadyToProceed; after one launch,
        // later calls return.
        if (!initReady) { startPending = true; return }
        if (mainLaunched) return
        mainLaunched = true

        // Push setup runs here only on API 33 and up, and only when no agreement was stored at
        // startup.
        if (needsConsent && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PushHelper.init()
        }

        // Finishes every tracked activity other than this class and MainActivity. The iterator's
        // remove keeps the list edit from breaking the loop.
        val shouldKeepActivity = this.javaClass
        val launcherActivityList = BaseApplication.activities
        if (launcherActivityList != null) {
            val it = launcherActivityList.iterator()
            while (it.hasNext()) {
                val activity = it.next()
                val activityClass = activity.javaClass
                if (activityClass != shouldKeepActivity && activityClass != MainActivity::class.java) {
                    activity.finish()
                    it.remove()
                }
            }
        }
        // Target priority: uninstall launch first, then external content, then notification, then
        // the default MainActivity start.
        if (openedFromUninstall) {
            startActivity(Intent(this, UninstallActivity::class.java))
        } else {
            when {
                fromExternalIntent -> {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra(
                        "hrthsdfsdcvdfddgersfrthrth", true
                    )
                    IntentUtils.copyExtras(intent, launchIntent)

                    // Copies the action, data and type so MainActivity receives the shared
                    // content. setDataAndType is needed because setting data and type separately
                    // clears the other.
                    launchIntent?.let {
                        intent.apply {
                            action = it.action; setDataAndType(it.data, it.type)
                        }
                    }
                    startActivity(intent)
                }
                fromNotification -> {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra(
                        "hrthsdfsdcvdfddgersfrthrth", true
                    )
                    IntentUtils.copyExtras(intent, launchIntent)
                    // The type and news_id extras are forwarded here only when type is non-empty.
                    // The default branch forwards them whenever type is non-null.
                    launchIntent?.let { i ->
                        val type = i.getStringExtra("type")
                        val newsId = i.getStringExtra("news_id")
                        if (!type.isNullOrEmpty()) {
                            intent.putExtra("type", type)
                            intent.putExtra("news_id", newsId)
                        }
                        NotificationHelper.attachExtras(
                            i.getIntExtra("KEY_NOTIFY_TYPE", 0),
                            i.getIntExtra("KEY_NOTIFY_FROM", 0),
                            i.getStringExtra("KEY_NOTIFY_OTHER"), intent
                        )
                    }
                    // A non-empty shortcut URL is passed on under KEY_INTENT_URL.
                    launchIntent?.getStringExtra("SHORTCUT_URL")
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { intent.putExtra("KEY_INTENT_URL", it) }
                    val intent1 = getIntent()
                    val type1 = intent1?.getStringExtra("type")
                    // Maps the type extra to fixed notify codes with source 4. For example, "3"
                    // attaches 405 with link_url, and "5" picks a code from go_abroad_scene. Types
                    // not listed add nothing.
                    when (type1) {
                        "1" -> {
                            NotificationHelper.attachExtras(
                                401, 4,
                                intent1.getStringExtra("body"), intent
                            )
                        }
                        "3" -> {
                            intent1.getStringExtra("news_id")
                            NotificationHelper.attachExtras(
                                405,
                                4, intent1.getStringExtra("link_url"), intent
                            )
                        }
                        "4"-> {
                            NotificationHelper.attachExtras(406, 4, intent1.getStringExtra("news_id"), intent)
                        }
                        "5" -> {
                            when (intent1.getStringExtra("go_abroad_scene")) {
                                "1" -> NotificationHelper.attachExtras(402, 4, null, intent)
                                "2" -> NotificationHelper.attachExtras(403, 4, null, intent)
                                "3" -> NotificationHelper.attachExtras(408, 4, null, intent)
                                "4" -> NotificationHelper.attachExtras(404, 4, null, intent)
                            }
                        }
                        "6" -> {
                            NotificationHelper.attachExtras(416, 4, null, intent)
                        }
                    }
                    startActivity(intent)
                }
                else -> {
                    val intent = Intent(this, MainActivity::class.java)
                    intent.putExtra(
                        "hrthsdfsdcvdfddgersfrthrth", true
                    )
                    IntentUtils.copyExtras(intent, launchIntent)

                    launchIntent?.let { i ->
                        val type = i.getStringExtra("type")
                        val newsId = i.getStringExtra("news_id")
                        if (type != null) {
                            intent.putExtra("type", type)
                            intent.putExtra("news_id", newsId)
                        }
                    }
                    startActivity(intent)
                }
            }
        }
        // Finishing happens in a coroutine after the next screen has been started.
        lifecycleScope.launch { finishActivity(this@StartActivity) }
    }

    /**
     * Cancels the post-ad coroutine, then navigates now or through postAction. The notification
     * reload clears the queue behind postAction, pendingActions.
     */
    fun finishAdAndProceed(goMain: Boolean) {
        adJob?.cancel()
        if (goMain) navigateToMain() else postAction { navigateToMain() }
    }

    final override fun onBackPressed() {}

    /**
     * Resets AdManager and cancels its load job before anything loads. It records the consent
     * state and launch source before super.onCreate, and the insets listener goes on the binding's
     * root only after super.onCreate returns.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        AdManager.reset()
        AdManager.setMode(AdMode.DEFAULT)
        AdManager.clear()
        AdManager.loadJob?.cancel()
        needsConsent = !KvStore.getBoolean("IS_AGREE", false)
        launchIntent = intent
        checkNotificationIntent(intent)
        checkExternalIntent(intent)
        if (fromNotification) {
            val notifyId = intent.getIntExtra("KEY_NOTIFY_ID", 0)
            // Dismisses the notification that opened the app when it carries a positive id.
            if (notifyId > 0) {
                NotificationManagerCompat.from(this).cancel(notifyId)
            }
        }
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(18))
    }

    /**
     * Cancels the loading job, marks the consent manager released and drops pending bubble reveals
     * before the activity is torn down.
     */
    final override fun onDestroy() {
        loadingJob?.cancel()
        consentManager.released = true
        try { mainHandler.removeCallbacksAndMessages(null) } catch (ignored: Throwable) {}
        super.onDestroy()
    }

    /**
     * Repeats onInit's type "8" redirect handling for a new intent, then refreshes launchIntent
     * and the source flags. A notification intent sets pendingNotifyReload so the next onResume
     * replays the intro.
     */
    final override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        launchIntent = intent
        val type = intent.getStringExtra("type")
        intent.getStringExtra("news_id")
        val url = intent.getStringExtra("redirect_url")
        if (!type.isNullOrEmpty() && type == "8") {
            if (!url.isNullOrEmpty()) {
                try {
                    AppHelper.getContext().startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(url)
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }; finish()
                return
            } else {
                KvStore.remove("lkwnalt;n")
            }
        }
        checkNotificationIntent(intent)
        checkExternalIntent(intent)
        if (fromNotification) {
            val notifyId = intent.getIntExtra("KEY_NOTIFY_ID", 0)
            if (notifyId > 0) {
                NotificationManagerCompat.from(this).cancel(notifyId)
            }
            pendingNotifyReload = true
        }
        // Like onInit, this reports the open and can switch to the uninstall path;
        // openedFromUninstall is only ever set to true, never cleared.
        val notifyType = intent.getIntExtra("KEY_NOTIFY_TYPE", 0)
        if (415 == notifyType) {
            openedFromUninstall = true
        }
        val notifyFrom = intent.getIntExtra("KEY_NOTIFY_FROM", 0)
        intent.getStringExtra("KEY_NOTIFY_OTHER")
        NotificationHelper.reportOpen(notifyType, notifyFrom)

    }

    /**
     * Set by onNewIntent for notification intents and cleared by onResume after it replays the
     * intro.
     */
    var pendingNotifyReload = false

    final override fun onResume() {
        try {
            super.onResume()
            // One-time check after a permission prompt: if notifications are now allowed, it
            // stores a flag and starts the foreground launcher.
            if (needsRestart) { needsRestart = false
                if (AppHelper.hasNotificationPermission(false)) {
                    KvStore.put(true, "fbsjsepitj")
                    ForegroundLauncher.start()
                }
            }
            if (!needsConsent) {
                // The reload resets the ad flag, pending actions, progress bar, loading job,
                // animator and AdManager mode, then replays the intro. Otherwise an ad shown
                // earlier leads straight to finishAdAndProceed(true).
                if (pendingNotifyReload) {
                    adShown = false
                    pendingActions.value.clear()
                    binding.progressbar.visibility = View.GONE
                    loadingJob?.cancel()
                    progressAnimator?.let { AnimatorHelper.stop(it) }
                    progressAnimator = null
                    binding.progressbar.progress = 0
                    AdManager.reset()
                    AdManager.setMode(AdMode.DEFAULT)
                    animateIntro(); pendingNotifyReload = false }
                else if (adShown) finishAdAndProceed(true)
            } else if (retryConsent) { requestConsent() } else if (adShown) { finishAdAndProceed(true) }
        } catch (e: Throwable) {
            // Any failure during resume restarts this activity with its current intent and a fade
            // transition.
            val intent = getIntent()
            finish()
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

}
