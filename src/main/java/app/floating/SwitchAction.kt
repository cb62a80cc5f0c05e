/*
 * Packs many unrelated screen callbacks into one Function0, where the integer kind picks a branch
 * and target and extra carry the objects that branch casts them to. Most kinds handle a back press
 * on one activity. Unless the activity reports isBackBlocked, the branch requests an interstitial
 * through AdManager, disables the passed back callback, then calls onBackPressed so the press
 * moves past that callback. Other kinds request overlay or accessibility permission for the home
 * fragment, start image or file work on AppScope, refresh a language list, open text translation,
 * or start a consent coroutine. Callers must pair each kind with the target and extra types its
 * branch expects, since a mismatched pair fails with ClassCastException.
 */
package app.floating

import app.support.AppScope
import app.support.ContextCheck
import app.support.FileInfoUtils
import app.support.FileTypes
import app.support.KvStore

import kotlinx.coroutines.Dispatchers

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap

import com.easy.all.language.translate.accessibility.AppAccessibilityService
import com.easy.all.language.translate.ui.camera.CamTransActivity
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.chat.ChatBotGuideActivity
import com.easy.all.language.translate.ui.chat.ChatTransActivity
import com.easy.all.language.translate.ui.file.FileTransActivity
import com.easy.all.language.translate.ui.file.FileTransRecentActivity
import com.easy.all.language.translate.ui.file.FileTransSelectActivity
import com.easy.all.language.translate.ui.history.HistoryActivity
import com.easy.all.language.translate.ui.history.MarkActivity
import com.easy.all.language.translate.ui.news.NewsListActivity
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity
import com.easy.all.language.translate.ui.setting.LanguageSettingActivity
import com.easy.all.language.translate.ui.start.StartActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.easy.all.language.translate.ui.vip.DiscountActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import com.easy.all.language.translate.ui.wordle.WordleActivity
import com.easy.all.language.translate.ui.wordle.WordleResultActivity

import java.util.LinkedHashMap
import java.util.Locale
import java.util.UUID

import kotlin.Unit


import app.ads.AdManager
import app.analytics.EventReporter
import app.billing.BackPressHandler
import app.binding.HomeFragmentBinding
import app.wordle.ActivityBackCallback
import app.util3.AppHelper
import app.ui.AppUtils
import app.translate.util.AppLauncherHelper
import app.home.handlers.QuoteDialogFragment
import app.filetrans.FileTransOpenCoroutine
import app.camera.ScanBitmapCoroutine
import app.camera.LoadImageCoroutine
import app.settings.GdprResultSaver
import app.settings.ConsentFragment
import app.ui.listeners.ConsentCoroutine
import app.ui.popup2.TranslationMode
import language.LanguageManager
import app.settings.LanguageAdapter
import app.result.ResultUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared action; [kind] selects what runs when invoked.
class SwitchAction(val kind: Int, val target: Any?, val extra: Any?) : Function0<Any?> {
    /**
     * Most branches fall through to return Unit, while kind 26 and the fallback branch return the
     * Job of the coroutine they launch. Any kind that no branch matches, including a negative one,
     * reaches the StartActivity branch.
     */
    override fun invoke(): Any? {
        val extra = this.extra
        val target = this.target
        when (kind) {
            0 -> {
                val home = target as HomeFragment
                val event = extra as String
                // Overlay permission is checked before accessibility, so when topPermissionMissing
                // is set the accessibility branch does not run in the same call, even if
                // accessibilityMissing is also true.
                if (home.topPermissionMissing) {
                    // The ToggleHandler built from the event string is the callback that
                    // awaitPermission receives, or that is invoked directly with true.
                    val callback = ToggleHandler(event, 0)
                    val activity = home.requireActivity()
                    // When overlay permission is already granted, this branch does nothing at all,
                    // although topPermissionMissing was set. Otherwise the PermissionGuideStarter
                    // with argument 1 is also posted on the binding root 800 ms later.
                    if (!AppHelper.canDrawOverlays()) {
                        // Open the overlay permission screen and wait for the grant
                        if (!AppHelper.canDrawOverlays()) {
                            AppHelper.ignoreResumeFor(10000L)
                            // A failure to open the settings screen is only logged, and
                            // awaitPermission still runs after it.
                            try {
                                // The package: scheme with this app's package name sends the
                                // overlay settings intent to this app's own entry rather than the
                                // list of all apps.
                                val uri = Uri.parse("package:" + AppHelper.getAppContext().packageName)
                                activity.startActivity(Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            AppHelper.awaitPermission(activity, SwitchLambda(11), callback)
                        } else {
                            callback.invoke(true)
                        }
                        (home.binding as HomeFragmentBinding).root.postDelayed(PermissionGuideStarter(home, 1), 800L)
                    }
                } else if (home.accessibilityMissing) {
                    // This call uses a 20000 ms window, and the 10000 ms call below may follow
                    // when the settings screen is opened.
                    AppHelper.ignoreResumeFor(20000L)
                    // The event string goes into AppAccessibilityService.pendingEvent, a shared
                    // static slot, before any settings screen opens, so a later call overwrites an
                    // earlier event.
                    AppAccessibilityService.pendingEvent = event
                    val activity = home.requireActivity()
                    // The accessibility settings flow starts only when ResultUtils.getCurrent()
                    // returns null. The PermissionGuideStarter with argument 0 is posted 500 ms
                    // later in both cases.
                    if (ResultUtils.getCurrent() == null) {
                        // SwitchLambda(1) is invoked with true at once when the service is already
                        // enabled. Otherwise it is handed to awaitPermission together with a
                        // ContextCheck on the activity.
                        val callback = SwitchLambda(1)
                        // Open the accessibility settings and wait for the service to be enabled
                        if (!AppUtils.isAccessibilityServiceEnabled(activity)) {
                            AppHelper.ignoreResumeFor(10000L)
                            try {
                                activity.startActivity(AppUtils.getAccessibilitySettingsIntent(activity))
                            } catch (e: Exception) {
                                AppAccessibilityService::class.java.toString()
                                e.printStackTrace()
                            }
                            AppHelper.awaitPermission(activity, ContextCheck(activity, 0), callback)
                        } else {
                            callback.invoke(true)
                        }
                    }
                    (home.binding as HomeFragmentBinding).root.postDelayed(PermissionGuideStarter(home, 0), 500L)
                }
            }
            // Back press for DiscountActivity. The ad request comes first, using the placement
            // Back_Home_insert. Disabling the callback before onBackPressed makes the dispatcher
            // skip it and pass the press to the next enabled callback or to the default behaviour,
            // so the press does not re-enter this action.
            1 -> {
                val activity = target as DiscountActivity
                // When isBackBlocked returns true, the press is swallowed: no ad is requested and
                // the callback stays enabled, so the next press comes back here.
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as BackPressHandler
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            2 -> {
                val activity = target as VipActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as BackPressHandler
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            3 -> {
                val activity = target as WordleActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    // Here extra must be an ActivityBackCallback, unlike kinds 1, 2, 4 and 15,
                    // which expect a BackPressHandler. Passing the other type throws only after
                    // the ad has already been requested.
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            4 -> {
                val activity = target as WordleResultActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as BackPressHandler
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            5 -> {
                throw UnsupportedOperationException()
            }
            6 -> {
                throw UnsupportedOperationException()
            }
            7 -> {
                // The scan is launched on AppScope.coroutineScope rather than on the activity's
                // lifecycleScope. ScanBitmapCoroutine captures both the bitmap and the activity.
                val bitmap = target as Bitmap
                val activity = extra as CamTransActivity
                AppScope.coroutineScope.launch(block = ScanBitmapCoroutine(bitmap, activity, null))
            }
            8 -> {
                val activity = target as CamTransActivity
                val uri = extra as Uri
                // getType returns the provider's MIME type, or null for a uri it cannot type.
                // MimeTypeMap turns a null or unknown type into a null extension, which
                // LoadImageCoroutine receives unchanged; for example, image/jpeg gives jpg.
                val mime = activity.contentResolver.getType(uri)
                val extension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
                AppScope.coroutineScope.launch(block = LoadImageCoroutine(extension, uri, activity))
            }
            9 -> {
                val activity = target as CamTransActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            10 -> {
                // Unlike the other back kinds, target is the handler and extra the activity here.
                // There is no isBackBlocked check and no ad, and the press goes straight through
                // onBackPressedDispatcher.
                val handler = target as BackPressHandler
                handler.isEnabled = false
                (extra as ChatBotActivity).onBackPressedDispatcher.onBackPressed()
            }
            11 -> {
                val activity = target as ChatBotActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            12 -> {
                val activity = target as ChatBotGuideActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            13 -> {
                val activity = target as ChatTransActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            14 -> {
                // The flag is saved before any check, so it stays recorded even when the file is
                // rejected below.
                KvStore.save(true, "yMLcIJjeWD")
                val activity = target as FileTransActivity
                activity.updateProgress(0, false)
                val uri = extra as Uri
                val info = FileInfoUtils.queryFileInfo(activity, uri)
                // Fall back to the extension in the uri when the mime type is unknown
                var mime = info["mime_type"]
                if (mime == null) {
                    // For a uri ending in report.docx, lastIndexOf finds the final dot and the
                    // lookup key becomes docx. A uri with no dot at all leaves mime null.
                    val ext = uri.toString().lastIndexOf(".")
                    if (ext != -1) mime = (FileTypes.mimeByExtension as Map<String, String?>)[uri.toString().substring(ext + 1)]
                }
                // When neither source yields a MIME type, the action returns early: no events are
                // logged and no coroutine starts. The saved flag and the progress reset to 0 above
                // still remain.
                if (mime == null) return Unit
                // The guide sample event is logged in addition to the general trans event, not in
                // place of it.
                if (activity.guideSampleShowing) EventReporter.logEvent2("DT_File_guide_sample_trans", null)
                EventReporter.logEvent2("DT_File_trans_trans", null)
                AppScope.coroutineScope.launch(block = FileTransOpenCoroutine(uri, mime, activity, null))
            }
            15 -> {
                val activity = target as FileTransActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as BackPressHandler
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            16 -> {
                val activity = target as FileTransRecentActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            17 -> {
                val activity = target as FileTransSelectActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            18 -> {
                val activity = target as HistoryActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            19 -> {
                val activity = target as MarkActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            20 -> {
                throw UnsupportedOperationException()
            }
            21 -> {
                throw UnsupportedOperationException()
            }
            22 -> {
                val activity = target as NewsListActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            23 -> {
                val activity = target as TodayHistoryDetailActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            24 -> {
                val activity = target as OfflineSettingActivity
                if (!activity.isBackBlocked()) {
                    AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
                    val callback = extra as ActivityBackCallback
                    callback.isEnabled = false
                    activity.onBackPressed()
                }
            }
            25 -> {
                val activity = target as LanguageSettingActivity
                // The view model's languageCode is first refreshed from getUploadLanguage and then
                // read back, so the adapter marks the same code the view model holds.
                // notifyDataSetChanged rebinds every row, which lets the previously selected row
                // lose its mark as well.
                activity.getViewModel().languageCode = LanguageManager.getUploadLanguage()
                val myCode = activity.getViewModel().languageCode
                val adapter = extra as LanguageAdapter
                adapter.selectedCode = myCode
                adapter.notifyDataSetChanged()
            }
            26 -> {
                val fragment = target as ConsentFragment
                val scope = fragment.lifecycleScope
                val prefs = extra as SharedPreferences
                val flow = GdprResultSaver(fragment, prefs, null)
                // The returned job is tied to the fragment's scope from lifecycleScope.
                return scope.launch(block = flow)
            }
            27 -> {
                // The click is logged before the cast, so it is counted even when the cast below
                // fails.
                EventReporter.logEventWithArg("DT_wisdom_popup_click", "settings")
                val fragment = target as QuoteDialogFragment
                // The quote text in extra becomes the input text, and the next flag is true only
                // for non-empty text: an empty string gives false. The remaining arguments are the
                // same on every call.
                AppLauncherHelper.startTextTranslation(
                    fragment.requireActivity(),
                    null,
                    null,
                    TranslationMode.HOME,
                    extra as String,
                    (extra as String).length > 0,
                    false,
                    true,
                    70
                )
            }
            else -> {
                // Every kind outside 0 to 27 lands here, so an unexpected kind whose target is not
                // a StartActivity fails at this cast.
                val activity = target as StartActivity
                val scope = activity.lifecycleScope
                val prefs = extra as SharedPreferences
                val flow = ConsentCoroutine(activity, prefs, null)
                // Like kind 26, this returns the Job launched on the activity's lifecycleScope,
                // which is cancelled when StartActivity's lifecycle is destroyed.
                return scope.launch(block = flow)
            }
        }
        return Unit
    }
}
