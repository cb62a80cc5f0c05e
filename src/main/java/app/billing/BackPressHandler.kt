/*
 * Routes the back gesture by kind, casting the held activity to the one screen that kind expects,
 * so a mismatched pair throws ClassCastException. The callback is enabled from construction.
 * Several branches ask AdManager.showInsertAd for the "Back_Home_insert" interstitial and hand its
 * result, with a SwitchAction code, to FragmentDialogs.showAdThen. Others fall back to the default
 * back behaviour by disabling this callback before calling onBackPressed.
 */
package app.billing

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import app.floating.SwitchAction
import app.ads.AdManager
import app.dialog2.BindingActivity
import app.dialog2.ConfirmDialog
import app.dialogs.FragmentDialogs
import app.support.KvStore
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.file.FileTransActivity
import com.easy.all.language.translate.ui.start.UninstallActivity
import com.easy.all.language.translate.ui.vip.DiscountActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import com.easy.all.language.translate.ui.wordle.WordleResultActivity

/** Back handling for several activities, chosen by [kind]. */
class BackPressHandler(
    val activity: BindingActivity<*>,
    val kind: Int,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val a = activity as DiscountActivity
                FragmentDialogs.showAdThen(a.supportFragmentManager, a.lifecycleScope, AdManager.showInsertAd(a, "Back_Home_insert", null, true), SwitchAction(1, a, this))
            }
            1 -> {
                val forceDiscount = KvStore.getBoolean("hrthsdfsdcvasddfddgersfrthrth", false)
                val discountShown = KvStore.getBoolean("hrthsdfsdcvasddfddgersasdfrthrth", false)
                val a = activity as VipActivity
                // The negated test sends to DiscountActivity when the force flag is set, or when
                // USER_LEVEL is not 1, the shown flag is false and viewModel.started is true.
                // Example: force false, level 0, not shown, started true gives inner true, so the
                // discount screen opens; with level 1 the ad path runs instead.
                if (!(forceDiscount || (KvStore.getInt("USER_LEVEL", 0) != 1 && !discountShown && a.viewModel.started))) {
                    FragmentDialogs.showAdThen(a.supportFragmentManager, a.lifecycleScope, AdManager.showInsertAd(a, "Back_Home_insert", null, true), SwitchAction(2, a, this))
                } else {
                    // Saving the shown flag makes the second clause false on later presses, so
                    // without the force flag this redirect happens at most once.
                    KvStore.putValue(true, "hrthsdfsdcvasddfddgersasdfrthrth")
                    a.startActivity(Intent(a, DiscountActivity::class.java))
                    a.finish()
                }
            }
            2 -> {
                val a = activity as WordleResultActivity
                if (a.openedFromMainTab) {
                    FragmentDialogs.showAdThen(a.supportFragmentManager, a.lifecycleScope, AdManager.showInsertAd(a, "Back_Home_insert", null, true), SwitchAction(4, a, this))
                } else {
                    // Disabling first matters: while this callback stays enabled, onBackPressed
                    // would dispatch straight back into it.
                    isEnabled = false; a.onBackPressed()
                }
            }
            3 -> {
                val a = activity as ChatBotActivity
                if (a.isReplying) {
                    // While a reply is running, back only clicks the stop view's root and stays on
                    // the screen.
                    a.stopBinding.value.root.performClick()
                } else {
                    val dialog = ConfirmDialog().apply {
                        title = a.getString(R.string.chatbotstoptitle)
                        message = a.getString(R.string.chatbotstopes) + a.getString(R.string.chatbotstopend)
                        cancelTextRes = R.string.chatbotstopgo
                        confirmTextRes = R.string.chatbotstopstay
                        // The confirm button carries the "stay" label and the cancel button the
                        // "go" label; confirming runs SwitchAction code 10 with this handler and
                        // the activity.
                        onConfirm = SwitchAction(10, this@BackPressHandler, a)
                    }
                    dialog.showSafely(a.supportFragmentManager)
                }
            }
            4 -> {
                val a = activity as FileTransActivity
                when {
                    // Order matters: an open simple guide is closed first, before any ad or exit.
                    a.showSimpleGuide -> a.hideSimpleGuide()
                    a.fromMainTab -> FragmentDialogs.showAdThen(a.supportFragmentManager, a.lifecycleScope, AdManager.showInsertAd(a, "Back_Home_insert", null, true), SwitchAction(15, a, this))
                    else -> { isEnabled = false; a.onBackPressed() }
                }
            }
            else -> {
                // This branch takes every kind not matched above, including negative values.
                val a = activity as UninstallActivity
                a.openMainActivity()
                isEnabled = false; a.onBackPressed()
            }
        }
    }
}
