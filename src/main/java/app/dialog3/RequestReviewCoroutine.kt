/*
 * Drives RatingDialog2's review step. With showDialogOnFailure false, it waits 300 ms and switches
 * to the in-dialog feedback input; otherwise it awaits the ReviewInfo from loadJob, launches the
 * Play in-app review flow with the stored ReviewManager, and then dismisses. A missing ReviewInfo
 * or manager dismisses without launching, and a missing activity returns without dismissing.
 */
package app.dialog3

import android.view.View
import app.bridge2.ViewRunnable
import app.core.KeyboardUtils
import app.helpers.AppUtils
import androidx.viewbinding.ViewBinding
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.delay

suspend fun RatingDialog2.requestReview(showDialogOnFailure: Boolean) {
    if (!showDialogOnFailure) {
        delay(300L)
        showReviewInput()
        return
    }

    val reviewInfo = loadJob?.await() ?: run {
        dismissAllowingStateLoss()
        return
    }

    val safeActivity = activity ?: return
    val manager = stateBinding.value ?: run {
        dismissAllowingStateLoss()
        return
    }

    // Launch failures are swallowed, so the dialog still dismisses.
    runCatching {
        AppUtils.launchReviewFlow2(manager as ReviewManager, safeActivity, reviewInfo as ReviewInfo)
    }
    dismissAllowingStateLoss()
    return
}
/** [requestReview] as the block RatingDialog2 launches. */
class RequestReviewCoroutine(private val showDialogOnFailure: Boolean, private val dialog: RatingDialog2) {
    suspend fun run() = dialog.requestReview(showDialogOnFailure)
}

private fun RatingDialog2.showReviewInput() {
    // Returns when the fragment is detached, before touching the bindings.
    if (isDetached) return

    val b = binding
    (thanksBinding.value as ViewBinding).root.visibility = View.GONE

    b.clEdt.visibility = View.VISIBLE

    KeyboardUtils.showKeyboard(b.edtFeedback)

    val window = dialog?.window

    view?.let { it.post(ViewRunnable(it,2)) }

    // ADJUST_RESIZE lets the window resize when the keyboard appears.
    window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
}
