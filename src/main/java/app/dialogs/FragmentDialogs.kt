package app.dialogs

import androidx.fragment.app.FragmentManager
import app.ads.AdManager
import app.dialog2.SimpleDialog
import app.support.DismissDialogCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Steps around a full-screen ad. */
object FragmentDialogs {
    /**
     * Runs [then], which shows the ad (when [adReady]) and goes on once it closes. [manager] and
     * [scope] belong to the screen that asks: [then] runs on [scope] after the current dispatch
     * (a click or a back press) has returned, and not at all once the screen's lifecycle has ended.
     * When [adReady], the loading dialog shows on [manager] for a second before [then].
     */
    @JvmStatic
    fun showAdDialog(manager: FragmentManager, scope: CoroutineScope, adReady: Boolean, then: () -> Any?) {
        if (!adReady) {
            scope.launch { then() }
            return
        }
        val dialog = SimpleDialog()
        AdManager.insertAdFlag = true
        dialog.show(manager)
        scope.launch { DismissDialogCoroutine(dialog) { then() } }
    }

    /** [showAdDialog] under the name the back handlers call it. */
    @JvmStatic
    fun showInsertAd(manager: FragmentManager, scope: CoroutineScope, adReady: Boolean, then: () -> Any?) =
        showAdDialog(manager, scope, adReady, then)

    /** [showAdDialog] under the name the billing back handler calls it. */
    @JvmStatic
    fun showAdThen(manager: FragmentManager, scope: CoroutineScope, adReady: Boolean, then: () -> Any?) =
        showAdDialog(manager, scope, adReady, then)

    /** [showAdDialog] under the name the text screen calls it. */
    @JvmStatic
    fun showDialog(manager: FragmentManager, scope: CoroutineScope, adReady: Boolean, then: () -> Any?) =
        showAdDialog(manager, scope, adReady, then)

    /** [showAdDialog] under the name the wordle result calls it. */
    @JvmStatic
    fun runWithAd(manager: FragmentManager, scope: CoroutineScope, adReady: Boolean, then: () -> Any?) =
        showAdDialog(manager, scope, adReady, then)

    /** [showAdDialog] under the name the weather screen's back calls it. */
    @JvmStatic
    fun showExitDialog(manager: FragmentManager, scope: CoroutineScope, adReady: Boolean, onExit: () -> Unit) =
        showAdDialog(manager, scope, adReady, onExit)

    /** [showAdDialog] after a tab switch (MainActivity), [adReady] being whether the insert ad shows. */
    @JvmStatic
    fun show(manager: FragmentManager, scope: CoroutineScope, adReady: Boolean, dismissListener: () -> Unit) =
        showAdDialog(manager, scope, adReady, dismissListener)
}
