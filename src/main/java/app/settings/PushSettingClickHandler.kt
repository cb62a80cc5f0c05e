/*
 * Handles clicks on the push settings screen, with one instance per control chosen by a fixed
 * selector. Each switch branch passes the activity's bound switch and that switch's own preference
 * key to toggleSetting.
 */
package app.settings

import android.view.View
import com.easy.all.language.translate.ui.setting.PushSettingActivity

/**
 * Selectors 0 to 5 each toggle one switch under its own preference key, and any other selector
 * (the back button) leaves the screen, whose pause sends the switches to the server.
 */
class PushSettingClickHandler(
    val activity: PushSettingActivity,
    val selector: Int,
) : (View) -> Unit {

    /**
     * An unmatched selector, such as 6, takes the back branch, so a new control needs a new case
     * before it gets a selector.
     */
    override fun invoke(v: View) {
        when (selector) {
            0 -> {
                with(activity) {
                    val swNews = binding.swNews
                    // Key and switch must stay paired. Swapping keys between branches would store
                    // one switch's state under another's key.
                    toggleSetting("nklrethoigfa1", swNews)
                }
            }

            1 -> {
                with(activity) {
                    val swHistoryToday = binding.swHistoryToday
                    toggleSetting("nklrethoigfa2", swHistoryToday)
                }
            }

            2 -> {
                with(activity) {
                    val swDaily = binding.swDaily
                    toggleSetting("nklrethoigfa3", swDaily)
                }
            }

            3 -> {
                with(activity) {
                    val swReminder = binding.swReminder
                    toggleSetting("nklrethoigfa4", swReminder)
                }
            }

            4 -> {
                with(activity) {
                    val swWeather = binding.swWeather
                    toggleSetting("nklrethoigfa5", swWeather)
                }
            }

            5 -> {
                with(activity) {
                    val swWorder = binding.swWorder
                    // This key does not share the prefix of the five keys above, so it cannot be
                    // derived from the selector.
                    toggleSetting("awXujbbzYy", swWorder)
                }
            }

            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
