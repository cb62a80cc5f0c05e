/*
 * Hosts a settings screen: it builds its binding by looking up each required child view, wires the
 * menu rows to SettingsItemAction, and shows the consent row only when the UMP privacy options
 * status is REQUIRED or a test flag is set. onViewReady calls updateCmpVisibility straight away
 * and again when ConsentManager finishes gathering consent. The first call that leaves the row
 * visible registers a preference listener, guarded by listenerRegistered, and hands its removal to
 * PrefListenerObserver on the lifecycle. onResume refreshes the language label and the
 * notification switch from KvStore and the system notification state.
 */
package app.settings

import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding.FragmentConsentBinding
import app.dialog2.BindingFragment
import app.floating.SwitchAction
import app.support.ConsentManager
import app.support.KvStore
import app.view.ViewBinder
import app.util3.AppHelper
import com.google.android.ump.ConsentInformation
import java.util.concurrent.atomic.AtomicBoolean
import language.LanguageInfo
import language.LanguageManager

class ConsentFragment : BindingFragment<FragmentConsentBinding>() {

    /**
     * Built on the first read of value from the current activity. If the fragment has no activity
     * at that moment, null is stored and every later read also gets null, so the consent calls
     * below are skipped.
     */
    val consentManager = lazy<ConsentManager?> { activity?.let { ConsentManager(it) } }
    /**
     * Set by the first updateCmpVisibility call that finds the consent row visible. This adds the
     * preference listener and its lifecycle observer at most once per fragment, even though
     * updateCmpVisibility can run more than once.
     */
    private val listenerRegistered = AtomicBoolean(false)

    // Binds the settings layout; the first missing required view aborts with its resource name
    override fun createBinding(inflater: LayoutInflater): ViewBinding {
        val layoutId: Int = 2131558882
        // Inflated with no parent and attachToRoot false, so the root comes back detached.
        val rootView: View = inflater.inflate(layoutId, null, false)

        // Four of these lookups (leading image, trailing image, title and subtitle) only confirm
        // that the view exists; their results are not passed into the binding.
        val idLeadingImage = 2131363184
        if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, idLeadingImage) == null) {
            val missingId = rootView.resources.getResourceName(idLeadingImage)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idTrailingImage = 2131363185
        if (ViewBindings.findChildViewById<AppCompatImageView>(rootView, idTrailingImage) == null) {
            val missingId = rootView.resources.getResourceName(idTrailingImage)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idSwitchNotification = 2131363793
        val switchNotification = ViewBindings.findChildViewById<SwitchCompat>(rootView, idSwitchNotification)
        if (switchNotification == null) {
            val missingId = rootView.resources.getResourceName(idSwitchNotification)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idTvFavorite = 2131364023
        val tvFavorite = ViewBindings.findChildViewById<AppCompatTextView>(rootView, idTvFavorite)
        if (tvFavorite == null) {
            val missingId = rootView.resources.getResourceName(idTvFavorite)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idTvHistory = 2131364034
        val tvHistory = ViewBindings.findChildViewById<AppCompatTextView>(rootView, idTvHistory)
        if (tvHistory == null) {
            val missingId = rootView.resources.getResourceName(idTvHistory)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idTvLanguage = 2131364052
        val tvLanguage = ViewBindings.findChildViewById<TextView>(rootView, idTvLanguage)
        if (tvLanguage == null) {
            val missingId = rootView.resources.getResourceName(idTvLanguage)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idTitleText = 2131364161
        if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, idTitleText) == null) {
            val missingId = rootView.resources.getResourceName(idTitleText)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idSubtitleText = 2131364187
        if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, idSubtitleText) == null) {
            val missingId = rootView.resources.getResourceName(idSubtitleText)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idAbout = 2131364205
        val vAbout = ViewBindings.findChildViewById<LinearLayout>(rootView, idAbout)
        if (vAbout == null) {
            val missingId = rootView.resources.getResourceName(idAbout)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idCmp = 2131364211
        val vCmp = ViewBindings.findChildViewById<LinearLayout>(rootView, idCmp)
        if (vCmp == null) {
            val missingId = rootView.resources.getResourceName(idCmp)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idFeedback = 2131364215
        val vFeedback = ViewBindings.findChildViewById<LinearLayout>(rootView, idFeedback)
        if (vFeedback == null) {
            val missingId = rootView.resources.getResourceName(idFeedback)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idJj = 2131364219
        val vJj = ViewBindings.findChildViewById<LinearLayout>(rootView, idJj)
        if (vJj == null) {
            val missingId = rootView.resources.getResourceName(idJj)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idLanguage = 2131364220
        val vLanguage = ViewBindings.findChildViewById<LinearLayout>(rootView, idLanguage)
        if (vLanguage == null) {
            val missingId = rootView.resources.getResourceName(idLanguage)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idNews = 2131364227
        val vNews = ViewBindings.findChildViewById<LinearLayout>(rootView, idNews)
        if (vNews == null) {
            val missingId = rootView.resources.getResourceName(idNews)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idNotify = 2131364228
        val vNotify = ViewBindings.findChildViewById<LinearLayout>(rootView, idNotify)
        if (vNotify == null) {
            val missingId = rootView.resources.getResourceName(idNotify)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idNotifySetting = 2131364229
        val vNotifySetting = ViewBindings.findChildViewById<LinearLayout>(rootView, idNotifySetting)
        if (vNotifySetting == null) {
            val missingId = rootView.resources.getResourceName(idNotifySetting)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idVip = 2131364240
        val vVip = ViewBindings.findChildViewById<View>(rootView, idVip)
        if (vVip == null) {
            val missingId = rootView.resources.getResourceName(idVip)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idWeather = 2131364241
        val vWeather = ViewBindings.findChildViewById<LinearLayout>(rootView, idWeather)
        if (vWeather == null) {
            val missingId = rootView.resources.getResourceName(idWeather)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        val idWidget = 2131364242
        val vWidget = ViewBindings.findChildViewById<LinearLayout>(rootView, idWidget)
        if (vWidget == null) {
            val missingId = rootView.resources.getResourceName(idWidget)
            throw NullPointerException("Missing required view with ID: $missingId")
        }

        // The cast requires the inflated root to be a LinearLayout; any other root type throws
        // ClassCastException here, after every lookup has passed.
        return FragmentConsentBinding(
            rootView as LinearLayout,
            switchNotification,
            tvFavorite,
            tvHistory,
            tvLanguage,
            vAbout,
            vCmp,
            vFeedback,
            vJj,
            vLanguage,
            vNews,
            vNotify,
            vNotifySetting,
            vVip,
            vWeather,
            vWidget
        )
    }

    /**
     * Reads the test flag once and sets the consent row's visibility from whatever consent state
     * is already known. It then asks ConsentManager to gather consent and recomputes visibility in
     * the callback. Click actions 0 through 12 are each bound to exactly one view.
     */
    override fun onViewReady(view: View) {
        super.onViewReady(view)

        // Test mode is read from KvStore and defaults to false. It forces the consent row visible
        // and also decides which device ID is passed to gatherConsent.
        val isTestDevice = KvStore.getBoolean("TEST_JUST_SHOW_GDPR", false)

        updateCmpVisibility(isTestDevice)

        val testDeviceId = KvStore.getString("TEST_GDPR_ID", "TEST-DEVICE-HASHED-ID")

        // In test mode the stored ID is passed, defaulting to TEST-DEVICE-HASHED-ID when none is
        // stored; otherwise an empty string is passed. With no ConsentManager, the whole call,
        // callback included, is skipped.
        consentManager.value?.gatherConsent(
            if (isTestDevice) testDeviceId else "",
            false
        ) {
            // Runs again after gathering, so the row reflects the privacy options status as it
            // stands once gathering is done.
            updateCmpVisibility(isTestDevice)
        }

        // Each menu entry runs the matching action of SettingsItemAction
        ViewBinder.onClick(SettingsItemAction(this, 3), binding.vCmp)
        ViewBinder.onClick(SettingsItemAction(this, 4), binding.vVip)
        ViewBinder.onClick(SettingsItemAction(this, 7), binding.vNotifySetting)
        ViewBinder.onClick(SettingsItemAction(this, 8), binding.tvHistory)
        ViewBinder.onClick(SettingsItemAction(this, 9), binding.tvFavorite)
        ViewBinder.onClick(SettingsItemAction(this, 10), binding.vLanguage)
        ViewBinder.onClick(SettingsItemAction(this, 11), binding.vFeedback)
        ViewBinder.onClick(SettingsItemAction(this, 12), binding.vWeather)
        ViewBinder.onClick(SettingsItemAction(this, 0), binding.vNews)
        ViewBinder.onClick(SettingsItemAction(this, 1), binding.vWidget)
        ViewBinder.onClick(SettingsItemAction(this, 2), binding.vJj)
        ViewBinder.onClick(SettingsItemAction(this, 5), binding.vAbout)
        ViewBinder.onClick(SettingsItemAction(this, 6), binding.vNotify)
    }

    /**
     * Example: with no ConsentManager, consentInfo is null, so the comparison with REQUIRED is
     * false and the row is GONE unless isDebug is true. With status REQUIRED, the row is VISIBLE
     * either way.
     */
    fun updateCmpVisibility(isDebug: Boolean) {
        val consentInfo = consentManager.value?.consentInformation
        val isOptionRequired = consentInfo
            ?.privacyOptionsRequirementStatus == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        // Shown when the privacy options form is required or in test mode
        binding.vCmp.visibility =
            if (isOptionRequired || isDebug) View.VISIBLE else View.GONE

        // Because of short-circuit evaluation, getAndSet(true) is reached only when the row is
        // visible, so a hidden row never uses up the one-time registration. The first visible call
        // flips the flag, and later calls skip the block.
        if (binding.vCmp.visibility == View.VISIBLE && !listenerRegistered.getAndSet(true)) {
            try {
                val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

                val action = SwitchAction(26, this, prefs)

                // The action runs once right away; the same instance is then wrapped in a
                // ConsentChangeListener and registered on the default preferences.
                action.invoke()
                val listener = ConsentChangeListener(0, action)

                prefs.registerOnSharedPreferenceChangeListener(listener)
                // PrefListenerObserver with kind 0 holds a reference to this listener and
                // unregisters it in onDestroy, casting it back to ConsentChangeListener.
                lifecycle.addObserver(
                    PrefListenerObserver(
                        prefs,
                        listener,
                        0
                    )
                )
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * If notifications are reported off, the switch is unchecked and false is written under the
     * KvStore key, replacing the saved value. Otherwise the switch shows the stored value, or true
     * when none is stored. runCatching discards any exception thrown along the way.
     */
    fun restoreSwitchState() {
        runCatching {
            if (!AppHelper.checkPushNotificationEnabled(false)) {
                binding.switchNotification.setChecked(false)
                KvStore.putValue(false, "fzgwer13saf")
            } else {
                binding.switchNotification.setChecked(
                    KvStore.getBoolean("fzgwer13saf", true),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The current code is looked up on every resume; a code with no entry in languageMap
        // leaves the label empty.
        val language = LanguageManager.languageMap.get(LanguageManager.currentCode()) as LanguageInfo?
        binding.tvLanguage.text = language?.name ?: ""
        restoreSwitchState()
    }

}
