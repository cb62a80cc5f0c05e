package app.util4

import com.easy.all.language.translate.ui.start.UninstallActivity
import com.easy.all.language.translate.ui.wordle.WordleResultActivity
import kotlin.jvm.internal.Ref

/**
 * What runs once an interstitial is over, chosen by [kind]; [first] and [second] are the kind's
 * screen and its shared "handled" flag (a Ref.BooleanRef). The flag makes the step run once
 * whichever of the caller and this runnable gets there first.
 */
class ActionRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Wordle result again: (4, flag, WordleResultActivity) loads the new result.
            4 -> {
                val handled = first as Ref.BooleanRef
                if (!handled.element) {
                    handled.element = true
                    (second as WordleResultActivity).handleLoad()
                }
            }
            // Uninstall: (22, UninstallActivity, flag) shows page two.
            22 -> {
                val activity = first as UninstallActivity
                val handled = second as Ref.BooleanRef
                if (!handled.element) {
                    handled.element = true
                    activity.adLoadPending = false
                    activity.showPageTwo()
                }
            }
        }
    }
}
