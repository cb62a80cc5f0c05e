/*
 * Coordinates the app's update flow around shared state. checkForUpdate throttles automatic checks
 * and runs updateCheckCoroutine, which posts a newer version to sessionState; checkCcapUpdate
 * hands that value to MainClickListener. startUpdate records pendingInfo, asks Play Core for
 * update info and wires listeners that either start the Play flow or fall back to
 * showUpdateDialog, and onActivityResult later reads pendingInfo to count cancellations. The
 * remaining helpers open store listings or URLs and swallow launch failures.
 */
package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.api.AppUpdateInfo
import app.dialog2.BindingActivity
import app.home.handlers.MainClickListener
import com.easy.all.language.translate.ui.main.MainActivity
import app.support.DisplayUtils
import app.support.KvStore
import app.util3.AppHelper
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

object UpdateHelper {

    /**
     * Set true whenever a Play request or an update dialog is started; AppUpdateResultHandler and
     * delayedUpdatePrompt set it back to false.
     */
    var updatePrompted = false
    var stateListener: UpdateStateListener? = null
    /**
     * Set by startUpdate because onActivityResult receives only codes and needs the version the
     * user cancelled.
     */
    var pendingInfo: AppUpdateInfo? = null
    /**
     * Filled from updateCheckCoroutine with postValue, which may be called off the main thread;
     * showDialog on the posted info records whether the check was automatic.
     */
    val sessionState = MutableLiveData<AppUpdateInfo?>(null)

    /** Which screens the update prompt from [sessionState] may appear on. */
    enum class ImmediateUpdateScope { ALL_SCREENS }

    fun update(isAutoCheck: Boolean) = checkForUpdate(isAutoCheck)

    /** Acts on the update info that [sessionState] holds: Play update or the app's own dialog. */
    fun checkCcapUpdate(activity: MainActivity, scope: ImmediateUpdateScope) =
        MainClickListener(activity, 3).invoke(sessionState.value)

    fun handleImmediateUpdateOnResume(act: BindingActivity<*>, requestCode: Int, resultCode: Int) =
        onActivityResult(act, requestCode, resultCode)

    /**
     * Automatic checks stop while the stored timestamp is at most a day old: a stamp of 1,000 and
     * now of 86,401,000 differ by exactly 86,400,000, so the check is skipped; a missing key reads
     * as 0 and lets it run. Manual checks always launch.
     */
    fun checkForUpdate(isAutoCheck: Boolean) {
        if (isAutoCheck) {
            val now = System.currentTimeMillis()
            val lastNoForce = KvStore.getLong("lkwnalt;n", 0L)
            val dayMillis = 86400000L
            if (now - lastNoForce <= dayMillis) {
                return
            }
        }
        DisplayUtils.coroutineScope.launch {
            updateCheckCoroutine(isAutoCheck)
        }
    }

    /**
     * Scans every installed package for the Play Store name, compared in lower case; a missing
     * package manager or a throwing query gives false.
     */
    fun isPlayStoreInstalled(): Boolean {
        val pm = AppHelper.appContext.packageManager ?: return false
        val flags = 0
        val packages = try {
            pm.getInstalledPackages(flags)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (packages != null) {
            val target = "com.android.vending"
            for (info in packages) {
                val pkg = info.packageName
                val lower = pkg.lowercase(Locale.ROOT)
                if (target == lower) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Tries the Play Store app through a market URI when it is installed, otherwise the web
     * listing; if starting throws, it retries the web listing in the stock browser activity, then
     * with any handler, and only logs the last failure. Null or empty names do nothing.
     */
    fun openStoreListing(context: Activity, packageName: String?) {
        if (packageName == null) return
        if (TextUtils.isEmpty(packageName)) return
        val flag = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            if (isPlayStoreInstalled()) {
                val uri = Uri.parse("market://details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.setPackage("com.android.vending")
                intent.addFlags(flag)
                context.startActivity(intent)
            } else {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(flag)
                context.startActivity(intent)
            }
        } catch (e: Exception) {
            try {
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(flag)
                intent.setClassName(
                    "com.android.browser",
                    "com.android.browser.BrowserActivity"
                )
                context.startActivity(intent)
            } catch (e2: Exception) {
                try {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(flag)
                    context.startActivity(intent)
                } catch (e3: Exception) {
                    e3.printStackTrace()
                }
            }
        }
    }

    fun onActivityResult(
        act: BindingActivity<*>,
        requestCode: Int,
        resultCode: Int
    ) {
        // Only results for request code 7294, used by both Play flow launches, are handled, and
        // only the cancelled result code 0.
        if (requestCode != 7294) return
        val cancelledCode = 0
        if (resultCode == cancelledCode) {
            val info = pendingInfo
            if (info != null) {
                val updatePolicy = 2
                // Each cancel of a non-2 version that came from an automatic check adds one to its
                // ignore count; a first cancel writes 1, which alone suppresses a forceUpdate 0
                // version in later automatic checks.
                if (info.forceUpdate != updatePolicy && info.showDialog) {
                    val key = "KEY_IGNORE_VERSION_" + info.appVersion
                    val prev = KvStore.getInt(key, 0)
                    KvStore.putValue(prev + 1, key)
                }
                val forceUpdate = 1
                // A cancelled forced version reopens the app's own notice dialog.
                if (info.forceUpdate == forceUpdate) {
                    showUpdateDialog(act, info)
                }
            }
        }
    }

    fun openUrl(context: Activity, url: String?) {
        if (url == null) return
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            val flag = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(flag)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startUpdate(act: FragmentActivity, info: AppUpdateInfo) {
        val forceUpdate = 1
        val isForced = info.forceUpdate == forceUpdate
        // Forced versions request Play update type 1, all others type 0.
        val updateType = if (isForced) forceUpdate else 0
        pendingInfo = info

        // Lazily creates the shared Play Core factory, then the update manager from it
        val appUpdateManager: AppUpdateManager? = AppUpdateManagerFactory.create(act)

        if (appUpdateManager != null) {
            updatePrompted = true
            val task: Task<com.google.android.play.core.appupdate.AppUpdateInfo> = appUpdateManager.appUpdateInfo

            // One Ref is shared by both TaskResultListener instances and the success handler, so
            // the handler's mark is visible to the listeners.
            val startedFlag = Ref.BooleanRef()
            task.addOnCompleteListener(
                TaskResultListener(
                    startedFlag,
                    act,
                    info
                )
            )
            task.addOnFailureListener(
                TaskResultListener(
                    startedFlag,
                    act,
                    info
                )
            )

            val resultHandler = AppUpdateResultHandler(
                startedFlag,
                act,
                appUpdateManager,
                updateType
            )
            task.addOnSuccessListener { resultHandler(it) }

            val listener = UpdateStateListener(
                appUpdateManager,
                info
            )
            // Kept so UpdateStateListener can unregister it.
            stateListener = listener
            // Install progress now reaches UpdateStateListener, which unregisters the stored
            // instance once installStatus is 11.
            appUpdateManager.registerListener(listener)
        } else {
            showUpdateDialog(act, info)
        }
    }

    fun showUpdateDialog(
        act: FragmentActivity,
        it: AppUpdateInfo
    ) {
        val forceUpdate = 1
        // Forced versions get UpdateNoticeDialogFragment, others UpdatePromptDialogFragment;
        // updatePrompted is set before either is shown.
        if (it.forceUpdate == forceUpdate) {
            val dialog = UpdateNoticeDialogFragment()
            dialog.updateInfo = it
            updatePrompted = true
            val fragmentManager = act.supportFragmentManager
            dialog.showNotice(fragmentManager)
        } else {
            val dialog = UpdatePromptDialogFragment()
            dialog.updateInfo = it
            updatePrompted = true
            val fragmentManager = act.supportFragmentManager
            dialog.showPrompt(fragmentManager)
        }
    }
}
