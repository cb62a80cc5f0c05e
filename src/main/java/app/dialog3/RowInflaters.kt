package app.dialog3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.EditRowBinding
import app.binding.ItemLanguageRowBinding
import app.binding.SwitchRowBinding

/**
 * The language row of the language lists, inflated under the name the adapters call it by
 * (FloatingPanelBinding.inflate). Inflates with the parent for layout params, without attaching to it.
 */
object LanguageRowInflater {
    fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ItemLanguageRowBinding =
        ItemLanguageRowBinding.inflate(inflater, parent, false)
}

/** The row root of a text or search row, under the names the holders use. */
val EditRowBinding.rootGroup: ViewGroup get() = rootView
val EditRowBinding.layout: ViewGroup get() = rootView

/** The text (text row) or the EditText (search row), under the names the holders use. */
val EditRowBinding.contentView: View get() = childView
val EditRowBinding.textView: View get() = childView

/** The offline switch row (SwitchRowBinding.inflate, kind 2): its root and its clickable child. */
val SwitchRowBinding.rootGroup: ViewGroup get() = layout
val SwitchRowBinding.llOffline: View get() = firstView
