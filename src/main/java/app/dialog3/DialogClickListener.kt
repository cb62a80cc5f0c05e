/*
 * Routes clicks on RatingDialog's views by mode: mode 0 submits only when the push-notification
 * check returns false, mode 1 always submits, and any other mode dismisses.
 */
package app.dialog3

import android.view.View
import app.util3.AppHelper

class DialogClickListener(private val dialog: RatingDialog, private val mode: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        when (mode) {
            0 -> {
                val result = AppHelper.checkPushNotificationEnabled(true)
                if (!result) dialog.submitRating()
            }
            1 -> {
                dialog.submitRating()
            }
            else -> {
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}
