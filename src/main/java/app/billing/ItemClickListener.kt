package app.billing

import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.Purchase
import com.easy.all.language.translate.ui.vip.VipActivity
import kotlinx.coroutines.launch

/** Restore on the VIP page: the owned subscriptions go to RestorePurchasesCoroutine. */
class ItemClickListener(private val activity: VipActivity) : ListCallback {
    override fun onItems(items: List<*>?) {
        activity.lifecycleScope.launch(block = RestorePurchasesCoroutine(items as List<Purchase>?, activity))
    }
}
