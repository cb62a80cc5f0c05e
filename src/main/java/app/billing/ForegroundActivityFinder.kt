/*
 * Chooses where to show the verification dialog. It uses currentActivity if that is a
 * BindingActivity. Otherwise it scans BaseApplication.activities backwards from the last entry for
 * the first BindingActivity, holding that list's lock during the scan. Any exception falls back to
 * currentActivity unchecked. A StartActivity, or no BindingActivity at all, leads to incrementing
 * AdManager.sessionTarget instead of showing anything.
 */
package app.billing

import app.ads.AdManager
import app.dialog2.BindingActivity
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.start.StartActivity

/** Finds the top [BindingActivity] and shows the dialog on it; otherwise bumps [AdManager.sessionTarget]. */
suspend fun findForegroundActivity() {
    val current = try {
        synchronized(BaseApplication.activities) {
            var target = BaseApplication.currentActivity
            if (target !is BindingActivity<*>) {
                // Starting the iterator at size places it after the last element, so hasPrevious
                // and previous walk from the end toward the start.
                val it = BaseApplication.activities.listIterator(BaseApplication.activities.size)
                while (it.hasPrevious()) {
                    val prev = it.previous()
                    if (prev is BindingActivity<*>) {
                        target = prev
                        break
                    }
                }
            }
            target
        }
    } catch (e: Throwable) {
        BaseApplication.currentActivity
    }

    if (current is BindingActivity<*> && current !is StartActivity) {
        VerificationDialogs.showDialogAfterDelay(current)
    } else {
        AdManager.sessionTarget++
    }
}
