/*
 * Shows a prompt whose description names the app, with Install and Close buttons. createBinding
 * inflates the layout and checks each required child, setupViews fills the text, wires both
 * buttons through ViewClickListener and shows or hides Close, and setupListeners sets
 * cancelability. Both of the last two read locked, so it must be set before they run.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog2.BindingDialog
import androidx.viewbinding.ViewBinding
import app.binding.InstallPromptBinding
import app.view.ViewBinder as ClickUtils
import app.floating.DeferredAction
import app.util3.AppHelper
import androidx.viewbinding.ViewBindings
import com.easy.all.language.translate.R

public class InstallPromptDialog(context: Context) : BindingDialog<InstallPromptBinding>(context) {

    /**
     * When set, this dialog can't be cancelled and the close button is hidden
     */
    public var locked = false
    /**
     * Callback to be executed when user clicks "Install" button
     */
    public var onInstall: DeferredAction? = null

    override fun setupViews() {
        // Key events go to DismissKeyListener with kind 0, while whether the dialog can be
        // cancelled is decided separately in setupListeners.
        setOnKeyListener(DismissKeyListener(0))

        val promptBinding = binding as InstallPromptBinding
        // The description string is formatted with the app name as its single argument.
        val text = AppHelper.getContextOrApp().getString(
            R.string.key_subscribe_description,
            AppHelper.getContextOrApp().getString(R.string.ui_app_name)
        )
        promptBinding.tvDescription.text = text

        val btnInstall = (binding as InstallPromptBinding).btnInstall
        // ViewClickListener runs onInstall for index 0 and dismisses the dialog for index 1, so
        // these indexes must stay paired with these buttons.
        ClickUtils.setOnClick(ViewClickListener(this, 0), btnInstall)
        val btnClose = (binding as InstallPromptBinding).btnClose
        ClickUtils.setOnClick(ViewClickListener(this, 1), btnClose)

        if (locked) {
            (binding as InstallPromptBinding).btnClose.visibility = View.GONE
        }
        else {
            (binding as InstallPromptBinding).btnClose.visibility = View.VISIBLE
        }
    }

    override fun setupListeners() {
        setCancelable(!locked)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Inflated without a parent, and the root is later cast to RelativeLayout, so a layout
        // with any other root type fails with ClassCastException.
        val view = inflater.inflate(2131558845, null, false)
        // Id of the first required child that is missing
        var id = 2131362447
        val btnClose = ViewBindings.findChildViewById(view, 2131362447) as ImageView?
        if (btnClose != null) {
            id = 2131362454
            val btnInstall = ViewBindings.findChildViewById(view, 2131362454) as TextView?
            if (btnInstall != null) {
                id = 2131363226
                // This child is only checked for presence and is not kept in the binding.
                if ((ViewBindings.findChildViewById(view, 2131363226) as LinearLayout?) != null) {
                    id = 2131364160
                    val tvDescription = ViewBindings.findChildViewById(view, 2131364160) as TextView?
                    if (tvDescription != null) {
                        return InstallPromptBinding(view as RelativeLayout, btnClose, btnInstall, tvDescription)
                    }
                }
            }
        }
        // Reached when any lookup returns null; id then holds that child's id, so the message
        // names the first view not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
