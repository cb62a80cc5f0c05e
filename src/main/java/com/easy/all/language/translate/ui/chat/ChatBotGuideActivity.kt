/*
 * Shows a two-step introduction to the chat bot. It inflates and checks its layout, wires the
 * confirm and language buttons to GuideClickAction, and fills the tip text with the target
 * language highlighted once the guide is on step 2. The private toLang caches the language last
 * seen: updateIntroText compares it with LanguageSettings.targetLanguage, logs a change only after
 * the first assignment, and rebuilds the tip only when stage is 2. onReady refreshes the text and
 * subscribes to TokenUpdateEvent, and onCreate installs a window-insets listener on the root.
 */
package com.easy.all.language.translate.ui.chat

import androidx.viewbinding.ViewBindings
import app.analytics.EventReporter
import app.analytics.TokenUpdateEvent
import app.dialog2.BindingActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.chat.ui.GuideClickAction
import app.view.ViewBinder as ClickUtils
import app.floating.SwitchObserver
import databinding.ChatBotGuideBinding
import app.language.CallbackAdapter
import app.language.LanguageSettings
import app.wordle.ActivityBackCallback
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat

class ChatBotGuideActivity : BindingActivity<ChatBotGuideBinding>() {

    /**
     * Starts at 1; updateIntroText writes tvTips only when this is 2.
     */
    private var stage = 1
    /**
     * Declared lateinit so that updateIntroText can use isInitialized to tell a first call from a
     * language change.
     */
    private lateinit var toLang: String

    /**
     * Returns false to the base class; back presses here go to the ActivityBackCallback registered
     * in onInit.
     */
    override fun isCustomBackEnabled() = false

    /**
     * Resolves each required view in nested order, as ChatBotActivity.createBinding does. id names
     * the view being checked, so the exception reports the first one not found, and the
     * LinearLayout is checked but not kept.
     */
    override fun createBinding(): ChatBotGuideBinding {
        val rootView = layoutInflater.inflate(2131558432, null, false)
        var id = 2131362450
        val btnConfirm = ViewBindings.findChildViewById(rootView, 2131362450) as TextView?
        if (btnConfirm != null) {
            id = 2131362456
            val btnLang = ViewBindings.findChildViewById(rootView, 2131362456) as TextView?
            if (btnLang != null) {
                id = 2131363227
                if (ViewBindings.findChildViewById(rootView, 2131363227) as LinearLayout? != null) {
                    id = 2131363787
                    val scrollView = ViewBindings.findChildViewById(rootView, 2131363787) as ScrollView?
                    if (scrollView != null) {
                        id = 2131364149
                        val tvTips = ViewBindings.findChildViewById(rootView, 2131364149) as TextView?
                        if (tvTips != null) {
                            id = 2131364161
                            val tvTitle = ViewBindings.findChildViewById(rootView, 2131364161) as TextView?
                            if (tvTitle != null) {
                                return ChatBotGuideBinding(
                                    rootView as ConstraintLayout,
                                    btnConfirm,
                                    btnLang,
                                    scrollView,
                                    tvTips,
                                    tvTitle
                                )
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id)
            )
        )
    }

    override fun onInit(savedInstanceState: Bundle?) {
        EventReporter.logEvent2("DT_Bot_intro", null)
        // Same KEY_MAIN_TAB test as the chat screen; a missing intent or extra gives false.
        val m = intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true
        onBackPressedDispatcher.addCallback(
            this,
            ActivityBackCallback(m, this, 3)
        )
        // GuideClickAction selector 0 serves the confirm button and 1 the language button.
        ClickUtils.setOnClick(GuideClickAction(this, 0), binding.btnConfirm)

        ClickUtils.setOnClick(GuideClickAction(this, 1), binding.btnLang)
    }

    override fun onReady() {
        updateIntroText()
        LiveEventBus.get<Any?>(TokenUpdateEvent::class.java.name)
            .observe(this, SwitchObserver(this, 4))
    }

    private fun updateIntroText() {
        val initialized = this::toLang.isInitialized
        // For example, a first call with the setting at "ja" stores "ja" without an event; a later
        // call after the setting became "ko" logs "intro" and stores "ko".
        if (!initialized || toLang != LanguageSettings.targetLanguage) {
            // The first assignment is not reported as a language change
            if (initialized) {
                EventReporter.logEventWithArg(
                    "DT_Bot_change_lang",
                    "intro"
                )
            }
            toLang = LanguageSettings.targetLanguage
        }
        val lang = LanguageSettings.getLanguageLabel(toLang)
        // On step 1 the method returns here with the label computed but unused, leaving tvTips as
        // the layout or an earlier call set it.
        if (stage != 2) return
        val builder = SpannableStringBuilder()
        // The string resource is formatted with the label, and that same label is then highlighted
        // inside the built text.
        builder.append(getString(2131951649, lang))
        app.span.Spans.highlight(
            builder,
            lang,
            0,
            getColor(2131099784),
            null,
            54
        )
        // SpannedString copies the builder into immutable spanned text for the view.
        binding.tvTips.text = SpannedString(builder)
    }

    // ================= Names the helpers use =================

    /** The guide's step (1, then 2 once "next" was pressed). */
    var step: Int
        get() = stage
        set(value) { stage = value }

    /** The language the change event reported; the intro text reads the setting itself. */
    var targetLanguage: String = ""

    /** Step 2 shows the tip that names the target language. */
    fun showSecondStep() = updateIntroText()
    /**
     * Makes the same call as showSecondStep. Neither one changes stage, so a caller must set step
     * to 2 first for the tip to appear.
     */
    fun updateLanguageViews() = updateIntroText()
    /**
     * Always false, so helpers never treat back as blocked on this screen.
     */
    fun isBackBlocked(): Boolean = false

    /**
     * After the base onCreate, routes window insets for the root view through CallbackAdapter
     * selector 25. ViewCompat makes that listener replace the view's own insets handling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            CallbackAdapter(this, 25),
        )
    }
}
