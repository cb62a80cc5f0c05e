/*
 * Refreshes the fragment's state when an accessibility guide dialog is dismissed, and bases
 * equality and hash on a function reference to the fragment's dismissPermissionDialog.
 */
package app.floating

import androidx.fragment.app.DialogFragment
import app.listener.DismissListener as DialogDismissListener
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class PermissionDialogDismisser(@JvmField val owner: HomeFragment) : DialogDismissListener, FunctionAdapter {

    override fun onDismissed(dialog: DialogFragment) {
        val owner = this.owner
        val activity = owner.activity
        // Acts only while an activity is attached and neither finishing nor destroyed, and only
        // for the accessibility guide dialog.
        if (activity != null && !activity.isDestroyed && !activity.isFinishing && dialog is AccessibilityGuideDialog) {
            owner.refreshState()
        }
    }

    override fun equals(other: Any?): Boolean {
        return if (other is DialogDismissListener && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun getFunctionDelegate(): Function<*> {
        // Built anew on each call; equality rests on the bound owner and the method, not on
        // identity.
        return FunctionReferenceImpl(
            1, owner, HomeFragment::class.java, "dismissPermissionDialog",
            "dismissPermissionDialog(Landroidx/fragment/app/DialogFragment;)V", 0
        )
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
