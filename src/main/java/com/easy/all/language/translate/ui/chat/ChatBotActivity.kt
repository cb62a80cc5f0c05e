/*
 * Runs the chat bot screen. It inflates and checks the layout, wires each tappable view to a
 * ChatBotClickHandler chosen by an integer selector, and passes text and language choices to
 * ChatTransViewModel. Results come back through the LiveData observers that onReady registers. The
 * private lastTargetLanguage is the state both lifecycle hooks share: onReady compares it with
 * LanguageSettings.targetLanguage and, when they differ, stores the new value and calls
 * syncLanguage, which pushes the source and target pair into the view model and reloads messages.
 * The companion reveals text with an animation and plays speech after applying the stored rate and
 * pitch.
 */
package com.easy.all.language.translate.ui.chat

import androidx.viewbinding.ViewBindings
import android.view.View
import app.ads.AdDisplayController
import app.analytics.EventReporter
import app.analytics.TokenUpdateEvent
import app.anim.cancelAnimation
import app.dialog2.BindingActivity as BaseActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.chat.ui.ChatBotClickHandler
import app.chat.ui.ChatBotFactory
import app.chat.ui.ChatTransViewModel
import app.chat.ui.ChatEntrySource as FavoriteFailureJob
import app.view.ViewBinder as ClickUtils
import app.floating.AnimationUpdateListener
import app.floating.FunctionObserver
import app.floating.SwitchObserver
import app.support.ExceptionHandlerByKind
import app.support.KvStore
import app.support.PromoController
import app.binding.ChatBotBinding
import app.billing.BackPressHandler
import app.language.CallbackAdapter
import app.language.LanguageSettings
import app.language.SpeechPlayer
import app.chat.ui.InputTextWatcher
import app.chat.ui.ChatMessage
import app.translate.util.ByteStringUtils
import language.LanguageManager
import app.wordle.ActivityBackCallback
import app.core.KeyboardUtils
import android.animation.ValueAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.airbnb.lottie.LottieAnimationView

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Specialises BindingActivity, imported here as BaseActivity, to ChatBotBinding; createBinding,
 * onInit and onReady override its hooks.
 */
class ChatBotActivity : BaseActivity<ChatBotBinding>() {

    private var isSending = false
    private var isInputMode = false
    /**
     * The viewModels delegate obtains the instance through the activity's ViewModelProvider, so
     * the same ChatTransViewModel and its viewModelScope survive configuration changes of this
     * activity.
     */
    val viewModel by viewModels<ChatTransViewModel>()
    /**
     * Starts empty, so the first onReady finds it different from any non-empty target setting and
     * runs syncLanguage. For example, with the setting at "fr" the first onReady stores "fr" and
     * syncs, and later calls while the setting is still "fr" do nothing.
     */
    private var lastTargetLanguage = ""
    /**
     * Built on first access by ChatBotFactory with selector 0; the lazy fields below follow the
     * same pattern with selectors 2, 3 and 5, and the public Lazy wrappers further down read them.
     */
    private val chatAdapter by lazy(ChatBotFactory(this, 0))

    private val speakIcon by lazy(ChatBotFactory(this, 2))

    private val micIcon by lazy(ChatBotFactory(this, 3))

    /**
     * Kotlin's default lazy runs its initializer once, so onDestroy and loadingAnimator both cast
     * this same single instance.
     */
    private val loadingAnim by lazy(ChatBotFactory(this, 5))

    /**
     * Inflates the layout and resolves every required child by ID, nesting each lookup inside the
     * previous success so the first null stops the chain. Several views are only tested for
     * presence and are not passed to ChatBotBinding, but a missing one still fails the whole
     * binding.
     */
    override fun createBinding(): ChatBotBinding {
        // Inflating with a null parent and attachToRoot false returns the layout's root view
        // unattached to any container.
        val rootView = layoutInflater.inflate(2131558431, null, false)
        // Before every lookup this is overwritten with the ID about to be checked, so when control
        // falls through to the throw it names the view that was not found.
        var id = 2131362494
        // Presence check only; the binding keeps no reference to this CardView.
        if (ViewBindings.findChildViewById(rootView, 2131362494) as CardView? != null) {
            id = 2131362496
            val bottomLayout = ViewBindings.findChildViewById(rootView, 2131362496) as CardView?
            if (bottomLayout != null) {
                id = 2131362525
                if (ViewBindings.findChildViewById(rootView, 2131362525) as ConstraintLayout? != null) {
                    id = 2131362537
                    val chatTitleLayout = ViewBindings.findChildViewById(rootView, 2131362537) as ConstraintLayout?
                    if (chatTitleLayout != null) {
                        id = 2131362551
                        val chatTitleWrapper = ViewBindings.findChildViewById(rootView, 2131362551) as ConstraintLayout?
                        if (chatTitleWrapper != null) {
                            id = 2131362555
                            val chatContentLayout = ViewBindings.findChildViewById(rootView, 2131362555) as ConstraintLayout?
                            if (chatContentLayout != null) {
                                id = 2131362709
                                val edtInput = ViewBindings.findChildViewById(rootView, 2131362709) as EditText?
                                if (edtInput != null) {
                                    id = 2131362753
                                    val adContainer = ViewBindings.findChildViewById(rootView, 2131362753) as FrameLayout?
                                    if (adContainer != null) {
                                        id = 2131362759
                                        val fgVoice = ViewBindings.findChildViewById(rootView, 2131362759) as FrameLayout?
                                        if (fgVoice != null) {
                                            id = 2131363073
                                            val ivBack = ViewBindings.findChildViewById(rootView, 2131363073) as AppCompatImageView?
                                            if (ivBack != null) {
                                                id = 2131363125
                                                val ivInputSend = ViewBindings.findChildViewById(rootView, 2131363125) as AppCompatImageView?
                                                if (ivInputSend != null) {
                                                    id = 2131363126
                                                    val ivInputSwitch = ViewBindings.findChildViewById(rootView, 2131363126) as AppCompatImageView?
                                                    if (ivInputSwitch != null) {
                                                        id = 2131363127
                                                        val ivInputTip = ViewBindings.findChildViewById(rootView, 2131363127) as AppCompatImageView?
                                                        if (ivInputTip != null) {
                                                            id = 2131363128
                                                            val ivLogo = ViewBindings.findChildViewById(rootView, 2131363128) as AppCompatImageView?
                                                            if (ivLogo != null) {
                                                                id = 2131363157
                                                                val ivSetting = ViewBindings.findChildViewById(rootView, 2131363157) as AppCompatImageView?
                                                                if (ivSetting != null) {
                                                                    id = 2131363164
                                                                    val ivSpeakMic = ViewBindings.findChildViewById(rootView, 2131363164) as AppCompatImageView?
                                                                    if (ivSpeakMic != null) {
                                                                        id = 2131363166
                                                                        val ivSpeakSwitch = ViewBindings.findChildViewById(rootView, 2131363166) as AppCompatImageView?
                                                                        if (ivSpeakSwitch != null) {
                                                                            id = 2131363167
                                                                            val ivSpeakTip = ViewBindings.findChildViewById(rootView, 2131363167) as AppCompatImageView?
                                                                            if (ivSpeakTip != null) {
                                                                                id = 2131363168
                                                                                val ivSpeaking = ViewBindings.findChildViewById(rootView, 2131363168) as AppCompatImageView?
                                                                                if (ivSpeaking != null) {
                                                                                    id = 2131363178
                                                                                    val ivTipTrans = ViewBindings.findChildViewById(rootView, 2131363178) as AppCompatImageView?
                                                                                    if (ivTipTrans != null) {
                                                                                        id = 2131363179
                                                                                        val ivTipVoice = ViewBindings.findChildViewById(rootView, 2131363179) as AppCompatImageView?
                                                                                        if (ivTipVoice != null) {
                                                                                            id = 2131363182
                                                                                            val ivTrans = ViewBindings.findChildViewById(rootView, 2131363182) as AppCompatImageView?
                                                                                            if (ivTrans != null) {
                                                                                                id = 2131363187
                                                                                                val ivVoice = ViewBindings.findChildViewById(rootView, 2131363187) as AppCompatImageView?
                                                                                                if (ivVoice != null) {
                                                                                                    id = 2131363254
                                                                                                    // Another presence-only check: this LinearLayout,
                                                                                                    // the one a few lookups later, the Lottie view, one
                                                                                                    // text view and the last TextView are required but
                                                                                                    // not handed to the binding.
                                                                                                    if (ViewBindings.findChildViewById(rootView, 2131363254) as LinearLayout? != null) {
                                                                                                        id = 2131363281
                                                                                                        val llSpeakResult = ViewBindings.findChildViewById(rootView, 2131363281) as LinearLayout?
                                                                                                        if (llSpeakResult != null) {
                                                                                                            id = 2131363282
                                                                                                            if (ViewBindings.findChildViewById(rootView, 2131363282) as LinearLayout? != null) {
                                                                                                                id = 2131363302
                                                                                                                if (ViewBindings.findChildViewById(rootView, 2131363302) as LottieAnimationView? != null) {
                                                                                                                    id = 2131364020
                                                                                                                    val tvResult = ViewBindings.findChildViewById(rootView, 2131364020) as AppCompatTextView?
                                                                                                                    if (tvResult != null) {
                                                                                                                        id = 2131364021
                                                                                                                        if (ViewBindings.findChildViewById(rootView, 2131364021) as AppCompatTextView? != null) {
                                                                                                                            id = 2131364049
                                                                                                                            val tvLang = ViewBindings.findChildViewById(rootView, 2131364049) as TextView?
                                                                                                                            if (tvLang != null) {
                                                                                                                                id = 2131364057
                                                                                                                                val tvSpeakText = ViewBindings.findChildViewById(rootView, 2131364057) as AppCompatTextView?
                                                                                                                                if (tvSpeakText != null) {
                                                                                                                                    id = 2131364128
                                                                                                                                    val tvTips = ViewBindings.findChildViewById(rootView, 2131364128) as TextView?
                                                                                                                                    if (tvTips != null) {
                                                                                                                                        id = 2131364129
                                                                                                                                        val tvChat = ViewBindings.findChildViewById(rootView, 2131364129) as AppCompatTextView?
                                                                                                                                        if (tvChat != null) {
                                                                                                                                            id = 2131364159
                                                                                                                                            val tvTitle = ViewBindings.findChildViewById(rootView, 2131364159) as TextView?
                                                                                                                                            if (tvTitle != null) {
                                                                                                                                                id = 2131364161
                                                                                                                                                if (ViewBindings.findChildViewById(rootView, 2131364161) as TextView? != null) {
                                                                                                                                                    id = 2131364207
                                                                                                                                                    // The final lookup uses the untyped View form, so a
                                                                                                                                                    // view of any class with this ID satisfies it. It
                                                                                                                                                    // becomes primaryView, which onInit passes to the ad
                                                                                                                                                    // controller.
                                                                                                                                                    val primaryView = ViewBindings.findChildViewById<View>(rootView, 2131364207)
                                                                                                                                                    if (primaryView != null) {
                                                                                                                                                        // The root is cast only after every child is found;
                                                                                                                                                        // a layout whose root is not a ConstraintLayout
                                                                                                                                                        // fails here with ClassCastException rather than the
                                                                                                                                                        // missing-view message.
                                                                                                                                                        return ChatBotBinding(
                                                                                                                                                            rootView as ConstraintLayout,
                                                                                                                                                            bottomLayout,
                                                                                                                                                            chatTitleLayout,
                                                                                                                                                            chatTitleWrapper,
                                                                                                                                                            chatContentLayout,
                                                                                                                                                            edtInput,
                                                                                                                                                            adContainer,
                                                                                                                                                            fgVoice,
                                                                                                                                                            ivBack,
                                                                                                                                                            ivInputSend,
                                                                                                                                                            ivInputSwitch,
                                                                                                                                                            ivInputTip,
                                                                                                                                                            ivLogo,
                                                                                                                                                            ivSetting,
                                                                                                                                                            ivSpeakMic,
                                                                                                                                                            ivSpeakSwitch,
                                                                                                                                                            ivSpeakTip,
                                                                                                                                                            ivSpeaking,
                                                                                                                                                            ivTipTrans,
                                                                                                                                                            ivTipVoice,
                                                                                                                                                            ivTrans,
                                                                                                                                                            ivVoice,
                                                                                                                                                            llSpeakResult,
                                                                                                                                                            tvResult,
                                                                                                                                                            tvLang,
                                                                                                                                                            tvSpeakText,
                                                                                                                                                            tvTips,
                                                                                                                                                            tvChat,
                                                                                                                                                            tvTitle,
                                                                                                                                                            primaryView
                                                                                                                                                        )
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the last assigned ID
        // into its package:type/entry name for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                rootView.resources.getResourceName(id)
            )
        )
    }

    /**
     * Sets up analytics, the banner ad, back handling, click and text listeners, insets and
     * scrolling, then starts loading history; no LiveData observer is registered here, onReady
     * adds them.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        EventReporter.logEvent2("DT_Bot_page_enter", null)
        // The banner is placed in adContainer with the guide disabled, and primaryView is passed
        // as the view tied to dismissWhenReady.
        AdDisplayController().attach(
            activity = this,
            exchangeScene = "Bot_banner",
            adContainer = binding.adContainer,
            enableGuide = false,
            dismissWhenReady = binding.primaryView,
        )
        // This is true only when the intent exists and carries KEY_MAIN_TAB set to true; a missing
        // intent or extra gives false.
        val m = if (intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true) true else false
        // Each main-tab entry increments the shared PromoController.showCount, so opening this
        // screen twice from the main tab adds 2.
        if (m) PromoController.showCount++
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(m, this, 2))
        // The extra goes through the enum's valueOf, which throws IllegalArgumentException for any
        // string that is not exactly a constant name. A missing extra yields null because let
        // receives the nullable value and tests it inside.
        val type: FavoriteFailureJob? =
            intent?.getStringExtra("from_type").let {
                if (it == null) null else FavoriteFailureJob.valueOf(
                    it
                )
            }
        // Only a parsed entry source is reported, with its eventValue as the argument.
        if (type != null) {
            EventReporter.logEventWithArg("DT_Bot_trans", type.eventValue)
        }
        // This is registered after ActivityBackCallback, and OnBackPressedDispatcher consults
        // enabled callbacks newest first, so BackPressHandler gets each back press before
        // ActivityBackCallback whenever it is enabled.
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 3))
        // Each click target gets its own ChatBotClickHandler, and the integer picks the action.
        // The selectors used for clicks are 0 to 8 and 17 to 20, while onReady passes 9 to 16 to
        // its observers.
        ClickUtils.setOnClick(ChatBotClickHandler(this, 17), binding.ivBack)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 0), binding.ivSetting)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 1), binding.tvLang)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 2), binding.ivVoice)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 3), binding.ivTrans)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 4), binding.ivTipVoice)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 5), binding.ivTipTrans)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 6), binding.ivSpeakMic)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 7), binding.ivSpeakSwitch)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 8), binding.ivInputSwitch)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 18), binding.ivSpeakTip)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 19), binding.ivInputTip)

        ClickUtils.setOnClick(ChatBotClickHandler(this, 20), binding.ivInputSend)

        // Edits in edtInput go to InputTextWatcher with selector 1.
        binding.edtInput.addTextChangedListener(InputTextWatcher(this, 1))

        // Insets changes on the window are routed through KeyboardUtils to CallbackAdapter with
        // selector 24.
        KeyboardUtils.setInsetsListener(window, CallbackAdapter(this, 24))

        // ScrollingMovementMethod lets the TextView scroll its own text once it exceeds the view's
        // height, without a surrounding ScrollView.
        binding.tvChat.movementMethod = ScrollingMovementMethod.getInstance()

        // onReady assigns LinkMovementMethod to this same view. A TextView holds one movement
        // method, so the last assignment wins, and because LinkMovementMethod extends
        // ScrollingMovementMethod, scrolling is kept either way.
        binding.tvResult.movementMethod = ScrollingMovementMethod.getInstance()

        // lifecycleScope is cancelled when the activity is destroyed, so the coroutine running
        // loadHistory ends with the screen, unlike the viewModelScope work in sendMessage and
        // syncLanguage.
        lifecycleScope.launch {
            viewModel.loadHistory()
        }
    }

    /**
     * Re-syncs languages when the setting has moved away from the cached value, then subscribes
     * the screen to TokenUpdateEvent and to the view model's streams. Every observer is bound to
     * this activity as LifecycleOwner, so delivery pauses while it is stopped and ends on destroy.
     */
    override fun onReady() {
        val lastLanguage = lastTargetLanguage
        val currentLanguage = LanguageSettings.targetLanguage
        // For example, a cached "" and a setting of "es" differ, so the cache becomes "es" before
        // syncLanguage runs. That order matters because syncLanguage labels tvLang from the cached
        // value.
        if (lastLanguage != currentLanguage) {
            lastTargetLanguage = LanguageSettings.targetLanguage
            syncLanguage()
        }
        // Token updates are posted on LiveEventBus under the event class's name; SwitchObserver
        // with selector 3 handles them for this screen.
        LiveEventBus.get<Any?>(TokenUpdateEvent::class.java.name)
            .observe(this, SwitchObserver(this, 3))
        // Each stream feeds a FunctionObserver wrapping ChatBotClickHandler, with selectors 9 to
        // 16 in this order: textEvent, loadingState, resultText, sourceLanguageState, errorState,
        // isSpeaking, speakEvent, finishEvent.
        viewModel.textEvent.observe(this, FunctionObserver(3, ChatBotClickHandler(this, 9)))
        binding.tvResult.movementMethod = LinkMovementMethod.getInstance()
        viewModel.loadingState.observe(this, FunctionObserver(3, ChatBotClickHandler(this, 10)))
        viewModel.resultText.observe(this, FunctionObserver(3, ChatBotClickHandler(this, 11)))
        viewModel.sourceLanguageState.observe(this, FunctionObserver(3, ChatBotClickHandler(this, 12)))
        viewModel.errorState.observe(this, FunctionObserver(3, ChatBotClickHandler(this, 13)))
        // isReplying reads this same LiveData directly, so that property and this observer see one
        // value.
        viewModel.isSpeaking.observe(this, FunctionObserver(3, ChatBotClickHandler(this, 14)))
        viewModel.speakEvent.observe(this, FunctionObserver(3, ChatBotClickHandler(this, 15)))
        viewModel.finishEvent.observe(this, FunctionObserver(3, ChatBotClickHandler(this, 16)))
    }

    /**
     * Hands the text to the view model without touching views. requestReply runs on Dispatchers.IO
     * inside viewModelScope, so the request continues across activity recreation and ends only
     * when the view model is cleared. The reply reaches the screen through the observers set in
     * onReady, not through a return value.
     */
    fun sendMessage(
        text: String,
    ) {
        val model = viewModel
        model.viewModelScope.launch(Dispatchers.IO) {
            model.requestReply(text)
        }
    }

    /**
     * Refreshes the language label, then pushes the saved source language and the current target
     * into the view model and reloads messages, but only when at least one of the pair changed.
     */
    private fun syncLanguage() {
        // The label comes from the cached lastTargetLanguage, not the setting, so a caller that
        // wants label and view model to agree must update the cache first; onReady does.
        binding.tvLang.text =
                LanguageSettings.getLanguageLabel(lastTargetLanguage)
        val model = viewModel
        // Map.getValue throws NoSuchElementException if the saved key is absent from
        // SUPPORTED_LANGUAGES. The view model receives that entry's translateId, not the key
        // itself.
        val sourceLanguage =
                LanguageManager.SUPPORTED_LANGUAGES.getValue(LanguageManager.getSavedLanguageKey()).translateId
        val targetLanguage =
                LanguageSettings.targetLanguage
        // For example, if the view model holds "en" and "fr" and the settings still give "en" and
        // "fr", nothing is logged or reloaded; changing only the target to "de" gets past this
        // check.
        if (model.sourceLanguage == sourceLanguage &&
            model.targetLanguage == targetLanguage
        ) {
            return
        }
        // A view model whose target is still empty gets its first pair without a change event;
        // each later change logs "select".
        if (model.targetLanguage.isNotEmpty()) {
            EventReporter.logEventWithArg(
                "DT_Bot_change_lang",
                "select"
            )
        }
        // Both fields are written before the reload is launched, so reloadMessages reads the new
        // pair.
        model.sourceLanguage = sourceLanguage
        model.targetLanguage = targetLanguage
        // The reload runs on the main thread within viewModelScope, so it can outlive this
        // activity but not the view model.
        val dispatcher = Dispatchers.Main
        // Attach the fallback exception handler unless the context already carries one
        model.viewModelScope.launch(
            if (dispatcher[CoroutineExceptionHandler] == null) {
                dispatcher + ExceptionHandlerByKind(CoroutineExceptionHandler, 0)
            } else {
                dispatcher
            },
            CoroutineStart.DEFAULT
        ) {
            model.reloadMessages()
        }
    }

    /**
     * The loading animator is handled before super.onDestroy, while the views still exist. Reading
     * loadingAnim here builds it through ChatBotFactory if nothing has used it yet.
     */
    override fun onDestroy() {
        (loadingAnim as ValueAnimator).cancelAnimation()
        super.onDestroy()
    }

    /**
     * SpeechPlayer.stop is called on every stop, so speech started from this screen is told to
     * stop whenever the screen leaves the foreground, not only on destroy.
     */
    override fun onStop() {
        super.onStop()
        SpeechPlayer.stop()
    }

    // ================= Names the helpers use =================

    /** The language the user practises: questions are spoken in it and the picker starts on it. */
    var targetLanguage: String
        get() = lastTargetLanguage
        set(value) { lastTargetLanguage = value }
    /**
     * Read-only view of the same cached value that targetLanguage gets and sets, so both change
     * together.
     */
    val languageCode: String get() = lastTargetLanguage

    /** Set once the voice dialog has been opened; the idle prompt then stops. */
    var voiceInputShown = false
    /** Cleared when the voice dialog returns, is cancelled or fails. */
    var isListening = false
    /** The bot's message last shown, compared with the next one. */
    var lastMessage: ChatMessage? = null
    /**
     * While true, shouldSkipGuide returns true whatever the activity's state.
     */
    var arrowShowing = false

    val endHintText: Lazy<CharSequence> = lazy { chatAdapter as CharSequence }
    /**
     * Each wrapper casts its delegated field on the first read of value and shares that field's
     * single instance, so loadingAnimator.value is the same animator onDestroy handles.
     */
    val loadingAnimator: Lazy<ValueAnimator> = lazy { loadingAnim as ValueAnimator }
    /**
     * The cast reads micIcon, so the first read of value also triggers that field's ChatBotFactory
     * initializer.
     */
    val promptAnimator: Lazy<ValueAnimator> = lazy { micIcon as ValueAnimator }
    /**
     * Exposes the value without a cast, so callers get it as Any?.
     */
    val arrowBinding: Lazy<Any?> = lazy { speakIcon }
    /** The layout has no stop button: back while a reply runs taps the root, which does nothing. */
    val stopBinding: Lazy<ChatBotBinding> = lazy { binding }

    /** A reply is being waited for. */
    val isReplying: Boolean get() = viewModel.isSpeaking.value == true

    /**
     * Exposes syncLanguage to helpers; when the view model already holds the current pair, the
     * call only refreshes the label.
     */
    fun updateLanguageViews() = syncLanguage()
    /**
     * Either condition alone is enough to skip the guide.
     */
    fun shouldSkipGuide(): Boolean = arrowShowing || isActivityGone()
    /**
     * Always false in this class, so helpers never treat back as blocked here.
     */
    fun isBackBlocked(): Boolean = false
    /**
     * Same path as sendMessage; empty or repeated text is passed to requestReply unchanged.
     */
    fun sendText(text: String) = sendMessage(text)

    companion object {
        const val DEFAULT_MODE = 0

        // Cancels any animator stored earlier on the view's tag, then starts a 2-second
        // ValueAnimator from 0 to the text's length and stores it under the same tag, so the next
        // call on that view can cancel it. For example, "Hello" animates 0 to 5, and
        // ValueAnimator's default accelerate-decelerate interpolator makes the steps faster in the
        // middle than at the ends. An empty text runs 0 to 0 for the full 2 seconds.
        fun animateText(
            view: AppCompatTextView,
            targetText: String,
        ) {
            (view.getTag(2131361908) as? ValueAnimator)?.cancelAnimation()
            ValueAnimator.ofInt(0, targetText.length).apply {
                duration = 2000L
                addUpdateListener(AnimationUpdateListener(3, view, targetText))
                // The tag is set before start, so it already points at this animator when the
                // first frame is delivered.
                view.setTag(2131361908, this)
                this.start()
            }
        }

        // Applies the stored speech rate and pitch to the shared TextToSpeech when one exists,
        // then plays the text. play is called even when textToSpeech is null, which leaves that
        // case to SpeechPlayer.
        private fun speak(str: String, lang: String, drawable: AnimationDrawable?) {
            val speechPlayerInstance = SpeechPlayer.textToSpeech
            if (speechPlayerInstance != null) {
                // A missing value defaults to 1.0, normal speed. The max with 0.01 turns a stored
                // 0 or negative value into 0.01, while 1.5 passes unchanged.
                val speechRate = KvStore.getFloat("RXTGRXihnf", 1.0f)
                speechPlayerInstance.setSpeechRate(
                    Math.max(0.01f, speechRate)
                )
                // Pitch gets the same 1.0 default and the same 0.01 floor.
                val textToSpeechPitch = KvStore.getFloat("zxMsxkypSj", 1.0f)
                speechPlayerInstance.setPitch(
                    Math.max(0.01f, textToSpeechPitch)
                )
            }
            SpeechPlayer.play(str, lang, drawable)
        }

        // Public entry to the private speak; @JvmStatic also exposes it as a static method to Java
        // callers.
        @JvmStatic
        fun playText(text: String, lang: String, drawable: AnimationDrawable?) = speak(text, lang, drawable)

        /** Opens the chat bot; bit 4 of [mask] takes the default for [mainTab] (false). */
        @JvmStatic
        fun start(context: android.content.Context, mask: Int, mainTab: Boolean) =
            ByteStringUtils.startChatBot(context, mask, mainTab)
    }
}
