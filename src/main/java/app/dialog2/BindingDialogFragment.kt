/*
 * Base centered dialog fragment that inflates a view binding in onCreateView, then runs
 * setupListeners, setupViews, initView and initData, in that order. onCreateDialog lets a touch
 * outside cancel the dialog. onStart stretches the window to full width with wrapped height and
 * centers it. showSafely, which both show and showDialog call, sets DialogFragment's shown flags
 * by reflection before a commit that tolerates state loss.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.listener.DismissListener

abstract class BindingDialogFragment<VB : ViewBinding> : DialogFragment() {
    private var _binding: VB? = null

    /**
     * Exists from onCreateView on; reading it before throws.
     */
    val binding: VB
        @JvmName("bindingValue") get() = _binding ?: throw IllegalStateException("${javaClass.name}: binding read before onCreateView")

    /** The binding, or null before onCreateView. */
    val bindingOrNull: VB? get() = _binding

    var dismissListener: DismissListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set in onCreate so the dialog built in onCreateDialog uses it. A subclass
        // that overrides onCreate must call super to keep it.
        setStyle(STYLE_NORMAL, 2132017475)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A touch outside cancels the dialog. Because onCancel is empty, the only callback that
        // follows is the dismissal reported through dismissListener.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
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

    /**
     * Subclasses override this or inflateBinding.
     */
    open fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding = inflateBinding(inflater, container)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        throw IllegalStateException("${javaClass.name} overrides neither createBinding nor inflateBinding")

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners come first, then views, with initView and initData last.
        setupListeners()
        setupViews()
        initView()
        initData()
    }

    open fun setupViews() {}
    open fun setupListeners() {}
    open fun initView() {}
    open fun initData() {}

    fun getBinding(): VB = binding

    /** [showSafely] under the name most callers use. */
    fun showDialog(manager: FragmentManager) = showSafely(manager)

    final override fun onCancel(dialog: DialogInterface) {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismissed(this)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Set in onStart, when the dialog's window exists.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
    }

    fun show(manager: FragmentManager) = showSafely(manager)

    // Resets DialogFragment's internal flags, then adds the fragment allowing state loss
    @SuppressLint("RestrictedApi")
    open fun showSafely(manager: FragmentManager) {
        try {
            // Only NoSuchFieldException and IllegalAccessException are caught here. Any other
            // throwable from the reflection propagates to the caller, unlike a failure of the
            // final add.
            val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
            dismissedField.isAccessible = true
            dismissedField.set(this, false)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            val dismissedField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            dismissedField.isAccessible = true
            dismissedField.set(this, true)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            // Container id 0 places no view in the host, so the fragment appears only in its
            // dialog window. The tag is the fragment's current one, and any failure of the commit
            // is swallowed.
            manager.beginTransaction().apply {
                add(0, this@BindingDialogFragment, tag)
            }.commitAllowingStateLoss()
        } catch (e: Throwable) {
        }
    }
}
