/*
 * Shows a captured screenshot, named by EXTRA_FILE, in a fixed masked image view and starts
 * ScreenshotDecodeCoroutine on it, with a spinner driven by setAnimating. The same path runs again
 * on a new intent and whenever the language pair changes, so the screen follows the latest file
 * and pair. The decode job runs on DisplayUtils' scope, not the lifecycle scope, which is why
 * onStop cancels it by hand. On destroy, the floating controller obtained at construction is shown
 * again.
 */
package com.easy.all.language.translate.ui.screen

import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.analytics.EventReporter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import app.dialog2.BindingActivity
import binding.ScreenTransBinding
import app.screen.capture.LifecycleAwaitCoroutine
import app.screen.capture.ScreenTransClickListener
import app.screen.capture.ScreenshotDecodeCoroutine
import core.FloatingHolder
import app.view.bindClick
import app.floating.FloatingController
import app.history.MultiActionFunction0
import app.language.LanguageSettings
import app.support.DisplayUtils
import app.ads2.StatusBarUtils
import java.io.File

class ScreenTransActivity : BindingActivity<ScreenTransBinding>() {

    private val sessionHandler: FloatingController

    init {
        lazy(MultiActionFunction0(this, 3))
        FloatingController.sharedLazy
        sessionHandler = FloatingHolder.get()
    }

    override fun createBinding(): ScreenTransBinding = ScreenTransBinding.inflate(layoutInflater)

    override fun isBackEnabled(): Boolean = false

    override fun onReady() {}

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.makeTransparent(window)
        StatusBarUtils.applyStyle(this)
        readIntentExtras(intent)
        // Selection, moving and scaling are switched off so the image stays in place under the
        // mask.
        binding.ivImage.apply {
            isAutoSelect = false
            setShowMask(true)
            isMoveEnable = false
            isScaleEnable = false
            setOnSingleClick(MultiActionFunction0(this, 4))
        }
        updateLanguageLabels()
        binding.vLanguageStart.bindClick(ScreenTransClickListener(this, 1))
        binding.vLanguageEnd.bindClick(ScreenTransClickListener(this, 2))
        binding.ivSwap.bindClick(ScreenTransClickListener(this, 3))
        binding.ivClose.bindClick(ScreenTransClickListener(this, 0))
        processImage()
    }

    private var imageFile: File? = null

    private fun readIntentExtras(intent: Intent) {
        imageFile = intent.getSerializableExtra("EXTRA_FILE") as? File
        // An absent extra keeps the previous setting, which starts as true. The file becomes null
        // when absent, and processImage then does nothing.
        showLoading = intent.getBooleanExtra("EXTRA_LOADING", showLoading)
        // Logged on every read, so each new intent counts as another result view.
        EventReporter.logEvent2("ET_float_full_result", null)
    }

    private var loadJob: Job? = null

    private var showLoading = true

    @JvmField
    internal var isAnimating = false

    internal fun setAnimating(animating: Boolean) {
        isAnimating = animating

        // The spinner shows only when loading is wanted and work is in progress. Every other
        // combination hides it and stops the animation.
        if (showLoading && animating) {
            binding.llLoading.visibility = View.VISIBLE
            val rotation = AnimationUtils.loadAnimation(this, 2131232427)
            binding.ivLoading.startAnimation(rotation)
        } else {
            binding.ivLoading.clearAnimation()
            binding.llLoading.visibility = View.GONE
        }
    }

    private fun processImage() {
        val file = imageFile ?: return

        loadJob = DisplayUtils.coroutineScope.launch(block = ScreenshotDecodeCoroutine(
            file,
            this,
            null
        ))
    }

    // ---- Language ----
    var sourceLanguage: String =
        LanguageSettings.sourceLanguage

    /**
     * Both fields copy the app's pair at construction. The click listeners change them here, and
     * onLanguageChanged writes them back.
     */
    var targetLanguage: String =
        LanguageSettings.targetLanguage

    private fun updateLanguageLabels() {
        val fromLabel = LanguageSettings.getLanguageLabel(sourceLanguage)
        val toLabel = LanguageSettings.getLanguageLabel(targetLanguage)
        binding.tvLanguageStart.text = fromLabel
        binding.tvLanguageEnd.text = toLabel
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy, so the floating window comes back once this full screen is
        // gone.
        sessionHandler.showFloating()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        readIntentExtras(intent)
        processImage()
    }

    override fun onStart() {
        super.onStart()

        lifecycleScope.launch(block = LifecycleAwaitCoroutine(this, null))
    }

    override fun onStop() {
        super.onStop()

        setAnimating(false)
        if (loadJob?.isActive == true) {
            loadJob!!.cancel(null)
        }
    }

    /**
     * The language pair changed (ScreenTransClickListener): it becomes the app's pair, which the recognition and
     * translation read (as the camera screen's swap does); the labels follow and the image is read again.
     */
    fun onLanguageChanged() {
        LanguageSettings.sourceLanguage = sourceLanguage
        LanguageSettings.targetLanguage = targetLanguage
        updateLanguageLabels()
        processImage()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
