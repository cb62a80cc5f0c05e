/*
 * Shared mutable flags guard against stacking promo dialogs, and KvStore counters limit how often
 * each one appears. runPromoFlow tries each promo in turn and stops at the first that shows: the
 * consent dialog, then a one-time widget popup, then the daily dialog, then a system pin-shortcut
 * request. Every "showing" flag is set just before a dialog opens, and most are cleared by that
 * dialog's own callbacks. The flags live in a process-wide object, so they persist across
 * activities until they are reset.
 */
package app.support

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.analytics.EventReporter
import app.dialog.UpdateHelper
import app.dialog3.OfflineTranslateDialog
import app.dialog3.RatingDialog
import app.dialog3.RatingDialog2
import app.home.handlers.QuoteDialogFragment
import app.language.LanguageSettings
import app.util3.AppHelper
import app.listener.DismissListener
import capturedBitmap.ActivityEventObserver
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.start.StartActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Reentrancy guards and cooldown state for promo dialog flow. */
object PromoController {
    var popupShowing = false
    var consentDialogShowing = false
    var interstitialShowing = false
    var dailyDialogShowing = false
    var rewardShowing = false
    /**
     * True only while runPromoFlow is running. It is cleared on both exit paths.
     */
    var shortcutPending = false
    var pinShortcutPending = false
    /**
     * runPromoFlow proceeds without force only when this is positive, and it resets the count to 0
     * after each attempt.
     */
    var showCount = 0
    /** The same count under the name the conversation screen uses. */
    var mainTabVisitCount: Int
        get() = showCount
        set(value) { showCount = value }
    /** Promo dialogs shown in this session; StartActivity resets it. */
    var shownCount = 0
    /** True while the quote dialog that MainActivity opened is up. */
    var showQuote = false
    /** Cleared by the lifecycle tracker when MainActivity resumes. */
    var pendingMainResume = false
    /** Screens opened from the main tabs that finished opening (counted by those screens). */
    var onOpenFromMainTabSucceeded = 0
    var promoDialog: QuoteDialogFragment? = null
    /**
     * Built lazily on the first consent show and reused for every later show.
     */
    var consentDialog: RatingDialog? = null

    /** True if any promo, consent, or update dialog is currently active or pending. */
    fun isAnyPromoPending(): Boolean = consentDialogShowing
            || interstitialShowing
            || dailyDialogShowing
            || rewardShowing
            || UpdateHelper.updatePrompted
            || pinShortcutPending

    /** True if a network connection is available. */
    fun isOnline(context: Context? = null): Boolean {
        return try {
            // If AppHelper has no context, or any call throws, the catch below reports the device
            // as offline.
            val ctx = context ?: AppHelper.getAppContext()
            val connectivityManager = ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE)
                    as ConnectivityManager
            val network = connectivityManager.activeNetwork ?: return false
            val capabilities = connectivityManager.getNetworkCapabilities(network)
                ?: return false
            // Both capabilities are required, so a connected network that has not yet been
            // validated counts as offline.
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Calls [onGranted] when a network is available or when [directFallback] is true;
     * otherwise shows the offline translate dialog.
     */
    fun showWithFallback(
        activity: FragmentActivity,
        directFallback: Boolean = false,
        fromLang: String = LanguageSettings.sourceLanguage,
        toLang: String = LanguageSettings.targetLanguage,
        showOffline: Boolean = true,
        onDenied: (() -> Unit)? = null,
        onGranted: () -> Unit
    ) {
        if (isOnline(activity)) {
            onGranted()
            return
        }
        // With directFallback, onGranted runs even while offline, and the dialog is skipped.
        if (directFallback) {
            onGranted()
            return
        }
        // Failures while building or showing the dialog are swallowed, so in that case neither
        // onGranted nor onDenied runs.
        try {
            OfflineTranslateDialog().apply {
                this.fromLanguage = fromLang
                this.toLanguage = toLang
                this.showOffline = showOffline
                // The dialog reports the user's choice through this callback, which holds both
                // lambdas.
                callback = PermissionCallback(activity, onGranted, onDenied)
            }.showSafely(activity.supportFragmentManager)
        } catch (_: Throwable) {
        }
    }

    /**
     * showWithFallback as called with Kotlin's default-argument [mask]: bits 4, 8, 16 and 32 take
     * the defaults of fromLang, toLang, showOffline and onDenied (a null language takes its
     * default too).
     */
    fun showWithFallback(
        activity: FragmentActivity, directFallback: Boolean, fromLang: String?, toLang: String?,
        showOffline: Boolean, onDenied: (() -> Unit)?, onGranted: () -> Unit, mask: Int
    ) = showWithFallback(
        activity, directFallback,
        if ((mask and 4) != 0 || fromLang == null) LanguageSettings.sourceLanguage else fromLang,
        if ((mask and 8) != 0 || toLang == null) LanguageSettings.targetLanguage else toLang,
        if ((mask and 16) != 0) true else showOffline,
        if ((mask and 32) != 0) null else onDenied,
        onGranted
    )

    fun runPromoFlow(activity: AppCompatActivity, force: Boolean) {
        shortcutPending = true
        // Any dialog or ad already on screen blocks the flow. Without force, showCount must be
        // positive: a count of 0 returns here, while 1 goes on.
        if (AdManager.insertShowing
            || UpdateHelper.updatePrompted
            || popupShowing
            || consentDialogShowing
            || dailyDialogShowing
            || interstitialShowing
            || rewardShowing
            || (!force && showCount <= 0)
        ) {
            shortcutPending = false
            return
        }
        // runCatching swallows any exception from the chain, so the counter and flag resets below
        // still happen.
        runCatching {
            // Passing true means that, once every check passes, the consent dialog is actually
            // shown.
            var shown = maybeShowConsent(activity, true)
            if (!shown) {
                // Widget popup is offered at most once
                val displayCount = KvStore.getInt("kluhdfhklughklvfd", 0)
                // A stored count of 0 lets this run once and stores 1. After that, this branch is
                // skipped on every later call.
                if (displayCount < 1) {
                    KvStore.putValue(displayCount + 1, "kluhdfhklughklvfd")
                    // Delay widget dialog so it doesn't fire immediately on create
                    activity.lifecycleScope.launch {
                        WidgetPopupTask(activity).run()
                    }
                    // Marked as shown before the delayed pin request resolves, so the daily dialog
                    // and the shortcut are skipped on this run.
                    shown = true
                }
            }
            // Request pin shortcut when nothing else was shown
            val shortcutAllowed = if (!shown && !dailyDialogShowing) {
                !maybeShowDailyDialog(activity)
            } else {
                !shown
            }
            if (shortcutAllowed) {
                // Holds whether the system accepted the request. Nothing in this object clears it,
                // so while it stays true, isAnyPromoPending keeps reporting a pending promo.
                pinShortcutPending = requestPinShortcut(activity)
                if (pinShortcutPending) {
                    EventReporter.logEvent2("DT_shortcut_popup_show", null)
                }
            }
        }
        // Reset whatever happened above, so the next unforced run waits for showCount to grow
        // again.
        showCount = 0
        shortcutPending = false
    }

    /** Show consent dialog (max 5 times, never twice on the same day of month). */
    fun maybeShowConsent(activity: AppCompatActivity, alwaysShow: Boolean): Boolean {
        val consentShowCount = KvStore.getInt("kijdkunvilwekunfwerw", 0)
        // Caps the consent dialog at five shows in total.
        if (consentShowCount >= 5) return false
        val lastShownDay = KvStore.getInt("kilklmhkludrajklng", 0)
        val now = Calendar.getInstance()
        val dayOfMonth = now.get(Calendar.DAY_OF_MONTH)
        // Only the day of the month is stored, so a show on the 3rd also blocks the 3rd of a later
        // month. The default 0 never matches a real day.
        if (dayOfMonth == lastShownDay) return false
        if (AppFlags.isEnabled() && Build.VERSION.SDK_INT < 33) return false
        if (AppHelper.checkPushNotificationEnabled(false)) return false
        // With alwaysShow false, this only reports that every check passed; it shows and records
        // nothing.
        if (!alwaysShow) return true

        // Both dialog callbacks clear consentDialogShowing, so the flag ends whether the user
        // submits or takes the other exit.
        if (consentDialog == null) {
            consentDialog = RatingDialog().apply {
                onSubmitted = {
                    consentDialogShowing = false
                }
                ratingPrefs = {
                    consentDialogShowing = false
                }
            }
        }
        // Set before showing so the flag covers the show call itself, and reset if the show
        // throws.
        consentDialogShowing = true
        try {
            consentDialog?.showSafely(activity.supportFragmentManager)
        } catch (t: Throwable) {
            t.stackTraceToString()
            consentDialogShowing = false
        }
        // Day and count are recorded even when the show threw, so a failed attempt still uses up
        // the day and one of the five tries.
        KvStore.putValue(dayOfMonth, "kilklmhkludrajklng")
        KvStore.putValue(consentShowCount + 1, "kijdkunvilwekunfwerw")
        return true
    }

    /** Show daily dialog unless disabled, already shown 3 times, or shown within the last day. */
    fun maybeShowDailyDialog(activity: AppCompatActivity): Boolean {
        val dailyShows = KvStore.getBoolean("rthnazfasdfaagbguasdkhaaskrasfayhgki", false)
        // A stored true here stops the daily dialog from showing at all.
        if (dailyShows) return false
        val displayCount = KvStore.getInt("rthnazfasdfagbguaassdkhkrasfayahgki", 0)
        if (displayCount >= 3) return false
        // Neither the count nor the timestamp is written in this method; they are only read. A
        // missing timestamp defaults to 0, which makes the elapsed time huge, so the check passes.
        val lastShown = KvStore.getLong("rthnazfasdfasagbgukhkrdfgasfayaqwhgki", 0L)
        val elapsed = System.currentTimeMillis() - lastShown
        // Needs a full 24 hours: a show 23 hours ago returns false here.
        if (elapsed < TimeUnit.DAYS.toMillis(1)) return false

        // Only the dialog's dismiss listener clears this flag.
        dailyDialogShowing = true
        RatingDialog2().apply {
            dismissListener = DismissListener {
                dailyDialogShowing = false
            }
        }.showSafely(activity.supportFragmentManager)
        return true
    }

    /**
     * Request pin shortcut via ShortcutManager. Shows system-level dialog. At most once.
     */
    fun requestPinShortcut(activity: AppCompatActivity): Boolean {
        // Any exception yields false, possibly after the day and phase values have already been
        // saved below.
        return try {
            val togglePinOptions = KvStore.getBoolean("kluhdfhklasdughklvfd", false)
            if (togglePinOptions) return false
            val now = Calendar.getInstance()
            val currentDay = now.get(Calendar.DAY_OF_MONTH)
            val lastShownDay = KvStore.getInt("kluhdfhklaasddughklvfd", 0)
            if (currentDay == lastShownDay) return false
            val shortcutVerifyPhase = KvStore.getInt("kluhdfhklasdaasddughklvfd", 0)
            // The phase starts at 0 and is raised to 1 below, so a pin request gets past this
            // check at most once.
            if (shortcutVerifyPhase >= 1) return false
            // Both values are saved before platform support is checked, so an unsupported launcher
            // still uses up the single attempt.
            KvStore.putValue(currentDay, "kluhdfhklaasddughklvfd")
            KvStore.putValue(shortcutVerifyPhase + 1, "kluhdfhklasdaasddughklvfd")

            val shortcutName = activity.getString(R.string.dhfgdghsfgdknfgk)
            val shortcutManager = activity.getSystemService(ShortcutManager::class.java)
            if (shortcutManager == null || !shortcutManager.isRequestPinShortcutSupported) {
                return false
            }

            // The same id is placed in the callback intent's EXTRA_SHORTCUT_ID below.
            val shortcutInfo = ShortcutInfo.Builder(activity, "sdfetywefrgsasddgsd")
                .setShortLabel(shortcutName)
                .setLongLabel(shortcutName)
                .setIcon(Icon.createWithResource(activity, R.drawable.plus_b2y))
                .setIntent(
                    Intent(Intent.ACTION_MAIN)
                        .setClass(activity, StartActivity::class.java)
                )
                .build()

            // Register pin shortcut receiver
            if (!AppBroadcastReceiver.registered) {
                // Set before registering, so later calls skip registration while the flag stays
                // true.
                AppBroadcastReceiver.registered = true
                val receiverIntentFilter = IntentFilter(Intent.ACTION_CREATE_SHORTCUT)
                HourlyAdapter.registerReceiver(
                    activity,
                    AppBroadcastReceiver(0).also { AppBroadcastReceiver.instance = it },
                    receiverIntentFilter
                )
            }
            // A new observer is added to the activity's lifecycle on every call that reaches this
            // point.
            activity.lifecycle.addObserver(ActivityEventObserver(activity, 3))

            val callbackIntent = Intent(Intent.ACTION_CREATE_SHORTCUT).apply {
                putExtra(Intent.EXTRA_SHORTCUT_ID, "sdfetywefrgsasddgsd")
            }
            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated calls reuse and update one
            // PendingIntent. FLAG_IMMUTABLE keeps receivers from changing its intent.
            val pendingIntent = PendingIntent.getBroadcast(
                activity, 0, callbackIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // Blocks the calling thread until the IO work finishes, and that result becomes this
            // method's return value.
            runBlocking(EmptyCoroutineContext) {
                PinShortcutLauncher(shortcutManager, shortcutInfo, pendingIntent).launch()
            }
        } catch (t: Throwable) {
            false
        }
    }
}
