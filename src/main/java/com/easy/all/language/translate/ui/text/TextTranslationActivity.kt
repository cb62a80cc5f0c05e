/*
 * Runs a text translation screen. The user types or receives text, picks a source and target
 * language, and starts a translation; the view model sends the result back through LiveData into
 * the output view. An integer mode acts as a state machine: setMode rewrites the visibility,
 * height and enabled state of the input card, bottom bar and icons for 0 (empty), 1 (typing), 2
 * (translating) and 3 (result). The language pair lives in fromLang and toLang, seeded from
 * LanguageSettings and overridden by intent extras in handleIntent. Translation and voice input
 * both run inside a PromoController.showWithFallback callback. A camera controller listener is
 * registered on the main thread in initView and unregistered in onDestroy.
 */
package com.easy.all.language.translate.ui.text

import app.ads.AdDisplayController
import app.config.AiConstants
import analytics.AppEvent
import app.analytics.EventReporter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.doOnLayout
import app.wordle.ActivityBackCallback
import app.dialog2.BindingActivity as BaseActivity
import camera.CameraCallbackRunnable
import camera.CameraControllerHolder
import app.view.ViewBinder
import com.easy.all.language.translate.R
import com.jeremyliao.liveeventbus.LiveEventBus
import app.binding.TextTranslationBinding
import focus.FocusChangeListener
import insets.SystemBarsListener
import app.core.KeyboardUtils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.language.LanguageModels
import app.language.LanguageSettings
import app.language.SpeechPlayer
import app.language.TranslateResultCallback
import listener.CameraListener
import app.support.PromoController
import thread.ThreadUtils
import translation.InputTextWatcher
import translation.KeyboardLayoutListener
import translation.SpanMovementMethod
import translation.TextTranslationViewModel
import translation.TranslateState
import app.ui.popup2.TranslationMode
import app.util2.CompatUtils

/**
 * Several helpers created in initView receive this activity itself: the text watcher, the focus,
 * layout and insets listeners, and the translate result callback.
 */
class TextTranslationActivity : BaseActivity<TextTranslationBinding>() {

    companion object {
        /**
         * Empty-state mode; initView and the new-translation button pass it to setMode, which
         * clears the input, the output and pendingText.
         */
        const val defaultMode = 0
        const val DEFAULT_MODE = defaultMode
    }

    // ==================== 1. 成员变量定义 ====================
    var isHintMode = false

    /**
     * Null until initView attaches it to adContainer and adAnchor under the "Txt_banner" key, so
     * every use goes through ?.; both input-clearing methods ask it to refresh.
     */
    var bannerAd: AdDisplayController? = null
    /**
     * Each setMode branch except mode 3 resets this to null; mode 3 leaves whatever value it held.
     */
    var pendingText: String? = null
    /**
     * Passed as hasText to updateViewVisibility when mode 1 is entered; it chooses the small or
     * the big translate button, or the microphone or the camera layout.
     */
    var hasInputText = false
    var isVoiceInput = false
    var isDetecting = false
    /**
     * Parsed from the KEY_FROM extra with TranslationMode.valueOf; stays null when the extra is
     * absent. An unknown name makes valueOf throw IllegalArgumentException.
     */
    var fromSource: TranslationMode? = null


    /**
     * Scoped to this activity through viewModels(), so it outlives configuration changes; its
     * translatedText LiveData is observed in initView.
     */
    val viewModel by viewModels<TextTranslationViewModel>()

    /**
     * Converted to pixels once, when the activity is constructed; mode 1 applies this 60 dp margin
     * to the bottom bar, while mode 2 uses 32 dp instead.
     */
    val bottomMarginPx = CompatUtils.dpToPixels(60).toInt()
    val dividerMarginPx = CompatUtils.dpToPixels(1).toInt()

    // 语言状态
    var fromLang = LanguageSettings.getSourceLanguage()
    /**
     * Like fromLang, this starts from the saved pair. handleIntent overwrites it from its extra,
     * or resets it to the saved value when the extra is missing. The swap button exchanges the two
     * in memory only.
     */
    var toLang = LanguageSettings.getTargetLanguage()
    /**
     * handleIntent clears this when either language differs from the saved pair, or when the
     * screen was opened from HISTORY.
     */
    var isDefaultLang = true

    // 模式状态机
    @set:JvmName("assignMode")
    var mode = 1
    var translateState = TranslateState.NULL

    /**
     * Wrapped in a CameraCallbackRunnable with the controller and posted to the main thread: with
     * 0 in initView and with 1 in onDestroy.
     */
    val connectivityListener = CameraListener(this, 1)

    // ==================== 2. BaseActivity 生命周期与初始化 ====================

    override fun setupExtras() {
    }

    override fun createViewBinding() = TextTranslationBinding.inflate(layoutInflater)

    override fun initView(savedInstanceState: Bundle?) {
        // Comparing with == true makes a null intent or a missing extra count as false.
        val isMainTab = intent?.getBooleanExtra("KEY_MAIN_TAB", false) == true
        if (isMainTab) {
            PromoController.showCount++
        }

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(
            this,
            ActivityBackCallback(this, isMainTab, 13)
        )

        bannerAd = AdDisplayController().apply {
            attach(this@TextTranslationActivity, false, "Txt_banner", binding.adContainer, binding.adAnchor)
        }
        // Runs before the text watcher is attached further down, so the setText("") inside mode 0
        // does not reach InputTextWatcher during setup.
        setMode(defaultMode)

        // Any AppEvent posted on the bus under that class name closes this screen while it is at
        // least started.
        LiveEventBus.get<AppEvent>(AppEvent::class.java.name).observe(this) {
            finish()
        }

        ViewBinder.onClick({ finish() }, binding.ivBack)
        ViewBinder.onClick({ HistoryManager.toCollection() }, binding.ivCollect)
        ViewBinder.onClick({ (ActivityNavHandler.openLanguageSelectorForResult(ActivityRouter.txtFrom)) }, binding.llSrc)
        ViewBinder.onClick({ (ActivityNavHandler.openLanguageSelectorForResult(ActivityRouter.txtTo)) }, binding.llDst)
        // Both microphone views use the "txt_1" tag; a launch with KEY_TO_VOICE uses "txt_2"
        // instead.
        ViewBinder.onClick({ requestVoiceTranslation("txt_1") }, binding.ivMicrophoneSmall)
        ViewBinder.onClick({ requestVoiceTranslation("txt_1") }, binding.flMicrophone)
        ViewBinder.onClick({ binding.etInput.text.toString().copy(this@TextTranslationActivity) }, binding.ivCopy)
        ViewBinder.onClick({ binding.tvOutput.text.toString().copy(this@TextTranslationActivity) }, binding.ivDstCopy)
        ViewBinder.onClick({ SpeechPlayer.speak(binding.etInput.text.toString(), fromLang, binding.ivVoice.drawable) }, binding.ivVoice)
        ViewBinder.onClick({ SpeechPlayer.speak(binding.tvOutput.text.toString(), toLang, binding.ivDstVoice.drawable) }, binding.ivDstVoice)
        // Clears and refocuses the input without calling setMode, so the current mode and its
        // layout stay as they are.
        ViewBinder.onClick({ resetInputText() }, binding.ivDelete)
        ViewBinder.onClick({ binding.etInput.requestFocus() }, binding.cvSrc)

        binding.etInput.onFocusChangeListener = FocusChangeListener(this, 2)
        binding.etInput.addTextChangedListener(InputTextWatcher(this))

        ViewBinder.onClick({ ActivityNavHandler.openCameraTranslator(canToHome = false) }, binding.ivCameraSmall)

        // The two buttons differ only in the action tag. updateViewVisibility shows the small one
        // when hasText is true and the big one otherwise.
        ViewBinder.onClick({ translateStartText("txt1") }, binding.tvTranslate)
        ViewBinder.onClick({ translateStartText("txt2") }, binding.tvBigTranslate)
        ViewBinder.onClick({ setMode(defaultMode) }, binding.llNewTranslate)
        ViewBinder.onClick({
            // 交换源语言与目标语言
            val from = fromLang
            fromLang = toLang
            toLang = from
            updateLanguageLabels()
        }, binding.ivSwap)

        // LiveData redelivers the latest value each time the activity becomes active. A null
        // result is shown as empty text. In mode 2 the result also toggles icons: an empty result
        // shows tvOffline and hides the small microphone, the destination copy icon and the
        // destination voice icon; a non-empty one does the reverse. In other modes only tvOutput
        // changes.
        viewModel.translatedText.observe(this) { translatedText ->
            binding.tvOutput.visibility = View.VISIBLE
            val safeText = translatedText ?: ""
            if (mode == 2) {
                binding.tvOffline.visibility = if (safeText.isNotEmpty()) View.GONE else View.VISIBLE
                binding.ivMicrophoneSmall.visibility = if (safeText.isEmpty()) View.GONE else View.VISIBLE
                binding.ivDstCopy.visibility = if (safeText.isEmpty()) View.GONE else View.VISIBLE
                binding.ivDstVoice.visibility = if (safeText.isEmpty()) View.GONE else View.VISIBLE
            }
            binding.tvOutput.text = safeText
        }

        // Called on every layout pass of contentLayout, not only when the keyboard opens.
        binding.contentLayout.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this))

        // 在主线程注册监听
        val controller = CameraControllerHolder.instance
        val listener = connectivityListener
        if (listener != null) {
            // Registration is posted through ThreadUtils.runOnMain with code 0; onDestroy posts
            // the matching code 1.
            ThreadUtils.runOnMain(CameraCallbackRunnable(controller, listener, 0))
        }
        KeyboardUtils.setWindowInsetsAnimationCallback(window, SystemBarsListener(this))

        // One shared SpanMovementMethod is created on first need and set on both the input and the
        // output view.
        if (SpanMovementMethod.instance == null) {
            SpanMovementMethod.instance = SpanMovementMethod()
        }
        binding.etInput.movementMethod = SpanMovementMethod.instance!!
        if (SpanMovementMethod.instance == null) {
            SpanMovementMethod.instance = SpanMovementMethod()
        }
        binding.tvOutput.movementMethod = SpanMovementMethod.instance!!

        // The switcher's aiType is read when translateStartText's callback fires. The empty
        // onUpdateModel means a manual switch only takes effect on the next translation.
        binding.switcher.setup(AiConstants.defaultModel)

        // 用户手动切换模型后的回调
        binding.switcher.onUpdateModel = {
        }

        // handleIntent waits for the first layout of contentLayout before it can fill the input,
        // raise the keyboard or start a translation. The direct call to updateLanguageLabels below
        // shows the constructor pair until then.
        binding.contentLayout.doOnLayout { handleIntent(intent); updateLanguageLabels() }
        updateLanguageLabels()
        // Paired with SpeechPlayer.stop in onStop.
        SpeechPlayer.start(this)
    }

    // ==================== 3. 核心业务逻辑方法 ====================

    /**
     * 根据输入框是否为空 (isEmpty) 和 hasText 标记切换底栏和按钮
     */
    fun updateViewVisibility(isEmpty: Boolean, hasText: Boolean) {
        // Four cases. Empty with hasText shows the small microphone and hides layoutNormal. Empty
        // without hasText shows layoutNormal and the small camera. Both empty cases hide the
        // translate buttons and the delete, voice and copy icons. Non-empty input shows those
        // three icons and picks the small or big translate button from hasText. For example, mode
        // 1 with no text and hasInputText false shows layoutNormal plus the camera.
        if (isEmpty) {
            if (hasText) {
                binding.layoutNormal.visibility = View.GONE
                binding.ivMicrophoneSmall.visibility = View.VISIBLE
                binding.ivCameraSmall.visibility = View.GONE
            } else {
                binding.layoutNormal.visibility = View.VISIBLE
                binding.ivMicrophoneSmall.visibility = View.GONE
                binding.ivCameraSmall.visibility = View.VISIBLE
            }

            binding.tvBigTranslate.visibility = View.GONE
            binding.tvTranslate.visibility = View.GONE
            binding.ivDelete.visibility = View.GONE             // 隐藏删除图标
            binding.ivVoice.visibility = View.GONE              // 隐藏小语音图标
            binding.ivCopy.visibility = View.GONE               // 隐藏复制图标

        } else {
            if (hasText) {
                binding.tvTranslate.visibility = View.VISIBLE
                binding.tvBigTranslate.visibility = View.GONE
            }
            else {
                binding.tvTranslate.visibility = View.GONE
                binding.tvBigTranslate.visibility = View.VISIBLE
            }

            binding.layoutNormal.visibility = View.GONE
            binding.ivMicrophoneSmall.visibility = View.GONE

            binding.ivDelete.visibility = View.VISIBLE
            binding.ivVoice.visibility = View.VISIBLE
            binding.ivCopy.visibility = View.VISIBLE
        }
    }

    /**
     * 核心状态机：根据当前模式切换页面 UI
     */
    fun setMode(newMode: Int) {
        // mode is assigned before the branch runs. A value outside 0 to 3 changes only the field
        // and leaves the UI untouched.
        mode = newMode
        when (mode) {
            // 模式0: 空状态 (默认)
            0 -> {
                pendingText = null
                binding.layoutTop.visibility = View.GONE
                binding.tvOutput.text = ""
                binding.etInput.setText("")
                // MATCH_PARENT plus requestLayout lets the empty input fill the whole source card
                // again after modes 2 and 3 shrank it.
                binding.etInput.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.etInput.requestLayout()
                binding.llNewTranslate.visibility = View.GONE
                binding.layoutHint.visibility = View.GONE
                binding.layoutNormal.visibility = View.VISIBLE
                binding.ivCameraSmall.visibility = View.GONE
                binding.ivMicrophoneSmall.visibility = View.GONE
                binding.tvTranslate.visibility = View.GONE
                binding.ivCopy.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
                binding.ivVoice.visibility = View.GONE
                binding.cvSrc.setBackgroundResource(R.drawable.bg_backdrop_medium)
                updateLanguageLayout()
            }

            // 模式1: 输入/聚焦状态
            1 -> {
                pendingText = null
                binding.etInput.requestLayout()
                binding.etInput.isEnabled = true
                binding.layoutTop.visibility = View.GONE
                binding.ivCameraSmall.visibility = View.GONE
                binding.llNewTranslate.visibility = View.GONE
                binding.tvOutput.text = ""
                binding.tvPlaceholder.visibility = View.GONE
                binding.cvSrc.setBackgroundResource(R.drawable.bg_backdrop_medium)
                updateLanguageLayout()

                // Emptiness comes from the live EditText content, so re-entering mode 1 with text
                // already typed shows the translate button and the input icons.
                updateViewVisibility(binding.etInput.text.isNullOrEmpty(), hasInputText)

                (binding.bottomBar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMarginPx
                binding.etInput.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            // 模式2: 翻译中状态
            2 -> {
                // Shrinks the input to its content and disables it, so the source text cannot
                // change while the request runs.
                binding.etInput.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.etInput.requestLayout()
                pendingText = null
                binding.tvPlaceholder.visibility = View.GONE
                binding.tvOutput.text = ""
                binding.layoutHint.visibility = View.GONE
                binding.etInput.isEnabled = false
                binding.layoutNormal.visibility = View.GONE
                binding.layoutTop.visibility = View.VISIBLE
                binding.ivCameraSmall.visibility = View.GONE
                binding.ivDelete.visibility = View.GONE
                binding.ivCopy.visibility = View.GONE
                binding.ivVoice.visibility = View.GONE
                binding.layoutSwap.visibility = View.VISIBLE
                binding.cvSrc.visibility = View.VISIBLE
                binding.tvBigTranslate.visibility = View.GONE
                binding.llNewTranslate.visibility = View.GONE
                binding.cvSrc.setBackgroundResource(R.drawable.bg_card_with_border)

                (binding.bottomBar.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = CompatUtils.dpToPixels(32).toInt()

                // Only offline with a locally translatable pair shows the offline label. Unlike
                // updateLanguageLayout, this branch hides the switcher in every case.
                if (!PromoController.isOnline(this)) {
                    if (LanguageModels.canTranslate(fromLang, toLang)) {
                        binding.tvOffline.visibility = View.VISIBLE
                    } else {
                        binding.tvOffline.visibility = View.GONE
                    }
                } else {
                    binding.tvOffline.visibility = View.GONE
                }
                binding.ivMicrophoneSmall.visibility = View.GONE
                binding.switcher.visibility = View.GONE
                binding.tvTranslate.visibility = View.GONE
            }

            // 模式3: 翻译结果展示状态
            3 -> {
                // Result view: the input is enabled again for editing, the hint and
                // new-translation controls appear, and swapping is hidden. pendingText is left
                // untouched here.
                binding.etInput.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.etInput.requestLayout()
                binding.tvBigTranslate.visibility = View.GONE
                binding.layoutNormal.visibility = View.GONE
                binding.layoutHint.visibility = View.VISIBLE
                binding.layoutSwap.visibility = View.GONE
                binding.ivCopy.visibility = View.GONE
                binding.layoutTop.visibility = View.VISIBLE
                binding.cvSrc.visibility = View.VISIBLE
                binding.ivVoice.visibility = View.VISIBLE
                binding.ivDelete.visibility = View.VISIBLE

                updateLanguageLayout()
                binding.cvSrc.setBackgroundResource(R.drawable.bg_card_with_border)
                binding.ivCameraSmall.visibility = View.VISIBLE

                binding.tvTranslate.visibility = View.GONE
                binding.ivMicrophoneSmall.visibility = View.VISIBLE
                binding.llNewTranslate.visibility = View.VISIBLE
                binding.etInput.isEnabled = true
            }
        }
    }

    /**
     * 处理启动 Intent 携带的参数
     */
    fun handleIntent(intent: Intent?) {
        // A null intent returns at once, leaving the current language pair as it is.
        intent ?: return
        // A missing language extra resets that side to the saved setting, so a later intent
        // without languages replaces any swap made on this screen.
        intent.getStringExtra("KEY_FROMLANG")?.let { fromLang = it } ?: run { fromLang = LanguageSettings.getSourceLanguage() }
        intent.getStringExtra("KEY_TOLANG")?.let { toLang = it } ?: run { toLang = LanguageSettings.getTargetLanguage() }

        // Example: with a saved pair A→B and an intent carrying only KEY_TOLANG C, fromLang stays
        // A, toLang becomes C and isDefaultLang turns false.
        if (fromLang != LanguageSettings.getSourceLanguage() || toLang != LanguageSettings.getTargetLanguage()) {
            isDefaultLang = false
        }
        fromSource = intent.getStringExtra("KEY_FROM")?.let(TranslationMode::valueOf)
        fromSource?.let { EventReporter.report("DT_Txt_trans", it.kind) }
        when (fromSource) {
            TranslationMode.HISTORY -> isDefaultLang = false
            TranslationMode.HINT -> this@TextTranslationActivity.isHintMode = true
            else -> {}
        }

        val startText = intent.getStringExtra("KEY_START_TEXT")
        if (!startText.isNullOrEmpty()) {
            // Only the first 500 characters are kept, with the cursor at the end; a 620-character
            // start text becomes 500 characters with selection at 500.
            val safeText = startText.take(500)
            binding.etInput.setText(safeText)
            binding.etInput.setSelection(safeText.length)
            // An immediate translation returns early, so neither the voice screen nor the keyboard
            // is started.
            if (intent.getBooleanExtra("KEY_START_TRANS", false)) {
                translateStartText("txt1")
                return
            }
        }

        // Dispatchers.Main posts the launched work, so it runs after handleIntent and the label
        // update that follows it have returned.
        if (intent.getBooleanExtra("KEY_TO_VOICE", false)) {
            MainScope().launch { requestVoiceTranslation("txt_2") }
        } else {
            MainScope().launch { KeyboardUtils.showKeyboard(binding.etInput) }
        }
    }

    /**
     * The same pair is written to both the large and the small label views.
     */
    fun updateLanguageLabels() {
        val fromLabel = LanguageSettings.getLanguageLabel(fromLang)
        binding.tvSrcLang.text = fromLabel
        val toLabel = LanguageSettings.getLanguageLabel(toLang)
        binding.tvDstLang.text = toLabel
        binding.tvSrcLangSmall.text = LanguageSettings.getLanguageLabel(fromLang)
        binding.tvDstLangSmall.text = LanguageSettings.getLanguageLabel(toLang)
    }

    /**
     * Offline with a pair LanguageModels can translate shows tvOffline and hides the switcher.
     * Offline without such a pair, or online, shows the switcher and hides tvOffline.
     */
    fun updateLanguageLayout() {
        if (!PromoController.isOnline(this)) {
            val canTranslate = LanguageModels.canTranslate(fromLang, toLang)
            if (canTranslate) {
                binding.tvOffline.visibility = View.VISIBLE; binding.switcher.visibility = View.GONE
            } else {
                binding.tvOffline.visibility = View.GONE; binding.switcher.visibility = View.VISIBLE
            }
        } else {
            binding.switcher.visibility = View.VISIBLE
            binding.tvOffline.visibility = View.GONE
        }
    }

    fun translateStartText(action: String) {
        // canTranslate and isDefault are computed when the button is tapped. The callback re-reads
        // the text and the language pair when it runs.
        val canTranslate = LanguageModels.canTranslate(fromLang, toLang)
        val from = fromLang
        val isDefault = from == LanguageSettings.getSourceLanguage() && toLang == LanguageSettings.getTargetLanguage()
        PromoController.showWithFallback(this@TextTranslationActivity, canTranslate, from, toLang, isDefault) {
            val text = binding.etInput.text?.toString() ?: ""
            // Empty input makes the callback do nothing and leaves the mode as it is. Otherwise
            // setMode(2) clears the output and disables the input before the request is sent with
            // the switcher's current aiType.
            if (text.isNotEmpty()) { setMode(2); viewModel.translateText(text, fromLang, toLang, binding.switcher.aiType, TranslateResultCallback(this, action, binding.switcher.aiType, 2)) }
        }
    }

    // ==================== 4. 清理与回调 ====================

    fun clearInputText() {
        // Empties and refocuses the input, raises the keyboard and refreshes the banner with true;
        // the mode is not changed.
        binding.etInput.setText("")
        binding.etInput.requestFocus()
        KeyboardUtils.showKeyboard(binding.etInput)
        bannerAd?.refresh(true)
    }

    /**
     * Performs the same steps as clearInputText; it is the method the delete icon calls.
     */
    fun resetInputText() {
        binding.etInput.setText("")
        binding.etInput.requestFocus()
        KeyboardUtils.showKeyboard(binding.etInput)
        bannerAd?.refresh(true)
    }

    fun requestVoiceTranslation(action: String) {
        // The keyboard is hidden before the fallback flow runs, so it is already closed when the
        // voice translator opens.
        KeyboardUtils.hideKeyboard(this)
        // Voice always passes false and showOffline false, whatever the current language pair.
        PromoController.showWithFallback(this@TextTranslationActivity, false, showOffline = false) {
            ActivityNavHandler.openVoiceTranslator(this@TextTranslationActivity, action)
        }
    }

    // ==================== 5. 监听系统生命周期 ====================

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // On a new intent handleIntent runs at once instead of waiting for layout. setMode is not
        // called, so the current layout stays until the new text or translation changes it.
        handleIntent(intent)
        updateLanguageLabels()
    }

    // ==================== Names other callers use ====================

    /** A translation is running. */
    fun isBusy(): Boolean = mode == 2

    fun startTranslation(action: String) = translateStartText(action)

    /**
     * True once the activity is finishing or destroyed, letting callers skip work on views that
     * are going away.
     */
    val activityGone: Boolean get() = isFinishing || isDestroyed

    /** Runs the voice-input action; the voice dialog asks for the microphone itself. */
    fun runWithRecordPermission(action: () -> Unit) = action()

    override fun onResume() {
        super.onResume()
        // The switcher is refreshed on every resume, including a return from the language selector
        // or the voice screen.
        binding.switcher.refresh()
    }

    /**
     * Speech stops whenever the screen leaves the foreground.
     */
    override fun onStop() { super.onStop(); SpeechPlayer.stop() }

    override fun onDestroy() {
        super.onDestroy()
        // 在主线程注销监听
        val controller = CameraControllerHolder.instance
        val listener = connectivityListener
        if (listener != null) {
            // Posts unregistration with code 1 to the main thread; this runs after super.onDestroy
            // has returned.
            ThreadUtils.runOnMain(CameraCallbackRunnable(controller, listener, 1))
        }
    }
}
