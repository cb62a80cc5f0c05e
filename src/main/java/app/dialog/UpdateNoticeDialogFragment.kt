/*
 * Full-screen, non-cancellable notice that shows an update's content and version with a single
 * update button. createBinding inflates and verifies the three text views. setupListeners fills
 * them from updateInfo and wires the button plus the key and dismiss listeners, and onStart sizes
 * and styles the window and its status bar. updateInfo has to be set before setupListeners runs,
 * or the fragment dismisses itself instead.
 */
package app.dialog

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentManager
import app.api.AppUpdateInfo
import app.dialog2.BindingDialogFragment
import androidx.viewbinding.ViewBinding
import app.binding.UpdateNoticeBinding
import app.view.ViewBinder as ClickUtils
import app.listener.WindowInsetsListener
import app.ads2.StatusBarUtils
import app.util.DualTargetClickAction
import app.util3.AppHelper
import androidx.viewbinding.ViewBindings
import com.easy.all.language.translate.R

public class UpdateNoticeDialogFragment : BindingDialogFragment<UpdateNoticeBinding>() {

    public var forced = false
    public var updateInfo: AppUpdateInfo? = null

    override fun setupViews() {
    }

    /** [showSafely] under the name UpdateHelper uses for the forced notice. */
    fun showNotice(manager: FragmentManager) = showSafely(manager)

    override fun setupListeners() {
        // A null updateInfo ends setup here: the fragment dismisses and no text or listeners are
        // bound.
        val z: AppUpdateInfo = updateInfo ?: run {
            dismiss()
            return
        }

        // Key events go to DismissKeyListener with kind 1, and isCancelable below also stops
        // cancellation by the back key.
        dialog?.setOnKeyListener(DismissKeyListener(1))
        // Prevent tapping outside from dismissing
        isCancelable = false

        binding.tvContent.text = z.content
        // For example, a clientVersion of 2.3.0 is shown as V2.3.0.
        binding.tvVersion.text = "V" + updateInfo?.clientVersion

        // Kind 4 selects this notice's update action in DualTargetClickAction, with this fragment
        // and the update info as its two targets.
        ClickUtils.setOnClick(DualTargetClickAction(4, this, z), binding.tvUpdate)
        // Scrolling movement lets long content scroll inside the text view.
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()

        // NoticeDismissListener runs on every dismissal of the dialog.
        dialog?.setOnDismissListener(NoticeDismissListener())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558869, container, false)
        // Id of the first required child that is missing
        var id = 2131364011
        val tvContent = ViewBindings.findChildViewById(view, 2131364011) as TextView?
        if (tvContent != null) {
            id = 2131364181
            val tvUpdate = ViewBindings.findChildViewById(view, 2131364181) as TextView?
            if (tvUpdate != null) {
                id = 2131364186
                val tvVersion = ViewBindings.findChildViewById(view, 2131364186) as TextView?
                if (tvVersion != null) {
                    return UpdateNoticeBinding(view as ConstraintLayout, tvContent, tvUpdate, tvVersion)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the full-screen style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.ui_full_screen_dialog);
    }

    override fun onStart() {
        // Any throwable from the base onStart or the window styling is swallowed, so a failure
        // leaves the window partly styled with no error raised.
        try {
            super.onStart()
            dialog?.let {
                it.window?.let { window ->
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    window.setGravity(Gravity.CENTER)
                    WindowStyler.applyStyle(window)
                    // Masks uiMode and compares it with the value the code treats as dark; light
                    // is its inverse and drives the status bar icon mode.
                    val isDark = (AppHelper.getContextOrApp().resources.configuration.uiMode and 0x30) == 32
                    val light = !isDark
                    /* Set statusbar appearance */
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // From API 30, the compat insets controller asks for dark status bar icons
                        // on a light theme and light icons on a dark theme.
                        if (!isDark) {
                            val decorView = window.decorView
                            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
                            windowInsetsController.isAppearanceLightStatusBars = true
                        }
                        else {
                            val decorView = window.decorView
                            val windowInsetsController = WindowInsetsControllerCompat(window, decorView)
                            windowInsetsController.isAppearanceLightStatusBars = false
                        }
                    } else {
                        // Below API 30, the translucent flag is cleared and the layout flags let
                        // content draw behind a transparent status bar, whose icon mode
                        // StatusBarUtils sets.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = Color.TRANSPARENT
                        StatusBarUtils.setStatusBarLightMode(window, light)
                        StatusBarUtils.setStatusBarLightMode(window, light)
                    }
                }
            }

            // The insets listener goes on the binding's root view with kind 3, after the window
            // setup.
            ViewCompat.setOnApplyWindowInsetsListener(binding.rootView, WindowInsetsListener(this, 3))
        }
        catch (e: Throwable) {
            /* Ignored */
        }
    }
}
