/*
 * Lets one object serve one of several roles picked when it is built: hiding the soft keyboard for
 * a View, reacting to open-ad show and dismiss on a StartOpenAdActivity, passing billing results
 * to the dialogs held by a BillingManager, or showing products in a RemoveAdsDialogFragment. Each
 * method casts object1 to the type its role needs, so the caller must pair each method with the
 * matching object, or the cast throws. No method reads type.
 */
package app.holder2

import ads.OpenAdCallback
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.lifecycleScope
import com.easy.all.language.translate.ad.StartOpenAdActivity
import app.analytics.EventReporter
import app.analytics.OpenAdEvent as OpenAdClosedEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.billing.BillingManager
import app.billing.ResultCallback as PurchaseListener
import app.billing.RemoveAdsDialogFragment
import app.support.PromoController
import app.support.ToastUtils

/**
 * Holder whose behaviour depends on [type]; [object1] keeps the value the current role works on.
 * The library roles are parked in MultiHolderMerged.kt (pending/).
 */
class MultiHolder : PurchaseListener, OpenAdCallback {
    val type: Int

    var object1: Any? = null

    /**
     * Leaves object1 null, so hideKeyboard returns without doing anything while the casts in the
     * other methods throw.
     */
    constructor(type: Int, b: Boolean) {
        this.type = type
    }

    constructor(`object`: Any?, type: Int) {
        this.type = type
        object1 = `object`
    }

    fun hideKeyboard() {
        val view = object1 as View?
        if (view != null) {
            (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onAdDismissed() {
        val activity = object1 as StartOpenAdActivity
        activity.adShown = true
        // Posts on the bus key named after the event class, so subscribers to that key learn the
        // ad closed before the activity finishes.
        LiveEventBus.get<Any?>(OpenAdClosedEvent::class.java.name).post(OpenAdClosedEvent())
        activity.finish()
    }

    /**
     * The code is ignored; nothing happens at all unless PromoController.flag is set.
     */
    override fun onCode(code: Int?) {
        for (dialogItemCallback in (object1 as BillingManager).listeners) {
            if (dialogItemCallback != null && PromoController.flag) {
                dialogItemCallback.dialog.loadingDialog?.dismiss()
                ToastUtils.show(2131952098)
            }
        }
    }

    override fun onAdShow() {
        (object1 as StartOpenAdActivity).adShown = true
    }

    override fun onSuccess(productId: String?) {
        for (dialogItemCallback in (object1 as BillingManager).listeners) {
            if (dialogItemCallback != null) {
                val dialog = dialogItemCallback.dialog
                // A source of 0 logs "home" and any other value logs "ads".
                EventReporter.logEvent("DT_ads_free_purchase", if (dialog.source == 0) "home" else "ads")
                // The purchase event is logged for every non-null listener, and only the
                // dismissals depend on the flag.
                if (!PromoController.flag) {
                    continue
                }
                dialog.loadingDialog?.dismiss()
                dialog.dismiss()
            }
        }
    }

    fun refreshDialog(result: List<*>?) {
        val dialog = object1 as RemoveAdsDialogFragment
        if (dialog.isDetached) return
        // Running in the fragment's lifecycleScope cancels the update if that lifecycle ends
        // first.
        dialog.lifecycleScope.launch(Dispatchers.Main) {
            dialog.showProducts(result)
        }
    }
}
