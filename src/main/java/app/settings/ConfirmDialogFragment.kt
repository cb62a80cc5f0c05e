/*
 * Builds and wires a confirmation dialog. createBinding inflates the layout and looks up four
 * child views by id, failing on the first one that is missing. setupListeners then fills in the
 * message and attaches click handlers. Cancel and confirm share DialogClickHandler and are told
 * apart by its selector. onDismiss runs whenever the view is torn down, but the confirm path
 * clears it first, so a confirm runs onConfirm instead of onDismiss.
 */
package app.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.ConfirmDialogBinding
import app.camera.MiscClickAction
import app.dialog2.BindingDialogFragment
import app.floating.SwitchAction
import app.history.MultiActionFunction0
import androidx.viewbinding.ViewBindings
import app.view.ViewBinder

class ConfirmDialogFragment : BindingDialogFragment<ConfirmDialogBinding>() {
    /**
     * Invoked only by the confirm button, after dismissal has been requested.
     */
    var onConfirm: MultiActionFunction0? = null
    /**
     * Invoked from onDestroyView. The confirm path sets it to null before dismissing.
     */
    var onDismiss: SwitchAction? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ConfirmDialogBinding {
        // Inflated with no parent, so the returned root is the layout's own root view, which is
        // later cast to LinearLayout.
        val view = inflater.inflate(2131558847, null, false)
        // Id of the child view checked last, reported if it is missing
        var missingId = 2131362445
        val btnCancel = ViewBindings.findChildViewById(view, 2131362445) as TextView?
        if (btnCancel != null) {
            // Each lookup runs only if the previous one succeeded, and missingId is advanced just
            // before it, so the exception names exactly the first absent view.
            missingId = 2131362450
            val btnConfirm = ViewBindings.findChildViewById(view, 2131362450) as TextView?
            if (btnConfirm != null) {
                missingId = 2131363232
                val llBg = ViewBindings.findChildViewById(view, 2131363232) as LinearLayout?
                if (llBg != null) {
                    missingId = 2131364009
                    val tvMessage = ViewBindings.findChildViewById(view, 2131364009) as TextView?
                    if (tvMessage != null) {
                        return ConfirmDialogBinding(view as LinearLayout, btnCancel, btnConfirm, llBg, tvMessage)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupViews() {}

    override fun setupListeners() {
        // The second string is passed as a format argument into the first.
        val message = getString(2131952411, getString(2131953255))
        binding.tvMessage.text = message
        ViewBinder.setClick(
            MiscClickAction(15),
            binding.llBg,
        )
        // Selector 0 is the dismiss-only path in DialogClickHandler.
        ViewBinder.setClick(
            DialogClickHandler(this@ConfirmDialogFragment, 0),
            binding.btnCancel,
        )
        // Selector 1 falls to DialogClickHandler's confirm path.
        ViewBinder.setClick(
            DialogClickHandler(this@ConfirmDialogFragment, 1),
            binding.btnConfirm,
        )
    }

    /**
     * Runs after every teardown of the view, cancel included, so onDismiss fires unless confirm
     * nulled it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        onDismiss?.invoke()
    }
}
