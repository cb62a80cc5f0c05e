/*
 * Hosts the accessibility-permission prompt and finishes once that prompt is dismissed. Before the
 * prompt appears it logs the event and sets AppAccessibilityService.pendingEvent to "use". The
 * boolean stored under "BuNuxegIdV" picks the dialog. When it is false or absent, a MessageDialog
 * whose confirm action runs DeferredAction with code 0 is shown. Otherwise a Material alert is
 * shown whose positive button opens accessibility settings.
 */
package com.easy.all.language.translate.ui.tools

import app.analytics.EventReporter
import android.content.Intent
import android.os.Bundle
import app.dialog2.BindingActivity
import app.dialog2.MessageDialog
import com.easy.all.language.translate.R
import com.easy.all.language.translate.accessibility.AppAccessibilityService
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.DualFrameBinding
import app.view.clicksThrottle as clicks
import app.support.KvStore
import app.ads2.StatusBarUtils
import app.listener.DismissListener
import app.floating.DeferredAction

class DialogHolderActivity : BindingActivity<DualFrameBinding>() {
    override fun onInit(savedInstanceState: Bundle?) {
        StatusBarUtils.setupWindow(window)
        StatusBarUtils.setupActivity(this)

        // A tap on the root view outside a dialog also closes the activity.
        binding.root.clicks { finish() }

        EventReporter.logEventWithArg("ET_Perm_Accessibility_show", "use")
        AppAccessibilityService.pendingEvent = "use"

        if (!KvStore.getBoolean("BuNuxegIdV", false)) {
            val phn = getString(R.string.product_name)
            val dialogTitle = getString(R.string.tips_permission_needed)
            val dialogMessage =
                getString(R.string.tips_permission1_desc, phn, phn) + "\n" + getString(R.string.tips_permission2_desc)
            val dialogCancel = getString(R.string.cancel)
            val dialogConfirm = getString(R.string.setting)
            MessageDialog().apply {
                title = dialogTitle
                message = dialogMessage
                cancelText = dialogCancel
                confirmText = dialogConfirm
                onConfirm = {
                    DeferredAction(this@DialogHolderActivity, 0).invoke()
                }
                // Dismissing the dialog, by either button or otherwise, ends the activity.
                dismissListener = DismissListener { finish() }
            }.show(supportFragmentManager, "")
        } else {
            MaterialAlertDialogBuilder(this@DialogHolderActivity)
                .setMessage(
                    getString(
                        R.string.tips_permission_desc,
                        getString(R.string.product_name)
                    )
                )
                .setPositiveButton(R.string.confirm) { _, _ ->
                    openAccessibilitySettings()
                }.setOnDismissListener { finish() }
                .create()
                .show()
        }
    }

    /**
     * The component string, for example
     * "p/com.easy.all.language.translate.accessibility.AppAccessibilityService" when packageName
     * is "p", is set under the args key both as a direct extra and inside the bundle.
     */
    fun openAccessibilitySettings() {
        val intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
        val k = ":settings:fragment_args_key"
        val componentName = "$packageName/${AppAccessibilityService::class.java.name}"
        intent.putExtra(k, componentName)
        val bundle = Bundle()
        bundle.putString(k, componentName)
        intent.putExtra(":settings:show_fragment_args", bundle)
        startActivity(intent)
        // 跳到无障碍设置界面后 finish 当前 Activity
        binding.root.postDelayed({
            finish()
        }, 500)
    }

    override fun createBinding() = DualFrameBinding.inflate(layoutInflater)

}
