/*
 * Gives six unrelated screens one shared two-argument callback shape. The screens are a location
 * permission result on the weather screen, a key press in the word game, filling a Gson
 * JsonObject, a sort choice on the recent-files list, a file-transfer result and a language pair
 * for the popup translator. Each branch casts target, p1 and p2 to the types it expects, so a
 * mismatched kind or argument throws ClassCastException. Every branch returns Unit except the key
 * branch, whose Boolean reports whether the key was consumed.
 */
package app.ui.weather

import app.dialog2.ConfirmDialog
import app.analytics.EventReporter
import app.binding.WeatherBinding
import app.filetrans.FileTransResultHandler
import app.filetrans.LoadRecentFilesAction
import app.filetrans.SortPopup
import app.filetrans.SortType
import app.support.DisplayUtils
import app.support.KvStore
import app.ui2.AlertHelper
import app.ui2.PermissionResult
import android.view.View
import com.easy.all.language.translate.ui.file.FileTransRecentActivity
import com.easy.all.language.translate.ui.text.PopupTransActivity
import com.easy.all.language.translate.ui.weather.WeatherActivity
import com.easy.all.language.translate.ui.wordle.WordleActivity
import com.google.gson.JsonObject
import kotlinx.coroutines.launch

/**
 * Two-argument UI callbacks for several screens; [kind] selects which one
 * runs against [target].
 */
class ActionHandler(
    private val target: Any,
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val granted = p1 as Boolean
                val result = p2 as PermissionResult
                val activity = target as WeatherActivity
                // On grant, location is requested with callback kind 13 and the permission banner
                // is hidden. On denial, the state is reset to 0, a confirm dialog running
                // WeatherActivityAction kind 0 is shown, and the banner is made visible.
                if (granted) {
                    KvStore.putValue(1, "KEY_WEATHER_FIRST")
                    AlertHelper.requestLocation(activity, WeatherViewCallback(activity, 13))
                    val binding = activity.binding as WeatherBinding
                    binding.permissionView.visibility = View.GONE
                } else {
                    activity.locationPermissionState = 0
                    val dialog = ConfirmDialog()
                    dialog.onConfirm = WeatherActivityAction(activity, 0)
                    dialog.show(activity.supportFragmentManager)
                    EventReporter.logEvent2("KiB_Perm_gps_show", null)
                    val binding = activity.binding as WeatherBinding
                    binding.permissionView.visibility = View.VISIBLE
                }
                return Unit
            }
            1 -> {
                val view = p1 as View
                val text = p2 as String
                var handled = false
                // The erase key removes every letter of the current row
                if (text == "\u232b") {
                    val activity = target as WordleActivity
                    // deleteLetter has to lower currentColumn or this loop never ends; progress is
                    // saved once, after the whole row is cleared.
                    while (activity.currentColumn > 0) {
                        activity.deleteLetter()
                    }
                    activity.saveProgress()
                    handled = true
                }
                // Any other key yields false, marking it unhandled.
                return handled
            }
            2 -> {
                val key = p1 as String
                val value = p2 as String
                val json = target as JsonObject
                // Gson's addProperty replaces any existing value under the same key.
                json.addProperty(key, value)
                return Unit
            }
            3 -> {
                val popup = p1 as SortPopup
                val newType = p2 as SortType
                popup.dismiss()
                val activity = target as FileTransRecentActivity
                // Picking the current sort type again flips the direction, while a new type always
                // starts descending. For example, a list sorted descending that gets the same type
                // tapped again becomes ascending.
                if (activity.sortType == newType) {
                    activity.sortDescending = !activity.sortDescending
                } else {
                    activity.sortDescending = true
                }
                activity.sortType = newType
                val viewModel = activity.viewModel
                val type = activity.sortType
                val descending = activity.sortDescending
                // The reload reads the fields just updated, so the assignments above must run
                // first.
                val action = LoadRecentFilesAction(viewModel, type, descending)
                DisplayUtils.coroutineScope.launch(block = action)
                return Unit
            }
            4 -> {
                val success = p1 as Boolean
                val bytes = p2 as Long
                val handler = target as FileTransResultHandler
                handler.invoke(success, bytes)
                return Unit
            }
            else -> {
                // Every kind outside 0 to 4 lands here.
                val src = p1 as String
                val dst = p2 as String
                val activity = target as PopupTransActivity
                activity.srcLang = src
                activity.dstLang = dst
                activity.updateLanguageNames()
                return Unit
            }
        }
    }
}
