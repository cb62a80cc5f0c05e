/*
 * Handles a click on the consent fragment's settings screen, running one of twelve numbered
 * actions or a fallback, picked by the caseIndex fixed at construction. Most actions open an
 * activity. Others request a widget pin, launch the wisdom popup coroutine, show the privacy
 * options form, or toggle the stay switch. Branches that need the host activity return quietly
 * when the fragment has none. The stay toggle keeps the switch, the stored flags and the
 * foreground service in step, so each direction updates all three together.
 */
package app.settings

import kotlinx.coroutines.launch
import androidx.core.app.NotificationManagerCompat
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.analytics.EventReporter
import app.binding.FragmentConsentBinding
import app.camera.MiscClickAction
import app.dialog3.RatingDialog
import app.service.ServiceStarter
import app.support.KvStore
import app.util3.AppHelper
import com.easy.all.language.translate.notify.service.ForegroundService
import com.easy.all.language.translate.ui.history.HistoryActivity
import com.easy.all.language.translate.ui.history.MarkActivity
import com.easy.all.language.translate.ui.main.AboutActivity
import com.easy.all.language.translate.ui.news.NewsListActivity
import com.easy.all.language.translate.ui.setting.FeedbackActivity
import com.easy.all.language.translate.ui.setting.LanguageSettingActivity
import com.easy.all.language.translate.ui.setting.PushSettingActivity
import com.easy.all.language.translate.ui.vip.VipActivity
import com.easy.all.language.translate.ui.weather.WeatherActivity
import com.google.android.ump.UserMessagingPlatform

class SettingsClickHandler(private val fragment: ConsentFragment, private val caseIndex: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (caseIndex) {
            0 -> {
                val activity = fragment.activity ?: return
                val intent = Intent(activity, NewsListActivity::class.java)
                activity.startActivity(intent)
            }
            1 -> {
                val activity = fragment.activity ?: return
                AppHelper.requestWidgetPin(activity, "settings")
            }
            2 -> {
                val scope = fragment.lifecycleScope
                // The popup task runs in the fragment's lifecycle scope, so it is cancelled if
                // that lifecycle is destroyed before the task finishes.
                scope.launch(block = WisdomPopupTask(fragment))
            }
            3 -> {
                val activity = fragment.activity ?: return
                // The privacy options form is shown only once consentManager holds a value; while
                // it is null the click does nothing.
                fragment.consentManager.value ?: return
                val listener = ConsentFormDismissedListener()
                UserMessagingPlatform.showPrivacyOptionsForm(activity, listener)
            }
            4 -> {
                val intent = Intent(fragment.context, VipActivity::class.java)
                intent.putExtra("VIP_FROM", 1)
                fragment.startActivity(intent)
            }
            5 -> {
                val intent = Intent(fragment.activity, AboutActivity::class.java)
                fragment.startActivity(intent)
            }
            6 -> {
                val binding = fragment.binding as FragmentConsentBinding
                // An unchecked switch means the user is turning stay on. The switch is turned on
                // directly only when AppHelper.checkPushNotificationEnabled(false) returns true.
                // Otherwise a rating dialog opens instead, and its submitted and dismissed
                // callbacks, RatingAction cases 0 and 1, take over.
                if (!binding.switchStay.isChecked) {
                    if (!AppHelper.checkPushNotificationEnabled(false)) {
                        val activity = fragment.activity ?: return
                        val dialog = RatingDialog()
                        dialog.onSubmitted = RatingAction(activity, fragment, 0)
                        dialog.onDismissed = RatingAction(activity, fragment, 1)
                        dialog.showDialog(activity.supportFragmentManager)
                    } else {
                        EventReporter.logEvent("ET_Stay_setting", "on")
                        binding.switchStay.setChecked(true)
                        // Both flags are stored as true and KEY_LAST_CLOSE_STATIC_NOTIFY is reset
                        // to 0 before the service is started.
                        KvStore.putValue(true, "fbsjsepitj")
                        KvStore.putValue(true, "fzgwer13saf")
                        KvStore.putValue(0, "KEY_LAST_CLOSE_STATIC_NOTIFY")
                        // ForegroundService.running guards both start and stop, so the service is
                        // not started while already running or stopped while not running.
                        if (!ForegroundService.running) {
                            ServiceStarter.start()
                        }
                    }
                } else {
                    // The event is logged and the switch unchecked before the activity check. A
                    // detached fragment therefore still records "off" and shows the switch off,
                    // while the notification, service and flag stay untouched.
                    EventReporter.logEvent("ET_Stay_setting", "off")
                    binding.switchStay.setChecked(false)
                    val activity = fragment.activity ?: return
                    val notificationManager = NotificationManagerCompat.from(activity)
                    notificationManager.cancel(900)
                    if (ForegroundService.running) {
                        ServiceStarter.stop(activity)
                    }
                    // Only this flag is cleared when turning off; fbsjsepitj stays true once the
                    // on path has set it.
                    KvStore.putValue(false, "fzgwer13saf")
                }
            }
            7 -> {
                val activity = fragment.activity ?: return
                val intent = Intent(activity, PushSettingActivity::class.java)
                activity.startActivity(intent)
            }
            8 -> {
                val activity = fragment.activity ?: return
                val callback = MiscClickAction(22)
                val intent = Intent(activity, HistoryActivity::class.java)
                // MiscClickAction(22) receives the intent before it is started, so anything it
                // sets on the intent is included.
                callback.invoke(intent)
                activity.startActivity(intent)
            }
            9 -> {
                val activity = fragment.activity ?: return
                val intent = Intent(activity, MarkActivity::class.java)
                intent.putExtra("KEY_FROM", 1)
                intent.putExtra("KEY_MAIN_TAB", true)
                activity.startActivity(intent)
            }
            10 -> {
                val activity = fragment.activity ?: return
                val intent = Intent(activity, LanguageSettingActivity::class.java)
                activity.startActivity(intent)
            }
            11 -> {
                val activity = fragment.activity ?: return
                val intent = Intent(activity, FeedbackActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                // Any caseIndex outside 0 through 11, negative values included, opens the weather
                // screen.
                val activity = fragment.activity ?: return
                val intent = Intent(activity, WeatherActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
