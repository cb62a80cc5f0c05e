/*
 * Base bottom sheet that builds its view binding in onCreateView and then runs setupListeners,
 * setupViews and loadContent, in that order. onStart sets the sheet to full or wrapped height
 * depending on isFullHeight, and it gives the navigation bar light appearance. showSafely, which
 * both show and showDialog call, marks the fragment as shown and adds it with a commit that
 * tolerates state loss. The pause state is exposed through paused, and each dismissal is reported
 * through dismissListener.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.dialog3.LanguageSelectDialog
import app.listener.DismissListener
import com.easy.all.language.translate.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BindingBottomSheetFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Set to true by onPause and back to false by onResume.
     */
    var paused: Boolean = false
    private var _binding: VB? = null

    /**
     * Exists from onCreateView on; reading it before throws.
     */
    val binding: VB
        @JvmName("bindingValue") get() = _binding ?: throw IllegalStateException("${javaClass.name}: binding read before onCreateView")

    var dismissListener: DismissListener? = null

    /**
     * Only LanguageSelectDialog gets a full-height sheet, unless a subclass overrides this.
     */
    open fun isFullHeight(): Boolean = this is LanguageSelectDialog

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set in onCreate so the dialog built afterwards uses it.
        setStyle(STYLE_NORMAL, 2132017466)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        @Suppress("UNCHECKED_CAST")
        _binding = createBinding(inflater, container) as VB
        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached before the views are set up, and loadContent runs last.
        this.setupListeners()
        this.setupViews()
        this.loadContent()
    }

    /**
     * Subclasses override one of createBinding, binding and inflateBinding.
     */
    open fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = binding(inflater, container)

    /**
     * Middle link of the chain. A subclass that overrides none of the three reaches the exception
     * in inflateBinding.
     */
    open fun binding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = inflateBinding(inflater, container)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        throw IllegalStateException("${javaClass.name} overrides none of createBinding, binding, inflateBinding")

    open fun setupViews() {}
    open fun setupListeners() {}

    /**
     * Fills the sheet's content after its views are set up.
     */
    open fun loadContent() {}

    fun getBinding(): VB = binding

    /** [showSafely] under the name most callers use. */
    fun showDialog(manager: FragmentManager) = showSafely(manager)

    fun requireBinding(): VB = binding

    override fun onStart() {
        // Any exception, including one from super.onStart, is caught, and the rest of the styling
        // is then skipped.
        runCatching {
            super.onStart()
            // design_bottom_sheet is the Material container view whose height decides how tall the
            // sheet opens.
            val bottomSheetDialog = dialog as? BottomSheetDialog
            val sheet = bottomSheetDialog?.delegate?.let { delegate ->
                delegate.findViewById<View>(R.id.design_bottom_sheet)
            }
            if (isFullHeight()) sheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            else sheet?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The parent is laid out again after the current pass, so the changed height takes
            // effect.
            view?.let { rootView ->
                rootView.post {
                    rootView.parent.requestLayout()
                }
            }
            val window = bottomSheetDialog?.window
            window?.let {
                // API 30 and up use WindowInsetsController. Older versions set the legacy light
                // navigation bar flag on the decor view.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    it.insetsController?.let { controller ->
                        controller.setSystemBarsAppearance(
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                            WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                        )
                    }
                } else {
                    it.decorView.systemUiVisibility =
                        it.decorView.systemUiVisibility or android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        }
    }

    /**
     * Empty and final, so subclasses cannot hook cancellation. A cancelled sheet still reaches
     * onDismiss.
     */
    final override fun onCancel(dialog: DialogInterface) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismissed(this)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    fun show(manager: FragmentManager) = showSafely(manager)

    // Resets DialogFragment's internal flags, then adds the fragment allowing state loss
    @SuppressLint("RestrictedApi")
    open fun showSafely(manager: FragmentManager) {
        try {
            // Clears the dismissed flag so that a sheet dismissed earlier can be added again.
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // Marks the fragment as shown by itself, as DialogFragment.show would.
            val dismissedField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            dismissedField.isAccessible = true
            dismissedField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            // Container id 0 places no view in the host, so the sheet appears only in its own
            // dialog window. The tag is this fragment's current one, which is null unless it was
            // added with a tag before. commitAllowingStateLoss lets the add run after the host has
            // saved its state, and any failure is swallowed.
            manager.beginTransaction().apply {
                add(0, this@BindingBottomSheetFragment, tag)
            }.commitAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }
}
