/*
 * Bottom-sheet search dialog that inflates dialog_search by hand and wires its clicks.
 * createBinding looks up each required child in a fixed, nested order and returns the binding only
 * when all of them are found. Otherwise it throws a NullPointerException naming the first missing
 * view. setupViews sends root, close and cancel clicks to CallbackDispatcher instances,
 * layoutInput clicks to the handler that reveals the input state, and tvSubmit clicks to the
 * handler that closes the dialog.
 */
package app.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.DialogSearchBinding
import app.dialog2.BindingBottomSheetFragment
import app.view.ViewBinder
import app.floating.CallbackDispatcher
import app.ui.AppUtils
import com.easy.all.language.translate.R

class SearchDialog : BindingBottomSheetFragment<DialogSearchBinding>() {
    override fun setupViews() {
        binding.run {
            // Null views are skipped by let, here and for the two handlers below, so a missing
            // optional view just gets no click.
            arrayOf<View?>(layoutRoot, layoutClose, tvCancel).forEach {
                it?.let { target ->
                    ViewBinder.bindClick(CallbackDispatcher(25, this@SearchDialog, target), target)
                }
            }
            // Mode 0 switches the sheet to its input state; mode 1 closes it, showing the toast
            // when text was typed.
            layoutInput?.let { ViewBinder.bindClick(DialogActionHandler(this@SearchDialog, 0), it) }
            tvSubmit?.let { ViewBinder.bindClick(DialogActionHandler(this@SearchDialog, 1), it) }
        }
    }

    /**
     * Empty because all click wiring is done in setupViews.
     */
    override fun setupListeners() {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogSearchBinding {
        val rootView = inflater.inflate(R.layout.dialog_search, container, false)
        // Id of the last view looked up, reported when it is missing
        var missingViewId = R.id.tv_cancel
        // Lookups are nested, so later views are searched only once earlier ones are found. For
        // example, if tv_submit is missing, tv_title is never searched and the message names
        // tv_submit.
        val findViewById_0 = AppUtils.findViewRecursive(R.id.tv_cancel, rootView)
        as TextView?
        if (findViewById_0 != null) {
            missingViewId = R.id.tv_submit
            val findViewById_1 = AppUtils.findViewRecursive(R.id.tv_submit, rootView)
            as TextView?
            if (findViewById_1 != null) {
                missingViewId = R.id.layout_close
                val findViewById_2 = AppUtils.findViewRecursive(R.id.layout_close, rootView)
                as ConstraintLayout?
                if (findViewById_2 != null) {
                    missingViewId = R.id.layout_input
                    val findViewById_3 = AppUtils.findViewRecursive(R.id.layout_input, rootView)
                    as ConstraintLayout?
                    if (findViewById_3 != null) {
                        // The root must be a ConstraintLayout, or this cast throws; it is passed
                        // to the binding twice, as the first and the sixth argument.
                        val layoutRoot = rootView as ConstraintLayout
                        missingViewId = R.id.et_input
                        val findViewById_5 = AppUtils.findViewRecursive(R.id.et_input, rootView)
                        as EditText?
                        if (findViewById_5 != null) {
                            missingViewId = R.id.tv_title
                            val findViewById_6 = AppUtils.findViewRecursive(R.id.tv_title, rootView)
                            as TextView?
                            if (findViewById_6 != null) {
                                missingViewId = R.id.tv_hint
                                // tv_hint and tv_tip must be present, but neither is kept in the
                                // binding.
                                if (AppUtils.findViewRecursive(R.id.tv_hint, rootView) as TextView? != null) {
                                    missingViewId = R.id.tv_tip
                                    if (AppUtils.findViewRecursive(R.id.tv_tip, rootView) as TextView? != null) {
                                        missingViewId = R.id.view_line
                                        // view_line is accepted as any View type, without a cast.
                                        val findViewById_8 =
                                            AppUtils.findViewRecursive(R.id.view_line, rootView)
                                        if (findViewById_8 != null) {
                                            return DialogSearchBinding(
                                                layoutRoot,
                                                findViewById_0,
                                                findViewById_1,
                                                findViewById_2,
                                                findViewById_3,
                                                layoutRoot,
                                                findViewById_5,
                                                findViewById_6,
                                                findViewById_8,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first failed lookup; getResourceName turns the recorded id into a
        // readable name for the message.
        val missingId = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
