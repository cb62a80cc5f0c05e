/*
 * Shows a phrase, passed as the KEY_TEXT extra, full screen in landscape. The back and voice
 * buttons each get an ActionClickListener, told apart by the numbers 0 and 1. Any speech that is
 * playing is stopped once the screen leaves view.
 */
package com.easy.all.language.translate.ui.phrase

import ui.phrase.list.ActionClickListener
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import app.dialog2.BindingActivity
import binding.PhraseFullBinding
import app.view.bindClick
import app.language.SpeechPlayer

class PhraseFullActivity : BindingActivity<PhraseFullBinding>() {

    override fun createBinding(): PhraseFullBinding = PhraseFullBinding.inflate(layoutInflater)

    override fun onReady() {
        binding.tvContent.text = intent.getStringExtra("KEY_TEXT")
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onInit(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding.ivBack.bindClick(ActionClickListener(this, 0))
        binding.ivVoice.bindClick(ActionClickListener(this, 1))
    }

    override fun onStop() {
        super.onStop()
        // This runs in onStop, not onDestroy, so speech ends as soon as the screen is hidden, not
        // only when the activity is finished.
        SpeechPlayer.stop()
    }

    /** The back button's target: ActionClickListener 0 calls viewModel.onActionClick(). */
    val viewModel: PhraseFullActivity
        get() = this

    fun onActionClick() = onBackPressedDispatcher.onBackPressed()
}
