/*
 * Runs a conversation translation screen with a start side and an end side, each with a language
 * name, a label, a scrolling text view and speak and voice buttons. inflateBinding builds the view
 * binding by looking up each child by id, and the other methods work on that binding. Taps go to
 * ChatTransClickHandler instances told apart by an index, and translating a turn is handed to
 * ChatTransLoader. Both sides read their languages from LanguageSettings on each call, so a swap
 * shows up once updateLanguageViews or updateLanguageLabels runs. Speech is stopped whenever the
 * screen stops.
 */
package com.easy.all.language.translate.ui.chat

import androidx.viewbinding.ViewBindings
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.AdDisplayController
import app.analytics.EventReporter
import app.analytics.TokenUpdateEvent
import app.binding.ChatTransBinding
import app.chat.ui.ChatTransClickHandler
import app.chat.ui.ChatTransLoader
import kotlinx.coroutines.coroutineScope
import app.chat.ui.ChatEntrySource as FromType
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.widget.AITypeSwitcher
import com.easy.all.language.translate.widget.LoadingView
import app.config.AiConstants
import app.dialog2.BindingActivity as ImageLoadListener
import app.ads2.StatusBarUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import app.floating.DeferredAction
import app.floating.SwitchObserver
import app.language.LanguageSettings
import app.language.SpeechPlayer
import app.wordle.ActivityBackCallback
import app.support.KvStore
import app.support.PromoController
import app.view.ViewBinder

class ChatTransActivity : ImageLoadListener<ChatTransBinding>() {
    /**
     * JvmField exposes these four as plain Java fields; startLanguageName and endLanguageName also
     * back inputLanguage and outputLanguage further down.
     */
    @JvmField
    var inputText: String = ""
    @JvmField
    var outputText: String = ""
    @JvmField
    var startLanguageName: String = ""
    @JvmField
    var endLanguageName: String = ""

    init {
        lazy(DeferredAction(this, 23))
    }

    companion object {
        /**
         * JvmStatic lets speak be called without an instance, and it reads the stored rate and
         * pitch on every call, so a changed setting applies to the next utterance.
         */
        @JvmStatic
        fun speak(src: String, language: String, drawable: Drawable?) {
            // Apply the stored speech rate and pitch before speaking
            SpeechPlayer.tts?.apply {
                // Both values are floored at 0.01, so a stored 0 or a negative value becomes 0.01,
                // while a missing key falls back to 1.0.
                setSpeechRate(maxOf(0.01f, KvStore.getFloat("RXTGRXihnf", 1.0f)))
                setPitch(maxOf(0.01f, KvStore.getFloat("zxMsxkypSj", 1.0f)))
            }
            // Playback is still requested when SpeechPlayer.tts is null; only the rate and pitch
            // step is skipped then.
            SpeechPlayer.play(src,language,drawable)

        }
    }

    override fun inflateBinding(): ChatTransBinding {
        val view = layoutInflater.inflate(2131558433, null, false)
        // id always holds the id being looked up, so when the run block is left early it names the
        // view that was missing.
        var id = 2131362492
        // Look up every required child view; the first missing one ends the lookup with its id
        run {
            // Some views, such as these two Space views, are only checked for presence and are not
            // passed to the binding.
            if ((ViewBindings.findChildViewById(view, id) as Space?) == null) return@run
            id = 2131362493
            if ((ViewBindings.findChildViewById(view, id) as Space?) == null) return@run
            id = 2131362494
            if ((ViewBindings.findChildViewById(view, id) as CardView?) == null) return@run
            id = 2131362496
            if ((ViewBindings.findChildViewById(view, id) as CardView?) == null) return@run
            id = 2131362502
            val expandContent = (ViewBindings.findChildViewById(view, id) as Space?) ?: return@run
            id = 2131362533
            val expandIcon = (ViewBindings.findChildViewById(view, id) as ConstraintLayout?) ?: return@run
            id = 2131362555
            if ((ViewBindings.findChildViewById(view, id) as ConstraintLayout?) == null) return@run
            id = 2131362753
            val adContainer = (ViewBindings.findChildViewById(view, id) as FrameLayout?) ?: return@run
            id = 2131363073
            val ivBack = (ViewBindings.findChildViewById(view, id) as AppCompatImageView?) ?: return@run
            id = 2131363157
            val ivSetting = (ViewBindings.findChildViewById(view, id) as AppCompatImageView?) ?: return@run
            id = 2131363163
            val ivSpeakEnd = (ViewBindings.findChildViewById(view, id) as AppCompatImageView?) ?: return@run
            id = 2131363165
            val ivSpeakStart = (ViewBindings.findChildViewById(view, id) as AppCompatImageView?) ?: return@run
            id = 2131363176
            val ivSwap = (ViewBindings.findChildViewById(view, id) as AppCompatImageView?) ?: return@run
            id = 2131363188
            val ivVoiceEnd = (ViewBindings.findChildViewById(view, id) as AppCompatImageView?) ?: return@run
            id = 2131363189
            val ivVoiceStart = (ViewBindings.findChildViewById(view, id) as AppCompatImageView?) ?: return@run
            id = 2131363228
            val aiTypeSwitcher = (ViewBindings.findChildViewById(view, id) as AITypeSwitcher?) ?: return@run
            id = 2131363297
            val firstLoadingView = (ViewBindings.findChildViewById(view, id) as LoadingView?) ?: return@run
            id = 2131363299
            val secondLoadingView = (ViewBindings.findChildViewById(view, id) as LoadingView?) ?: return@run
            id = 2131364019
            val endLanguageView = (ViewBindings.findChildViewById(view, id) as TextView?) ?: return@run
            id = 2131364020
            val outputView = (ViewBindings.findChildViewById(view, id) as AppCompatTextView?) ?: return@run
            id = 2131364053
            val endLabelView = (ViewBindings.findChildViewById(view, id) as AppCompatTextView?) ?: return@run
            id = 2131364054
            val startLabelView = (ViewBindings.findChildViewById(view, id) as AppCompatTextView?) ?: return@run
            id = 2131364128
            val startLanguageView = (ViewBindings.findChildViewById(view, id) as TextView?) ?: return@run
            id = 2131364129
            val inputView = (ViewBindings.findChildViewById(view, id) as AppCompatTextView?) ?: return@run
            id = 2131364207
            val primaryView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131364221
            val vLanguageEnd = (ViewBindings.findChildViewById(view, id) as FrameLayout?) ?: return@run
            id = 2131364223
            val vLanguageStart = (ViewBindings.findChildViewById(view, id) as FrameLayout?) ?: return@run
            // Reaching here means every lookup succeeded; the root is cast to ConstraintLayout, so
            // a layout with another root type throws ClassCastException.
            val chatBinding = ChatTransBinding(
                view as ConstraintLayout, expandContent,
                expandIcon, adContainer, ivBack, ivSetting, ivSpeakEnd,
                ivSpeakStart, ivSwap, ivVoiceEnd, ivVoiceStart, aiTypeSwitcher,
                firstLoadingView, secondLoadingView, endLanguageView, outputView, endLabelView,
                startLabelView, startLanguageView, inputView, primaryView, vLanguageEnd,
                vLanguageStart
            )
            return chatBinding
        }
        // Reached only when a lookup returned null; that id's resource name goes into the message,
        // so a layout mismatch crashes at inflation.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun observeEvents() {
        // Labels are refreshed before subscribing, so they are current even if no token event ever
        // arrives.
        updateLanguageLabels()

        // The event key is the class name of TokenUpdateEvent, and passing the activity as
        // lifecycle owner ties the subscription to this screen's lifecycle.
        LiveEventBus.get<Any?>(TokenUpdateEvent::class.java.name).observe(this, SwitchObserver(this, 5))
    }


    override fun initializeViews(savedInstanceState: Bundle?) {

        StatusBarUtils.setStatusBarColor(this,getColor(R.color.color_5568b0))
        // The banner ad is placed in adContainer under the placement name "Dialog_banner", with
        // primaryView passed alongside.
        AdDisplayController().attach(this,"Dialog_banner",binding.adContainer,binding.primaryView)

        // A missing intent and a missing extra both count as not coming from the main tab.
        val fromMain = intent?.getBooleanExtra("KEY_MAIN_TAB", false) ?: false
        if(fromMain){
            PromoController.mainTabVisitCount++
        }
        // The back callback gets the same fromMain flag, so back handling can depend on where the
        // screen was opened from.
        onBackPressedDispatcher.addCallback(this, ActivityBackCallback(fromMain,this,4))
        // No event is logged when from_type is absent; when present it must be the exact name of a
        // FromType constant, since valueOf throws IllegalArgumentException otherwise.
        intent?.let { startIntent ->
            (startIntent.getStringExtra("from_type")?.let { FromType.valueOf(it) })?.let {
                EventReporter.logEventWithArg("DT_Conver_trans", it.eventArg)
            }
        }

        // Each view gets its own ChatTransClickHandler, and the second argument, 3 to 11 here and
        // 0 for the model switcher, is what tells the handlers apart.
        ViewBinder.bind(ChatTransClickHandler(this, 3), binding.ivBack)
        // Runs before the swap button's handler is bound, so ivSwap already shows the icon for the
        // stored expand state.
        updateExpandState()
        ViewBinder.bind(ChatTransClickHandler(this, 4), binding.ivSwap)
        ViewBinder.bind(ChatTransClickHandler(this, 5), binding.ivSetting)
        ViewBinder.bind(ChatTransClickHandler(this, 6), binding.vLanguageStart)
        ViewBinder.bind(ChatTransClickHandler(this, 7), binding.vLanguageEnd)
        ViewBinder.bind(ChatTransClickHandler(this, 8), binding.ivSpeakStart)
        ViewBinder.bind(ChatTransClickHandler(this, 9), binding.ivSpeakEnd)
        ViewBinder.bind(ChatTransClickHandler(this, 10), binding.ivVoiceStart)
        ViewBinder.bind(ChatTransClickHandler(this, 11), binding.ivVoiceEnd)

        binding.startLanguageView.text = LanguageSettings.getLanguageName(LanguageSettings.sourceLanguage)

        binding.endLanguageView.text = LanguageSettings.getLanguageName(LanguageSettings.targetLanguage)

        // Scrolling movement lets long input or output text scroll inside its view.
        binding.inputView.movementMethod = ScrollingMovementMethod.getInstance()
        binding.outputView.movementMethod = ScrollingMovementMethod.getInstance()

        // The switcher starts from AiConstants.defaultModel, and onResume refreshes it later.
        binding.aiTypeSwitcher.setup(AiConstants.defaultModel)
        binding.aiTypeSwitcher.onUpdateModel = ChatTransClickHandler(this, 0)

    }

    /**
     * Reads what the output view shows, not the outputText field; an empty view gives "", and null
     * comes back only when the view's text is null.
     */
    fun getOutputText():String?{
        return binding.outputView.text?.toString()
    }

    fun getInputText():String?{
        return binding.inputView.text?.toString()
    }

    /**
     * The stored int defaults to 1, so with no stored value the screen starts expanded: icon
     * rotated 180 degrees, switch-up icon, expandContent visible. Any other value, such as 0,
     * collapses it with rotation 0, the switch-down icon and GONE, which also frees
     * expandContent's space in the layout.
     */
    fun updateExpandState() {
        if (KvStore.getInt("vWXoykIZvL", 1) == 1) {
            binding.expandIcon.rotation = 180f
            binding.ivSwap.setImageResource(R.drawable.ic_switch_up)
            binding.expandContent.visibility = View.VISIBLE
        } else {
            binding.expandIcon.rotation = 0f
            binding.ivSwap.setImageResource(R.drawable.ic_switch_down)
            binding.expandContent.visibility = View.GONE
        }
    }

    fun updateLanguageLabels() {
        // Labels are looked up for the current source and target language on each call, so calling
        // this after a swap shows the new pair.
        binding.startLabelView.text = LanguageSettings.getLanguageLabel(LanguageSettings.sourceLanguage)
        binding.endLabelView.text = LanguageSettings.getLanguageLabel(LanguageSettings.targetLanguage)
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on each resume picks up model changes made while another screen was in front.
        binding.aiTypeSwitcher.refresh()
    }

     override fun onStop() {
        super.onStop()
        // Stopping the shared SpeechPlayer here keeps speech from going on after the screen is no
        // longer visible.
        SpeechPlayer.stop()
    }

    // ================= Names the helpers use =================

    /** The language of the side that spoke last (set when its mic is tapped). */
    var inputLanguage: String
        get() = startLanguageName
        set(value) { startLanguageName = value }

    /** The language that turn is translated into. */
    val outputLanguage: String get() = endLanguageName

    /** The languages the last turn was spoken in (startText) and translated into (endText). */
    var startText: String = ""
    var endText: String = ""

    /** The start side always holds source-language text and the end side target-language text. */
    val sourcePlayLanguage: String get() = LanguageSettings.sourceLanguage
    /**
     * Like sourcePlayLanguage, this is read from LanguageSettings on each access, not cached.
     */
    val targetPlayLanguage: String get() = LanguageSettings.targetLanguage
    /**
     * The play texts come from the views, so they match what is on screen rather than the
     * inputText and outputText fields.
     */
    fun getSourcePlayText(): String? = getInputText()
    fun getTargetPlayText(): String? = getOutputText()

    fun bridge(): ChatTransBinding = binding

    /** Shows the new language names and labels of both sides. */
    fun updateLanguageViews() {
        // These are the same name lookups as in initializeViews, repeated so a language change
        // after start-up is shown.
        binding.startLanguageView.text = LanguageSettings.getLanguageName(LanguageSettings.sourceLanguage)
        binding.endLanguageView.text = LanguageSettings.getLanguageName(LanguageSettings.targetLanguage)
        updateLanguageLabels()
    }

    /**
     * onLanguageChanged and updateChatMode are aliases: one refreshes names and labels, the other
     * re-reads the stored expand state.
     */
    fun onLanguageChanged() = updateLanguageViews()

    fun updateChatMode() = updateExpandState()

    /**
     * Passes the block unchanged to the inherited runWhenResumed.
     */
    fun runAction(block: () -> Unit) = runWhenResumed(block)

    /**
     * Always returns false, so this check never blocks back navigation.
     */
    fun isBackBlocked(): Boolean = false

    /** Translates one recognised turn ([text]) and shows it on both sides. */
    suspend fun translateText(text: String) = coroutineScope { ChatTransLoader(this@ChatTransActivity, text).invoke(this) }

}
