/*
 * Dispatches RatingDialog2 events by mode. Mode 0 receives the feedback save result, modes 1 to 3
 * record a star or good/bad choice through saveRatedState, mode 4 submits typed feedback, and any
 * other mode updates the character counter as the text changes. The value's type depends on the
 * mode: a Boolean for 0, a CharSequence for the counter, and ignored otherwise. Mode 4 passes a
 * new mode-0 handler as the submit callback, which re-enables the send button disabled before
 * submitting.
 */
package app.dialog3

import app.analytics.EventReporter
import app.res.ColorResolver
import app.support.DisplayUtils
import app.support.FeedbackRepository
import app.toast.Toasts
import com.easy.all.language.translate.R
import kotlinx.coroutines.launch

class RatingClickHandler(private val dialog: RatingDialog2, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // Throws if a mode-0 handler receives anything but a Boolean.
                val saved = value as Boolean
                if (saved) {
                    Toasts.show(R.string.toast_thanks_feedback)
                    dialog.dismissAllowingStateLoss()
                } else {
                    Toasts.show(R.string.toast_error_feedback)
                }
                dialog.binding.btnSend.isEnabled = true
            }
            1 -> {
                val rating = dialog.getRatingBinding().ratingBar.rating

                // A zero rating means no star was picked, so nothing is logged or saved; 5 stars
                // counts as positive, and 4.5 as less than five.
                if (rating > 0) {
                    if (rating >=5) EventReporter.logEvent2("DT_rate_popup_5star",null) else EventReporter.logEvent2("DT_rate_popup_less5",null)
                    dialog.saveRatedState(rating >=5)
                }
            }
            2 -> {
                EventReporter.logEvent2("DT_rate_popup_good",null)
                dialog.saveRatedState(true)
            }
            3 -> {
                EventReporter.logEvent2("DT_rate_popup_bad",null)
                dialog.saveRatedState(false)
            }
            4 -> {

                // Empty or whitespace-only input returns here, leaving the send button enabled.
                val feedbackInput = dialog.binding.edtFeedback.text?.trim()?.toString()?.takeIf { it.isNotEmpty() } ?: return

                dialog.binding.btnSend.isEnabled = false
                DisplayUtils.coroutineScope.launch {
                    FeedbackRepository.submitFeedback(feedbackInput, RatingClickHandler(dialog,0))
                }
            }
            else -> {
                val txt=value as CharSequence
                val len=txt.length
                val b=dialog.binding
                b.btnSend.isEnabled=len>0
                b.tvCount.text=len.toString()
                // The counter turns red only at exactly 500 characters, so 499 stays gray.
                val colorRes=if(len==500)R.color.colorLafasRed else R.color.colorGray400
                b.tvCount.setTextColor(ColorResolver.resolve(dialog.requireContext(),colorRes))
                b.tvMaxCount.setTextColor(ColorResolver.resolve(dialog.requireContext(),colorRes))
            }
        }
    }
}
