/*
 * Hosts a LanguagePickerDialog that lives only as long as this activity. The picker is preset to
 * LanguageSettings.targetLanguage, with the source option enabled, the target option disabled and
 * no banner. Dismissing the picker or tapping the root view finishes the activity.
 */
package com.easy.all.language.translate.ui.tools

import android.os.Bundle
import app.dialog2.BindingActivity
import app.binding.DualFrameBinding
import app.view.clicksThrottle as clicks
import app.language.LanguageSettings
import app.dialog3.LanguagePickerDialog
import app.ads2.StatusBarUtils
import app.listener.DismissListener

class SingleLanguageHolderActivity : BindingActivity<DualFrameBinding>() {

    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setupWindow(window)
        StatusBarUtils.setupActivity(this)

        binding.root.clicks {
            finish()
        }

        LanguagePickerDialog().apply {
            setLanguageCode(LanguageSettings.targetLanguage)
            isSourceEnabled = true
            isTargetEnabled = false
            isBannerEnabled = false
            // The callback is empty, so this activity does nothing with the chosen code itself.
            onLanguageSelected = {
            }
            dismissListener = DismissListener { finish() }
        }.showSafely(supportFragmentManager)
    }

    override fun createBinding(): DualFrameBinding = DualFrameBinding.inflate(layoutInflater)

    companion object {
        private val TAG = SingleLanguageHolderActivity::class.java.simpleName
    }
}
