package app.ui.popup2

import app.ads.AdManager
import app.wordle.ActivityBackCallback
import com.easy.all.language.translate.ui.text.TextTranslationActivity

/**
 * Back on the text translation screen once the "Back_Home_insert" ad dialog is done
 * (ActivityBackCallback): like the other screens' SwitchAction kinds, the ad shows, the callback is
 * disabled and back is pressed again. [kind] 0 is the only one used.
 */
class BackInsertAction(
    private val activity: TextTranslationActivity,
    private val callback: ActivityBackCallback,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
        callback.isEnabled = false
        activity.onBackPressed()
        return Unit
    }
}
