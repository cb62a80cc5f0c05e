/*
 * A click listener for the uninstall screen that runs one of several actions, chosen by the seq
 * fixed at construction. Each action except the fallback first logs an event through
 * EventReporter. The actions either return to the app, show an ad dialog, or open the system
 * app-details settings page for this package. Any seq outside 0 to 3 acts as a back press.
 */
package app.ui.listeners

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ads.AdManager
import app.analytics.EventReporter
import app.dialogs.FragmentDialogs
import app.history.MultiActionFunction0
import com.easy.all.language.translate.ui.start.UninstallActivity

class UninstallClickHandler(
    private val activity: UninstallActivity,
    private val seq: Int
) : (View) -> Unit {

    override fun invoke(it: View) {
        // The same class serves several buttons, so seq alone picks the branch and the clicked
        // View is never read.
        when (this.seq) {
            0 -> {
                EventReporter.logEvent2("DT_Remove_page1_tryagain", null)
                activity.returnToApp()
            }

            1 -> {
                EventReporter.logEvent2("DT_Remove_page1_uninstall", null)
                val fm = activity.supportFragmentManager
                // The ad loader is built here with showLoading set and the "Remove_Insert" key,
                // then handed to the dialog with the activity's lifecycle scope, so the dialog's
                // work is tied to the activity's lifecycle.
                FragmentDialogs.showAdDialog(
                    fm,
                    activity.lifecycleScope,
                    AdManager.buildAdLoader(activity, "Remove_Insert", showLoading = true),
                    MultiActionFunction0(activity, 8)
                )
            }

            2 -> {
                EventReporter.logEvent2("DT_Remove_page2_uninstall", null)
                val packageName: String = activity.getPackageName()
                val intent = Intent()
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
                val uri = Uri.parse("package:$packageName")
                intent.setData(uri)
                // resolveActivity returns null when no installed activity handles the settings
                // intent, and in that case nothing is started.
                val resolveActivity: ComponentName? = intent.resolveActivity(activity.getPackageManager())
                if (resolveActivity != null) {
                    try {
                        activity.startActivity(intent)
                        // openMainOnResume is set only after startActivity returns, so a start
                        // that throws leaves the flag unchanged.
                        activity.openMainOnResume = true
                    } catch (e: ActivityNotFoundException) {
                        e.message
                    } catch (e: SecurityException) {
                        e.message
                    } catch (e: Exception) {
                        e.message
                    }
                }
            }

            3 -> {
                EventReporter.logEvent2("DT_Remove_page2_cancel", null)
                activity.returnToApp()
            }

            else -> {
                // Sends the click through the activity's back-press dispatcher rather than
                // finishing directly, so registered back callbacks still run.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
