/*
 * Reacts to a dialog stack change in one of four ways chosen by kind, each casting target to the
 * activity type it needs. It can finish a holder activity, finish a language holder only while it
 * is still alive, post a DelayedRunnable on the file list's root after 100 ms, or flag pending
 * privacy and start the promo flow on the main activity. The dialog argument is not read by any
 * branch.
 */
package app.floating

import androidx.fragment.app.DialogFragment
import app.binding.FileListBinding
import app.floating.DialogCallback
import app.dialog2.BindingActivity
import app.filetrans.FileTransSelectListAdapter
import app.floating.DelayedRunnable
import app.support.PromoController
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.tools.DialogHolderActivity
import com.easy.all.language.translate.ui.tools.SingleLanguageHolderActivity

class FragmentCallback(val target: BindingActivity<*>, val kind: Int) : DialogCallback {
    override fun onStackChanged(dialog: DialogFragment) {
        when (kind) {
            0 -> {
                val it = target as DialogHolderActivity
                it.finish()
            }

            1 -> {
                val it = target as SingleLanguageHolderActivity
                // These checks keep finish from being called on an activity that is already
                // finishing or destroyed.
                if (!it.isDestroyed && !it.isFinishing) {
                    it.finish()
                }
            }

            2 -> {
                val panel = (target as FileTransSelectActivity).listPanel
                // With no list panel, nothing is posted.
                if (panel != null) {
                    val rootView = (panel.binding as FileListBinding).root
                    val activity = (panel.adapter as FileTransSelectListAdapter).activity
                    // postDelayed on the root view runs the task on the main thread after 100 ms.
                    rootView.postDelayed(DelayedRunnable(6, activity, panel), 100L)
                }
            }

            else -> {
                val it = target as MainActivity
                // Any kind other than 0 to 2 comes here; pendingPrivacy is already true when
                // runPromoFlow starts.
                it.pendingPrivacy = true
                PromoController.runPromoFlow(it, true)
            }
        }
    }
}
