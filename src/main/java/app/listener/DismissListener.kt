package app.listener

import androidx.fragment.app.DialogFragment

/** Told when a dialog fragment of the common bases is dismissed (after its own handling). */
fun interface DismissListener {
    fun onDismissed(dialog: DialogFragment)
}
