package settings

import android.text.Editable
import android.text.TextWatcher
import com.easy.all.language.translate.ui.setting.FeedbackActivity

/** Re-checks the submit button after each edit of the first (field 0) or second (field 1) text field. */
class FeedbackTextWatcher(private val activity: FeedbackActivity, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        activity.updateSubmitButton()
    }
}
