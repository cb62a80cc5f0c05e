/*
 * A single (Any) -> Any callback whose behaviour is fixed by caseIndex at construction. Cases that
 * use the value cast it to the type they expect: FragmentActivity, String, Intent, ViewGroup or
 * List. Some cases return a result: a permission Boolean, a validity Boolean, an inflated
 * history-item binding or a joined string. Others cause a side effect and return Unit, such as
 * logging an event, storing the target language, adding Intent extras, checking for updates, or
 * launching a delay coroutine on DisplayUtils.coroutineScope. Several cases only return Unit.
 */
package app.camera

import app.analytics.EventReporter
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.HistoryItemBinder
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.launch
import app.language.LanguageSettings
import app.settings.FifthDelayCoroutine
import app.settings.FirstDelayCoroutine
import app.settings.FourthDelayCoroutine
import app.settings.SecondDelayCoroutine
import app.settings.SixthDelayCoroutine
import app.settings.ThirdDelayCoroutine
import app.support.DisplayUtils
import app.dialog.UpdateHelper

class MiscClickAction(
    private val caseIndex: Int,
) : (Any) -> Any {

    /**
     * The casts are unchecked, so a value of the wrong type throws ClassCastException. The List<*>
     * cast in case 11 checks only that the value is a List.
     */
    override fun invoke(value: Any): Any {
        when (caseIndex) {
            0 -> {
                EventReporter.logEvent("DT_Cam_trans_detail", null)
                return Unit
            }
            1 -> {
                val activity = value as FragmentActivity
                // The permission check is returned boxed as Any, so callers must cast it back to
                // Boolean.
                return XXPermissions.isGranted(activity, "android.permission.CAMERA") as Any
            }
            2 -> {
                return Unit
            }
            3 -> {
                val uid = value as String
                // Cases 3, 5 and 14 all store the value as the target language.
                // 3 (the chat bot) and 5 (its guide) also save and announce it, so those screens
                // show the new language.
                LanguageSettings.setTargetLanguage(uid)
                return Unit
            }
            4 -> {
                val intent = value as Intent
                // Adds the extra to the caller's Intent in place; the Intent itself is not
                // returned.
                intent.putExtra("VIP_FROM", 7)
                return Unit
            }
            5 -> {
                val uid = value as String
                LanguageSettings.setTargetLanguage(uid)
                return Unit
            }
            6 -> {
                return Unit
            }
            7 -> {
                val raw = value as String?
                val valid = !(raw.isNullOrBlank() || "null".equals(raw, ignoreCase = true))
                return valid as Any
            }
            8 -> {
                UpdateHelper.checkForUpdate(false)
                return Unit
            }
            9 -> {
                return Unit
            }
            10 -> {
                val parent = value as ViewGroup
                val context = parent.getContext()
                // Cases 10 and 12 are identical. Each inflates a history item with parent's
                // context and returns what HistoryItemBinder.inflate produces.
                return HistoryItemBinder.inflate(LayoutInflater.from(context), parent)
            }
            11 -> {
                val selected = value as List<*>
                // Joins the elements with no separator, so ["a", "b", 1] gives "ab1" and a null
                // element adds "null".
                return selected.joinToString("")
            }
            12 -> {
                val parent = value as ViewGroup
                val context = parent.getContext()
                return HistoryItemBinder.inflate(LayoutInflater.from(context), parent)
            }
            13 -> {
                return Unit
            }
            14 -> {
                val uid = value as String
                LanguageSettings.targetLanguage = uid
                return Unit
            }
            15 -> {
                return Unit
            }
            16 -> {
                // Cases 16 to 21 each launch one of six delay coroutines with the argument 2 and
                // return Unit at once, without waiting.
                DisplayUtils.coroutineScope.launch(block = FirstDelayCoroutine(2, null))
                return Unit
            }
            17 -> {
                DisplayUtils.coroutineScope.launch(block = SecondDelayCoroutine(2, null))
                return Unit
            }
            18 -> {
                DisplayUtils.coroutineScope.launch(block = ThirdDelayCoroutine(2, null))
                return Unit
            }
            19 -> {
                DisplayUtils.coroutineScope.launch(block = FourthDelayCoroutine(2, null))
                return Unit
            }
            20 -> {
                DisplayUtils.coroutineScope.launch(block = FifthDelayCoroutine(2, null))
                return Unit
            }
            21 -> {
                DisplayUtils.coroutineScope.launch(block = SixthDelayCoroutine(2, null))
                return Unit
            }
            22 -> {
                val intent = value as Intent
                // Sets the boolean KEY_MAIN_TAB extra on the caller's Intent.
                intent.putExtra("KEY_MAIN_TAB", true)
                return Unit
            }
            else -> {
                // Indices not listed above, like cases 2, 6, 9, 13 and 15, do nothing and return
                // Unit.
                return Unit
            }
        }
    }
}
