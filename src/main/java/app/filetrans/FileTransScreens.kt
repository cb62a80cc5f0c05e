package app.filetrans

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ads.AdDisplayController
import app.ads.AdManager
import app.base.BaseActivity
import app.dialog2.BindingActivity
import app.dialogs.FragmentDialogs
import app.support.PromoController

/* The ad steps the two file-translation list screens call. */

/** The screens' banner, under the named arguments they pass. */
class FileTransBanner {
    fun attach(activity: BaseActivity, isShowTop: Boolean, firstAdUnitId: String, adContainer: ViewGroup?, adPlaceholder: View?) =
        AdDisplayController().attach(activity, isShowTop, firstAdUnitId, adContainer, adPlaceholder)
}

/** The main-tab back of the two screens. */
object FileTransBackAds {
    /** Main-tab opens, counted with the other feature screens' (PromoController.showCount). */
    var showCount: Int
        get() = PromoController.showCount
        set(value) {
            PromoController.showCount = value
        }

    /** Back from a screen opened from the main tab: the "Back_Home_insert" ad dialog, then the screen closes. */
    fun onBackActivity(activity: BindingActivity<*>) {
        FragmentDialogs.showInsertAd(
            activity.supportFragmentManager,
            activity.lifecycleScope,
            AdManager.getInsertAd(activity, "Back_Home_insert", preload = true),
        ) {
            AdManager.showInsertAd(activity, "Back_Home_insert", null, false, 12)
            activity.finish()
        }
    }
}
