package app.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.Window
import androidx.core.view.WindowCompat

/**
 * Back key of the update dialogs. Kind 1 (the forced notice) keeps the dialog up: back is taken
 * and does nothing. Kind 0 (install prompt) leaves back to the dialog, which closes when it is
 * cancelable.
 */
class DismissKeyListener(private val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        kind == 1 && keyCode == KeyEvent.KEYCODE_BACK
}

/** Clears UpdateHelper.updatePrompted when the forced notice goes, as the optional prompt does. */
class NoticeDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        UpdateHelper.updatePrompted = false
    }
}

/** The full-screen notice's window: transparent background, drawn behind the system bars. */
object WindowStyler {
    fun applyStyle(window: Window) {
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
}
