/*
 * Builds a bottom sheet holding three example rows, each made of five letter tiles with one tile
 * restyled and a tip line, plus a close icon. createBinding inflates the layout and returns only
 * once every required view is found. setupViews fills the rows from the binding it returned, and
 * setupListeners opens the sheet fully and wires the close icon to LambdaDispatcher. The row views
 * come from the included-row binding type imported as ForecastBinding, and UnitSettings holds
 * three instances of it.
 */
package app.wordle

import android.content.DialogInterface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.binding.WordleTipRowBinding as ForecastBinding
import app.binding.UnitSettings
import app.dialog2.BindingBottomSheetFragment
import app.floating.LambdaDispatcher
import app.ui.AppUtils
import app.view.ViewBinder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class WordleTipsDialog : BindingBottomSheetFragment<UnitSettings>() {

    /**
     * Inflates with a null parent and attachToRoot false, so the root comes back detached and is
     * then cast to FrameLayout. The view IDs are looked up in a fixed order, and the first one
     * absent decides the error: if the three rows exist but the close icon does not, missingId
     * ends as that icon's ID and the later checks never run.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UnitSettings {
        val binding = inflater.inflate(2131558872, null as ViewGroup?, false)
        // Id of the first required view that is missing
        var missingId: Int

        val included = AppUtils.findViewRecursive(2131362725, binding)
        if (included != null) {
            val first = ForecastBinding.bind(included)
            val viewInclude = AppUtils.findViewRecursive(2131362726, binding)
            if (viewInclude != null) {
                val second = ForecastBinding.bind(viewInclude)
                val viewF = AppUtils.findViewRecursive(2131362727, binding)
                if (viewF != null) {
                    val third = ForecastBinding.bind(viewF)
                    val imgClose = AppUtils.findViewRecursive(2131363083, binding) as AppCompatImageView?
                    if (imgClose != null) {
                        // These views are only checked for presence; their references are not kept
                        // in UnitSettings.
                        if ((AppUtils.findViewRecursive(2131363094, binding) as AppCompatImageView?) != null) {
                            if ((AppUtils.findViewRecursive(2131363095, binding) as AppCompatImageView?) != null) {
                                val llInclude = AppUtils.findViewRecursive(2131363213, binding)
                                if (llInclude != null) {
                                    if ((AppUtils.findViewRecursive(2131363964, binding) as TextView?) != null) {
                                        if ((AppUtils.findViewRecursive(2131363965, binding) as TextView?) != null) {
                                            if ((AppUtils.findViewRecursive(2131363973, binding) as TextView?) != null) {
                                                if ((AppUtils.findViewRecursive(2131363974, binding) as TextView?) != null) {
                                                    if ((AppUtils.findViewRecursive(2131363976, binding) as TextView?) != null) {
                                                        // Only the root, the three row bindings, the close
                                                        // icon and one more view go into UnitSettings.
                                                        return UnitSettings(
                                                            binding as FrameLayout,
                                                            first,
                                                            second,
                                                            third,
                                                            imgClose,
                                                            llInclude
                                                        )
                                                    }
                                                    missingId = 2131363976
                                                } else {
                                                    missingId = 2131363974
                                                }
                                            } else {
                                                missingId = 2131363973
                                            }
                                        } else {
                                            missingId = 2131363965
                                        }
                                    } else {
                                        missingId = 2131363964
                                    }
                                } else {
                                    missingId = 2131363213
                                }
                            } else {
                                missingId = 2131363095
                            }
                        } else {
                            missingId = 2131363094
                        }
                    } else {
                        missingId = 2131363083
                    }
                } else {
                    missingId = 2131362727
                }
            } else {
                missingId = 2131362726
            }
        } else {
            missingId = 2131362725
        }
        // Reached only when a check fails. getResourceName turns the numeric ID into its resource
        // name for the message, and the exception stops the binding from being built.
        throw NullPointerException("Missing required view with ID: " + binding.resources.getResourceName(missingId))
    }

    /**
     * Fills the three rows with the sample words WORDY, LIGHT and ROGUE and restyles one tile in
     * each: the first, second and fourth tile respectively. Each restyled tile gets its own
     * background resource and the same text colour. Each tip is a string resource copied into a
     * SpannableStringBuilder, given to WordleSpans.boldLetter with that row's marked letter, then
     * frozen into a SpannedString.
     */
    override fun setupViews() {
        val ctx = requireContext()
        val first = binding.rowFirst
        first.tvLetter1.setText("W")
        first.tvLetter2.setText("O")
        first.tvLetter3.setText("R")
        (first.tvLetter4 as TextView).setText("D")
        (first.tvLetter5 as TextView).setText("Y")

        // Only this tile's background is replaced; the other four tiles in the row are not touched
        // here.
        first.tvLetter1.setBackgroundResource(2131231472)
        first.tvLetter1.setTextColor(ContextCompat.getColor(ctx, 2131100699))

        val builder = SpannableStringBuilder()
        builder.append(getString(2131952165))
        WordleSpans.boldLetter("W", builder)
        // The SpannedString is an immutable copy, so later changes to the builder would not reach
        // the TextView.
        val built1 = SpannedString(builder)
        (first.tvTip as TextView).setText(built1)

        val second = binding.rowSecond
        second.tvLetter1.setText("L")
        second.tvLetter2.setText("I")
        second.tvLetter3.setText("G")
        (second.tvLetter4 as TextView).setText("H")
        (second.tvLetter5 as TextView).setText("T")

        second.tvLetter2.setBackgroundResource(2131231476)
        second.tvLetter2.setTextColor(ContextCompat.getColor(ctx, 2131100699))

        val builder2 = SpannableStringBuilder()
        builder2.append(getString(2131952163))
        WordleSpans.boldLetter("I", builder2)
        val built2 = SpannedString(builder2)
        (second.tvTip as TextView).setText(built2)

        val third = binding.rowThird
        third.tvLetter1.setText("R")
        third.tvLetter2.setText("O")
        third.tvLetter3.setText("G")
        (third.tvLetter4 as TextView).setText("U")
        (third.tvLetter5 as TextView).setText("E")

        (third.tvLetter4 as TextView).setBackgroundResource(2131231475)
        (third.tvLetter4 as TextView).setTextColor(ContextCompat.getColor(ctx, 2131100699))

        val builder3 = SpannableStringBuilder()
        builder3.append(getString(2131952164))
        WordleSpans.boldLetter("U", builder3)
        val built3 = SpannedString(builder3)
        (third.tvTip as TextView).setText(built3)
    }

    /**
     * The dialog is read from the fragment at this point. A peek height of 0 together with
     * skipCollapsed means the sheet has no half-open state, and setState(3) is
     * BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully.
     */
    override fun setupListeners() {
        val dialog = dialog
        // Behavior settings apply only when the dialog is a BottomSheetDialog that returns a behavior.
        // Otherwise the sheet keeps its defaults.
        val dialogObj = dialog as? BottomSheetDialog
        var behavior: BottomSheetBehavior<*>? = null
        if (dialogObj != null) {
            behavior = dialogObj.getBehavior()
        }
        if (behavior != null) {
            behavior.setPeekHeight(0)
            behavior.skipCollapsed = true
            behavior.setState(3)
        }

        val imgClose = binding.ivClose
        // Handling of the close click lives in LambdaDispatcher, selected by this dialog and code
        // 9.
        ViewBinder.setOnClick(LambdaDispatcher(this, 9), imgClose)
    }

    /**
     * Adds nothing beyond the base class's dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
