/*
 * Waits 300 ms, then asks AppHelper to pin the widget with the source "popup", and logs a show
 * event only if that returns true.
 */
package app.support

import androidx.appcompat.app.AppCompatActivity
import app.analytics.EventReporter
import app.util3.AppHelper
import kotlinx.coroutines.delay

/** Delays then shows widget pin dialog. */
class WidgetPopupTask(private val activity: AppCompatActivity) {
    suspend fun run() {
        delay(300L)
        val pinned = AppHelper.requestWidgetPin(activity, "popup")
        if (pinned) EventReporter.logEvent2("DT_widget_popup_show", null)
    }
}
