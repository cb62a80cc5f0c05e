/*
 * Bundles several unrelated zero-argument actions into one callable, picking the branch by
 * caseIndex and casting target to the type that branch needs. Some branches build and return an
 * object (an adapter, a projection manager, a touch distance, a consent manager). The others
 * perform side effects and return Unit. If target's real type does not match the chosen case, the
 * cast throws ClassCastException. The language branch saves the choice, reconfigures resources and
 * then restarts the app by killing its own process.
 */
package app.history

import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import android.os.LocaleList
import android.os.Process
import android.view.ViewConfiguration
import app.ads.AdManager
import app.analytics.EventReporter
import app.settings.ConsentFragment
import app.support.ConsentManager
import app.support.KvStore
import app.util3.AppHelper
import app.util4.ActionRunnable
import app.support.AppPrefs
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ui.camera.widget.NoteImageView
import com.easy.all.language.translate.ui.news.NewsListActivity
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import com.easy.all.language.translate.ui.screen.MediaProjectionCreateActivity
import com.easy.all.language.translate.ui.screen.ScreenTransActivity
import com.easy.all.language.translate.ui.setting.LanguageSettingActivity
import com.easy.all.language.translate.ui.start.UninstallActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import kotlin.jvm.internal.Ref
import language.LanguageManager

class MultiActionFunction0(val target: Any, val caseIndex: Int) : () -> Any {
    override fun invoke(): Any = when (caseIndex) {
        // Returns a new HistoryAdapter2 bound to the activity, starting with an empty mutable item
        // list.
        0 -> NewsListActivity.defaultTab.let {
            val activity = target as NewsListActivity
            HistoryAdapter2(activity).apply {
                this.items = arrayListOf<Any?>()
            }
        }
        1 -> OfflineSettingActivity.DEFAULT_MODE.let {
            // Logs the click event, then opens VipActivity with the VIP_FROM extra set to 9;
            // target only has to be a Context here.
            EventReporter.logEvent2("DT_Offline_trans_popup_click", null)
            val activity = target as Context
            activity.startActivity(Intent(activity, VipActivity::class.java).apply {
                putExtra("VIP_FROM", 9)
            })
            Unit
        }
        2 -> MediaProjectionCreateActivity.DEFAULT_MODE.let {
            (target as MediaProjectionCreateActivity).getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        }
        3 -> ScreenTransActivity.DEFAULT_FLAG.let {
            // Returns three times the activity's scaled touch slop, e.g. a slop of 8 px gives 24.
            ViewConfiguration.get(target as ScreenTransActivity).scaledTouchSlop * 3
        }
        4 -> ScreenTransActivity.DEFAULT_FLAG.let {
            val imageView = target as NoteImageView
            // Flips the image view's layout flag on each call, so two calls restore the original
            // setting.
            imageView.setUseFirstLayout(!imageView.useFirstLayout)
            Unit
        }
        5 -> {
            // Writes the current wall-clock time into the shared LongRef, where any other holder
            // of the same reference can read it.
            val timeRef = target as Ref.LongRef
            System.currentTimeMillis().also {
                timeRef.element = it
            }
            Unit
        }
        6 -> {
            val activity = target as LanguageSettingActivity
            // When the selected entry is missing or has no uploadLocale, the preference and locale
            // steps are skipped, but the KvStore updates and the restart below still run.
            val selectedSourceLanguage = LanguageManager.SUPPORTED_LANGUAGES[activity.viewModel.selectedLanguage]
            if ((selectedSourceLanguage != null) && (selectedSourceLanguage.uploadLocale != null)) {
                val language = selectedSourceLanguage.uploadLocale!!
                val appContext = AppHelper.appContext
                // Saving is skipped when preferences are unavailable; the resource update below
                // still runs.
                if (!AppPrefs.unavailable) {
                    val editor = AppPrefs.prefs.edit()
                    editor.putString("KEY_LANGUAGE", language)
                    editor.apply()
                    editor.commit()
                }
                val locale = LanguageManager.currentLocale()
                val resources = appContext.applicationContext.resources
                val displayMetrics = resources.displayMetrics
                val config = resources.configuration
                config.locale = locale
                val localeList = LocaleList(locale)
                // Sets both the process default locale list and the configuration's locales, then
                // pushes the configuration into the app resources and stores a context built from
                // it in BaseApplication.configContext.
                LocaleList.setDefault(localeList)
                config.setLocales(localeList)
                resources.updateConfiguration(config, displayMetrics)
                BaseApplication.configContext = appContext.createConfigurationContext(config)
            }
            // Removes one stored value and sets a flag before the restart, so both changes are
            // written while the process is still alive.
            KvStore.remove("rthnasdesafayhgki")
            KvStore.putValue(true, "znxlgwreuqrtpoi")

            // Relaunch the app and end the current process
            AppHelper.finishAllActivities()
            val launchIntent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            launchIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            activity.startActivity(launchIntent)
            // Ends this process right after the relaunch request, so nothing after this branch
            // runs in the current process.
            Process.killProcess(Process.myPid())
            Unit
        }
        // requireActivity throws if the fragment is not attached to an activity.
        7 -> ConsentManager((target as ConsentFragment).requireActivity())
        else -> UninstallActivity.FLAG_NONE.let {
            (target as UninstallActivity).let {
                // Does nothing once the activity is gone.
                if (!it.isActivityGone()) {
                    val handled = Ref.BooleanRef()
                    // If showInsertAd returns true, adLoadPending is set and the next step is left
                    // to the ActionRunnable, which shares the handled flag; otherwise handled is
                    // set, pending is cleared and page two is shown at once.
                    if (AdManager.showInsertAd(it, "Remove_Insert", ActionRunnable(22, it, handled))) {
                        it.adLoadPending = true
                    } else {
                        handled.element = true
                        it.adLoadPending = false
                        it.showPageTwo()
                    }
                }
            }
        }
    }
}
