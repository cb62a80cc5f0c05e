/*
 * Home tab showing the chosen language pair, per-feature usage counts and a banner for missing
 * overlay or accessibility permission. Feature rows open a PermissionSheet, whose confirm opens an
 * AccessibilityGuideDialog. The two permission flags are written only by updatePermissionViews and
 * read later by showPermissionDialog and its listener, so they are only as fresh as the last
 * refreshState. refreshState runs on resume, when the tab is unhidden and when UsageTracker
 * reports the service active. It re-reads counts and permissions and re-syncs the ball's switch.
 */
package app.floating

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.HomeFragmentBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import app.dialog2.BindingFragment
import app.analytics.EventReporter
import app.analytics.TokenUpdateEvent
import app.language.LanguageSettings
import app.support.KvStore
import app.util3.AppHelper
import app.accessibility.AccessibilityUtils
import app.config.AiConstants
import app.view.clicksThrottle
import app.dialog3.LanguageSelectDialog
import com.easy.all.language.translate.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HomeFragment : BindingFragment<HomeFragmentBinding>() {

    /**
     * True when either flag below is true, that is, when at least one permission is missing.
     */
    var permissionHintVisible = false
    /**
     * Both flags hold the state from the last updatePermissionViews call, not a live check.
     */
    var topPermissionMissing = false
    var accessibilityMissing = false
    var lastQuery: String? = null
    /**
     * Read once at construction and again in each onResume; languageDialog and
     * updateLanguageLabels use these fields rather than LanguageSettings.
     */
    var sourceLanguage = LanguageSettings.getSourceLanguage()
    var targetLanguage = LanguageSettings.getTargetLanguage()

    override fun createBinding(inflater: LayoutInflater): HomeFragmentBinding =
        HomeFragmentBinding.inflate(inflater)

    override fun onFirstViewReady() {
        // Observed with the fragment as owner; each token update re-reads the stored usage counts.
        LiveEventBus.get<Any?>(TokenUpdateEvent::class.java.name).observe(this) {
            updateCounts()
        }
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        updateLanguageLabels()
        // true opens the picker on the source side; the target picker below passes false.
        binding.vLanguageStart.clicksThrottle {
            SourceSelectorDialog().showSafely(childFragmentManager)
        }
        binding.vLanguageEnd.clicksThrottle {
            TargetSelectorDialog().showSafely(childFragmentManager)
        }
        binding.ivSwap.clicksThrottle {
            swapLanguages()
        }
        binding.aiTypeSwitcher.setup(AiConstants.AI_TYPE_SEQUENCE)

        binding.ivSettings.clicksThrottle {
            ClickHandler(this, 5).invoke(null)
        }
        // The row and its enable icon share one handler.
        binding.llFloating.clicksThrottle {
            startBubbleService("translate")
        }
        binding.ivFloatingEnable.clicksThrottle {
            startBubbleService("translate")
        }
        // Refreshes only when the service reports active; a switch to inactive triggers nothing
        // here.
        UsageTracker.serviceActive.observe(viewLifecycleOwner) {
            if (UsageTracker.isServiceActive()) {
                refreshState()
            }
        }
        // A reset signal re-reads the stored counts; permissions are not re-checked.
        UsageTracker.resetSignal.observe(viewLifecycleOwner) {
            updateCounts()
        }
        // Modes 1, 3 and 4 decide the sheet's content and the tag its confirm passes on.
        binding.llScreenshot.clicksThrottle {
            showPermissionSheet(1)
        }
        binding.llParagraph.clicksThrottle {
            showPermissionSheet(3)
        }
        binding.llSelection.clicksThrottle {
            showPermissionSheet(4)
        }

    }

    private fun updatePermissionViews() {
        topPermissionMissing = !AppHelper.canDrawOverlays()
        accessibilityMissing = !AccessibilityUtils.isServiceEnabled()
        // If overlay drawing is refused, the banner shows the overlay text even when accessibility
        // is also off. Example: overlay allowed and accessibility off gives a visible banner with
        // the accessibility text.
        permissionHintVisible = topPermissionMissing || accessibilityMissing
        binding.tvPermission.visibility = if (permissionHintVisible) View.VISIBLE else View.GONE
        if (topPermissionMissing) {
            binding.tvPermission.setText(R.string.home_permission_banner_top)
        } else {
            binding.tvPermission.setText(R.string.home_permission_banner_accessibility)
        }
        // With the feature on and accessibility off, the gesture hint takes the place of the
        // paragraph count row; otherwise the count row shows.
        val showGesture = UsageTracker.isFeatureEnabled() && accessibilityMissing
        binding.tvParagraphPermission.visibility = if (showGesture) View.VISIBLE else View.GONE
        binding.llParagraphCount.visibility = if (showGesture) View.GONE else View.VISIBLE
    }

    fun refreshState() {
        UsageTracker.refreshServiceState()
        // The three rollover calls run before updateCounts, so the counts are read after them.
        UsageTracker.rolloverUsageQuotas()
        UsageTracker.rolloverUsageCounters()
        UsageTracker.rolloverUsageLimits()
        updateCounts()
        updatePermissionViews()
        // The ball's switch follows the ball, also when it was switched on away from this tab.
        ClickHandler(this, 8).invoke(UsageTracker.isServiceActive())
        // Repeats the permission check 850 ms after the synchronous one above, on the view's
        // lifecycle scope, so it stops if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(850)
            updatePermissionViews()
        }
    }

    /**
     * Modes used here are 1 for screenshot, 3 for paragraph and 4 for selection. Only modes 1 to 3
     * log an entry click. Mode 4 gets the "require" source tag.
     */
    private fun showPermissionSheet(mode: Int) {
        PermissionSheet().apply {
            this.mode = mode
            // Runs when the sheet's confirm button is clicked, before the sheet dismisses.
            // Example: mode 3 logs the paragraph click, gets tag "para" and opens guide page 0;
            // only mode 1 opens page 1.
            this.listener = {
                when (mode) {
                    1 -> {
                        EventReporter.logBootFeatureEntryClickScreenshot()
                    }

                    2 -> {
                        EventReporter.logBootFeatureEntryClickSysDialog()
                    }

                    3 -> {
                        EventReporter.logBootFeatureEntryClickParagraph()
                    }
                }
                val source = when (mode) {
                    1 -> "full"
                    2 -> "sys"
                    3 -> "para"
                    else -> "require"
                }
                showPermissionDialog(if (mode == 1) 1 else 0, source)
            }
        }.showSafely(childFragmentManager)
    }

    fun showPermissionDialog(page: Int, source: String) {
        // The overlay flag wins. If neither flag is set, no show event is logged, but the guide
        // still opens.
        if (topPermissionMissing) {
            EventReporter.logEventWithArg("ET_Perm_top_show", source)
        } else if (accessibilityMissing) {
            EventReporter.logEventWithArg("ET_Perm_Accessibility_show", source)
        }
        AccessibilityGuideDialog().apply {
            this.currentPage = page
            // 2 whenever overlay drawing is allowed, including when no permission is missing.
            this.triggerType = if (topPermissionMissing) 1 else 2
            this.source = source
            // DialogClickListener kind 0 calls this. The flags are read when it runs, not when the
            // guide was created.
            this.listener = {
                if (topPermissionMissing) {
                    EventReporter.logEventWithArg("ET_Perm_top_homeGrant", source)
                } else if (accessibilityMissing) {
                    EventReporter.logEventWithArg("ET_Perm_Accessibility_homeGrant", source)
                }
                openAccessibilitySettings(source)
            }
            // Closing the guide refreshes the permission hints and counts.
            this.dismissListener = PermissionDialogDismisser(this@HomeFragment)
        }.showSafely(childFragmentManager)
    }

    private fun updateCounts() {
        // Each label shows the stored int, or 0 for an absent key. PermissionSheet reads the same
        // keys, three per mode.
        binding.tvTranslationCount.text = KvStore.getInt("meBVlVtbeC", 0).toString()
        binding.tvReadAloudCount.text = KvStore.getInt("lGkuGKPMQB", 0).toString()
        binding.tvRewriteCount.text = KvStore.getInt("WxgUYtqUNv", 0).toString()
        binding.tvSelectionCount.text = KvStore.getInt("ssikaGYImT", 0).toString()
        binding.tvScreenshotCount.text = KvStore.getInt("eomILiAHWD", 0).toString()
        binding.tvQuickAskCount.text = KvStore.getInt("kcprxpBhHc", 0).toString()
        binding.tvSysTranslationCount.text = KvStore.getInt("LLnFCKFDgl", 0).toString()
        binding.tvSysReadAloudCount.text = KvStore.getInt("MdWLDbofHn", 0).toString()
        binding.tvSysRewriteCount.text = KvStore.getInt("KUpriPEKqI", 0).toString()
    }

    /** Overlay or accessibility permission flow (SwitchAction kind 0), tagged with [source]. */
    fun openAccessibilitySettings(source: String) {
        SwitchAction(0, this, source).invoke()
    }

    /**
     * The floating ball row and its switch (ClickHandler kind 7): a running ball is switched off;
     * otherwise it is switched on when overlay drawing is allowed, else the permission guide opens.
     * The guide's events are tagged "switch", whatever row [source] names.
     */
    private fun startBubbleService(@Suppress("UNUSED_PARAMETER") source: String) {
        ClickHandler(this, 7).invoke(null)
    }

    /** The permission guide on [page], its events tagged with [source]. */
    fun showPermissionGuide(page: Int, source: String) = showPermissionDialog(page, source)

    /** A screen-translation mode is ready to use: the ball is switched on and slid out of the edge. */
    fun startFloatMode(@Suppress("UNUSED_PARAMETER") mode: Int) {
        // Runs on the fragment's lifecycleScope, not the view's, so it outlives a destroyed view
        // until the fragment itself is destroyed.
        lifecycleScope.launch { clickDelay() }
    }

    /** Counts, permission hints and the ball's switch, after the ball was switched. */
    fun updateFloatSwitch() {
        refreshState()
        ClickHandler(this, 8).invoke(UsageTracker.isServiceActive())
    }

    /**
     * Same as refreshState.
     */
    fun refreshViews() = refreshState()

    fun requireBinding(): HomeFragmentBinding = binding

    /**
     * Both builders return a configured LanguageSelectDialog; they differ only in the side flag.
     */
    private fun SourceSelectorDialog() = languageDialog(true)

    private fun TargetSelectorDialog() = languageDialog(false)

    /**
     * Both current languages are passed in. LanguagePairUpdater is told 0 for the source side or 1
     * for the target side.
     */
    private fun languageDialog(fromSide: Boolean) = LanguageSelectDialog().apply {
        fromSelected = fromSide
        setFromLanguage(sourceLanguage)
        setToLanguage(targetLanguage)
        resultCallback = LanguagePairUpdater(this@HomeFragment, if (fromSide) 0 else 1)
    }

    private fun swapLanguages() = ClickHandler(this, 4).invoke(null)

    fun updateLanguageLabels() {
        // Labels come from the fields, so a change reaches the screen only after the fields are
        // updated.
        val sourceText = LanguageSettings.getLanguageLabel(sourceLanguage)
        val targetText = LanguageSettings.getLanguageLabel(targetLanguage)
        binding.tvLanguageStart.text = sourceText
        binding.tvLanguageEnd.text = targetText
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden tab does not call onResume, so the refresh is repeated here.
        if (!hidden) {
            refreshState()
        }
    }

    override fun onResume() {
        super.onResume()
        // Languages are re-read from LanguageSettings after the refresh, so a pair changed
        // elsewhere shows on return.
        refreshState()
        sourceLanguage = LanguageSettings.getSourceLanguage()
        targetLanguage = LanguageSettings.getTargetLanguage()
        updateLanguageLabels()
    }

}
