package app.settings

import android.widget.EditText
import android.widget.TextView
import app.binding.ActivityFeedbackBinding

/*
 * The feedback form's fields under the names FeedbackClickHandler reads: the first field is the
 * contact email, the second the feedback text.
 */
val ActivityFeedbackBinding.etEmail: EditText
    get() = etTitle

val ActivityFeedbackBinding.etContent: EditText
    get() = etComment

val ActivityFeedbackBinding.btnSubmit: TextView
    get() = tvSubmit
