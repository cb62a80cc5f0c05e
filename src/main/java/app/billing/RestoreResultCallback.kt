package app.billing

import app.support.ToastUtils
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.vip.VipActivity

/**
 * The outcome of verifying a restored purchase ([kind] 4: the VIP page's restore, target a
 * VipActivity). Either way the loading dialog closes and the page shows the current VIP state;
 * a verified order also tells the user the purchases are restored. Finishing or destroyed pages
 * are left alone.
 */
class RestoreResultCallback(private val target: Any, private val kind: Int) : ResultCallback {

    override fun onCode(code: Int?) {
        val activity = target as VipActivity
        if (activity.isDestroyed || activity.isFinishing) return
        activity.progressDialog().dismiss()
        activity.refreshVipState()
    }

    override fun onSuccess(value: String?) {
        val activity = target as VipActivity
        if (activity.isDestroyed || activity.isFinishing) return
        activity.progressDialog().dismiss()
        ToastUtils.show(R.string.restore_complete)
        activity.refreshVipState()
    }
}
