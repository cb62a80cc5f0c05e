/*
 * Shows a popup that translates text handed in through Intent.EXTRA_PROCESS_TEXT. handleIntent
 * runs for both the launch intent (from onReady) and each later intent (from onNewIntent). It
 * fills the input field and calls translateCurrentText, which runs a TranslateTask only when the
 * device is online or an offline model exists for the pair. Otherwise it shows the download tip
 * instead of the result. setLoading switches between the spinner and the result views and records
 * the flag that onSwapLangClick checks before translating again.
 */
package com.easy.all.language.translate.ui.text

import app.analytics.EventReporter
import app.analytics.TokenUpdateEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.dialog2.BindingActivity
import app.config.AiConstants
import app.binding.PopupTransBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import app.view.clicksThrottle as clicks
import app.support.PromoController
import app.language.LanguageModels
import app.language.LanguageSettings
import app.language.SpeechPlayer
import app.ui.popup2.PopupClickHandler
import popup.PopupViewModel
import task.TranslateTask

class PopupTransActivity : BindingActivity<PopupTransBinding>() {
    /**
     * Activity-scoped view model; only its translateSwap LiveData is used here, and each value it
     * emits goes to a PopupClickHandler with code 10.
     */
    val viewModel: PopupViewModel by viewModels()

    /**
     * Both languages are copied from LanguageSettings once, at construction; swapping changes only
     * these fields, not LanguageSettings.
     */
    var srcLang: String = LanguageSettings.sourceLanguage
    var dstLang: String = LanguageSettings.targetLanguage

    var lastText: String? = null
    /**
     * Renames the generated setter so it does not clash on the JVM with the explicit
     * setLoading(Boolean) below, which has the same signature.
     */
    @set:JvmName("assignLoading")
    var loading = false

    override fun createBinding() = PopupTransBinding.inflate(layoutInflater)

    override fun onReady() {
        // Bound to this activity's lifecycle; any event under that class-name key relabels the
        // language views, whatever its payload.
        LiveEventBus.get<Any?>(TokenUpdateEvent::class.java.name).observe(this) {
            updateLanguageNames()
        }

        handleIntent(intent)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        updateLanguageNames()

        // Each control gets a new PopupClickHandler built with this activity and its own integer
        // code; only the swap and close buttons are handled locally.
        binding.vLanguageStart.clicks(PopupClickHandler(this, 2))
        binding.vLanguageEnd.clicks(PopupClickHandler(this, 4))
        binding.ivSwap.clicks { onSwapLangClick() }
        binding.ivDstCopy.clicks(PopupClickHandler(this, 6))
        binding.ivVoice.clicks(PopupClickHandler(this, 7))
        binding.ivDstVoice.clicks(PopupClickHandler(this, 8))
        binding.ivCollect.clicks(PopupClickHandler(this, 9))

        viewModel.translateSwap.observe(this) { PopupClickHandler(this, 10)(it) }

        binding.etAi.setup(AiConstants.PROMPTS)
        // Model changes from the AI input are passed to a handler with code 0.
        binding.etAi.onUpdateModel = { PopupClickHandler(this, 0)(it) }

        binding.ivClose.clicks { finish() }
        binding.btnOpen.clicks(PopupClickHandler(this, 3))
    }

    /**
     * For example, with src "en" and dst "fr", both the pair and the two text fields are
     * exchanged, giving src "fr" and dst "en", so the old result becomes the new input.
     */
    private fun onSwapLangClick() {
        // 交换源语言和目标语言
        val temp = srcLang
        srcLang = dstLang
        dstLang = temp
        updateLanguageNames()

        lastText = null
        // 交换输入框和结果框内容
        val input = binding.etInput.text
        val result = binding.tvNativeText.text
        binding.etInput.setText(result)
        binding.tvNativeText.text = input

        // While a translation is loading, no second request starts; the swapped text stays as it
        // is until the next trigger.
        if (!loading) translateCurrentText()
    }

    fun handleIntent(intent: Intent) {
        // Logged for every intent, including those without usable text.
        EventReporter.logEvent("ET_sys_pop", null)

        val text = intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT)
        // Missing or whitespace-only text returns before the input is touched, so a previous
        // translation stays on screen.
        if (text?.trim().isNullOrEmpty()) return
        binding.etInput.setText(text)
        translateCurrentText()
    }

    fun translateCurrentText() {
        // 获取待翻译文本
        val src = binding.etInput.text?.toString()?.trim()
        // Empty input changes no views.
        if (src.isNullOrEmpty()) return

        // Local copies keep the pair fixed for the offline check below.
        val srcLang = srcLang
        val dstLang = dstLang

        val translateTask = TranslateTask(this, src, "txt1")

        // Translation proceeds if the device is online or a model exists for the pair; only when
        // both checks fail is the download tip shown and the result, spinner and action icons
        // hidden.
        if (!PromoController.isOnline(this) && !LanguageModels.canTranslate(srcLang, dstLang)) {
            // 离线且没有可用的语言模型
            binding.llDownlaodTip.visibility = View.VISIBLE
            binding.tvNativeText.visibility = View.GONE
            binding.popLoading.visibility = View.GONE
            binding.ivDstVoice.visibility = View.GONE
            binding.ivDstCopy.visibility = View.GONE
            binding.ivCollect.visibility = View.GONE
            return
        }

        binding.llDownlaodTip.visibility = View.GONE
        binding.tvNativeText.visibility = View.VISIBLE

        // The task is built earlier but only invoked here, after the tip is hidden and the result
        // view is shown.
        translateTask()
    }

    /**
     * Apart from the flag, this only changes visibility: the spinner is shown with the result and
     * action icons hidden, or the reverse.
     */
    fun setLoading(loading: Boolean) {
        this.loading = loading

        if (loading) {
            binding.popLoading.visibility = View.VISIBLE
            binding.ivDstVoice.visibility = View.GONE
            binding.ivDstCopy.visibility = View.GONE
            binding.ivCollect.visibility = View.GONE
            binding.tvNativeText.visibility = View.GONE
        } else {
            binding.popLoading.visibility = View.GONE
            binding.ivDstVoice.visibility = View.VISIBLE
            binding.ivDstCopy.visibility = View.VISIBLE
            binding.ivCollect.visibility = View.VISIBLE
            binding.tvNativeText.visibility = View.VISIBLE
        }
    }

    /**
     * The same two labels fill both the normal row and the AI row.
     */
    fun updateLanguageNames() {
        val srcLabel = LanguageSettings.getLanguageLabel(srcLang)
        val dstLabel = LanguageSettings.getLanguageLabel(dstLang)
        binding.tvSrc.text = srcLabel
        binding.tvDst.text = dstLabel
        binding.tvAiSrc.text = srcLabel
        binding.tvAiDst.text = dstLabel
    }

    override fun isBackEnabled() = false

    override fun onStop() {
        super.onStop()
        // Stops any speech once the popup is no longer visible.
        SpeechPlayer.closeSpeaker()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    companion object {
        /** Translates the popup's text again (a language or engine change). */
        @JvmStatic
        fun startTranslation(activity: PopupTransActivity) = activity.translateCurrentText()
    }
}
