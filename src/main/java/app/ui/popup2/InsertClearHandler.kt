/*
 * Runs once the user confirms a reset or a clear of the text screen. It tries to show an
 * interstitial ad and marks the activity's translate state while the ad is up. It performs the
 * reset or clear when the ad closes, or straight away when no ad is shown. Type 0 pairs
 * "Txt_insert" with resetInputText and the NEW state; any other type pairs "Txt_clear_insert" with
 * clearInputText and the DELETE state.
 */
package app.ui.popup2

import app.ads.AdManager
import com.easy.all.language.translate.ui.text.TextTranslationActivity

class InsertClearHandler(
    private val activity: TextTranslationActivity,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // Once the activity is gone, nothing happens: no ad is requested and the text is
                // left untouched.
                val v = activity.activityGone
                if (!v) {
                    // The close callback and the no-ad path below share this flag, so the callback
                    // acts only the first time and does nothing once the immediate path has run.
                    var flag = false
                    val showInsertAd = AdManager.showInsertAd(
                        activity, "Txt_insert",
                        {
                            // 广告关闭后只执行一次
                            if (!flag) {
                                flag = true
                                activity.translateState = FocusCaptureCallback.NULL
                                activity.resetInputText()
                            }
                        }
                    )
                    if (showInsertAd) {
                        // While the ad is up, the state records a pending new-text reset; the
                        // close callback returns it to NULL.
                        activity.translateState = FocusCaptureCallback.NEW
                    } else {
                        flag = true
                        activity.translateState = FocusCaptureCallback.NULL
                        activity.resetInputText()
                    }
                }
            }

            else -> {
                val v = activity.activityGone
                if (!v) {
                    var flag = false
                    val showInsertAd = AdManager.showInsertAd(
                        activity, "Txt_clear_insert",
                        {
                            // 广告关闭后只执行一次
                            if (!flag) {
                                flag = true
                                activity.translateState = FocusCaptureCallback.NULL
                                activity.clearInputText()
                            }
                        }
                    )
                    if (showInsertAd) {
                        // Same pattern as type 0, with DELETE marking a pending clear until the ad
                        // closes.
                        activity.translateState = FocusCaptureCallback.DELETE
                    } else {
                        flag = true
                        activity.translateState = FocusCaptureCallback.NULL
                        activity.clearInputText()
                    }
                }
            }
        }
    }
}
