/*
 * A rating bottom sheet whose submit path depends on AppHelper.checkPushNotificationEnabled. When
 * that returns true, the dialog flushes the tracker, stores true in KvStore, invokes onSubmitted
 * and dismisses; otherwise it asks for permission through AppHelper.requestActivityPermission with
 * two DialogAction callbacks. PromoController.consentDialogShowing is set true when listeners are
 * wired and false on dismissal.
 */
package app.dialog3

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding.ReviewDialogBinding
import app.dialog2.BindingBottomSheetFragment
import app.support.DialogAction
import app.support.KvStore
import app.support.PromoController
import app.tracking.Tracker
import app.util3.AppHelper
import app.view.ViewBinder

class RatingDialog : BindingBottomSheetFragment<ReviewDialogBinding>() {

    var onSubmitted: (() -> Unit)? = null
    var ratingPrefs: (() -> Unit)? = null
    var onDismissed: (() -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return ReviewDialogBinding.inflate(layoutInflater)
    }

    override fun setupViews() {

    }

    override fun setupListeners() {
        // Stays true until onDismiss resets it.
        PromoController.consentDialogShowing = true
        ViewBinder.setOnClick(DialogClickListener(this,0), binding.clDialog)
        ViewBinder.setOnClick(DialogClickListener(this,1), binding.btnSubmit)
        ViewBinder.setOnClick(DialogClickListener(this,2), binding.ivClose)
    }

    /**
     * DialogClickListener mode 0 runs the same check first and calls this only when it returns
     * false.
     */
    fun submitRating() {
        if (AppHelper.checkPushNotificationEnabled(true)) {
            Tracker.flush()
            KvStore.putValue(true, "fbsjsepitj")
            onSubmitted?.invoke()
            dismissAllowingStateLoss()
        } else {
            AppHelper.requestActivityPermission(requireActivity(),DialogAction(this,1),DialogAction(this,2))
        }
    }

    /**
     * Invokes onDismissed on every dismissal, including after a successful submit.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissed?.invoke()
        PromoController.consentDialogShowing = false
    }
}
