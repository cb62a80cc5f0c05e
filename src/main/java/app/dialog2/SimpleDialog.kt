/*
 * Non-cancelable dialog fragment that shows the base dialog layout in a transparent, full-screen
 * window that dims what is behind it by half.
 */
package app.dialog2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import app.binding.RelativeRootBinding
import androidx.viewbinding.ViewBindings
import com.easy.all.language.translate.R

class SimpleDialog : BindingDialogFragment<RelativeRootBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RelativeRootBinding {
        val root = inflater.inflate(R.layout.g_lay_base_dialog_frag, null, false)
        // tvContent is checked for presence, but the binding keeps only the root.
        ViewBindings.findChildViewById<TextView>(root, R.id.tvContent)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(R.id.tvContent)
            )
        val binding = RelativeRootBinding(root as RelativeLayout)
        return binding
    }

    override fun setupViews() {
    }

    override fun setupListeners() {
        // Both dialog and window are nullable here, so these settings are skipped when there is no
        // window yet.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // 0.5 dims the content behind the window to half strength.
            setDimAmount(0.5f)
        }
        // Back presses and outside touches no longer close the dialog, so code must call dismiss
        // to close it.
        isCancelable = false
    }
}
