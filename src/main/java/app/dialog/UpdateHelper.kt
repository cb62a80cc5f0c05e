package app.dialog

import Z1.B_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.K_2
import app.api.AppUpdateInfo
import app.dialog2.BindingActivity
import app.support.DisplayUtils
import app.support.KvStore
import app.util3.AppHelper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import java.util.Locale
import kotlin.jvm.internal.A_2
import kotlinx.coroutines.launch

object UpdateHelper {

    /**
     * Set while a prompt or update flow is in progress. The result handler and delayedUpdatePrompt
     * reset it.
     */
    var updatePrompted = false
    var stateListener: UpdateStateListener? = null
    /**
     * Kept so onActivityResult knows which version the user cancelled.
     */
    var pendingInfo: AppUpdateInfo? = null
    val sessionState = K_2<AppUpdateInfo?>(null)

    /**
     * Auto-checks return early within 86 400 000 ms (24 h) of the stored timestamp. A missing key
     * reads 0, so the first check always runs. Manual checks skip the throttle.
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
     * Any failure listing packages counts as not installed. Locale.ROOT keeps the lowercase
     * comparison independent of the device locale.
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
     * Null or empty names do nothing. On failure it tries the web listing in the stock browser,
     * then any handler for the link. Only the last failure is logged.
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

    /**
     * Only request 7294 with result 0 (RESULT_CANCELED) is handled. A cancel from an automatic
     * check (showDialog true) adds one to KEY_IGNORE_VERSION_<version>, unless forceUpdate is 2.
     * forceUpdate 1 then reopens the app's own dialog.
     */
    fun onActivityResult(
        act: BindingActivity,
        requestCode: Int,
        resultCode: Int
    ) {
        if (requestCode != 7294) return
        val cancelledCode = 0
        if (resultCode == cancelledCode) {
            val info = pendingInfo
            if (info != null) {
                val updatePolicy = 2
                if (info.forceUpdate != updatePolicy && info.showDialog) {
                    val key = "KEY_IGNORE_VERSION_" + info.appVersion
                    val prev = KvStore.getInt(key, 0)
                    KvStore.putValue(prev + 1, key)
                }
                val forceUpdate = 1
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

    /**
     * forceUpdate 1 maps to update type 1, anything else to 0. pendingInfo is stored first so
     * onActivityResult can find it.
     */
    fun startUpdate(act: FragmentActivity, info: AppUpdateInfo) {
        val forceUpdate = 1
        val isForced = info.forceUpdate == forceUpdate
        val updateType = if (isForced) forceUpdate else 0
        pendingInfo = info

        // Lazily creates the shared Play Core factory, then the update manager from it
        val factory = synchronized(v5.b_2::class.java) {
            if (v5.b_2.a == null) {
                val applicationContext: Context? = act.applicationContext
                v5.b_2.a = k2.b_2(B_2(applicationContext ?: act))
            }
            v5.b_2.a
        }
        val appUpdateManager = (factory.u as w5.c_2).zza_3() as v5.d_2?

        if (appUpdateManager != null) {
            updatePrompted = true
            val pkg = appUpdateManager.c.packageName
            val updateService = appUpdateManager.a
            val connection = updateService.a
            val task: Task<v5.a_2>
            // With no connection the task fails at once with code -9, so the listeners still run.
            if (connection == null) {
                val logger = v5.i_2.e
                if (Log.isLoggable("PlayCore", 6)) {
                    d5.b_2.u(logger.u as String, "onError(%d)", -9)
                }
                task = Tasks.forException(B5.a_2(-9))
            } else {
                v5.i_2.e.t("requestUpdateInfo(%s)", pkg)
                val source = TaskCompletionSource<v5.a_2>()
                val request = v5.e_2(updateService, source, pkg, source)
                val connectionTask = v5.e_2(connection, source, source, request, 2)
                connection.a().post(connectionTask)
                task = source.task
            }

            // One flag shared by every listener on this task, so the success handler can signal
            // the others.
            val startedFlag = A_2(0)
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
            // Kept so UpdateStateListener can unregister it. Locks manager, then registry, the
            // same order as unregistering.
            stateListener = listener
            synchronized(appUpdateManager) {
                val registry = appUpdateManager.b
                synchronized(registry) {
                    registry.a.t("registerListener")
                    registry.d.add(listener)
                    registry.a()
                }
            }
        } else {
            // Without a manager, the app's own dialog is shown instead.
            showUpdateDialog(act, info)
        }
    }

    /**
     * forceUpdate 1 shows the notice dialog and anything else the prompt dialog. Both set
     * updatePrompted.
     */
    fun showUpdateDialog(
        act: FragmentActivity,
        it: AppUpdateInfo
    ) {
        val forceUpdate = 1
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
