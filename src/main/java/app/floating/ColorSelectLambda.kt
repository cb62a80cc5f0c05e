/*
 * Applies one of three behaviours chosen by kind, using the index and owner captured at
 * construction. The owner must be the type that kind expects, or its cast fails when the lambda
 * runs. In kind 0, ColorViewHolder wraps the lambda in a DelegatingObserver and passes it every
 * new selectedIndex value. The lambda then sets that holder's icon and width.
 */
package app.floating

import android.util.TypedValue
import android.view.View
import app.adapter.BaseListAdapter
import app.binding.ColorItemBinding
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.wordle.view.LettersGridView
import app.ui.DimenUtils

// kind 0: updates a color item for the selected index, 1: reads a letter cell's text, else: forwards a click
class ColorSelectLambda(
    val index: Int,
    val kind: Int,
    val owner: Any
) : Function1<Any?, Any?> {
    override fun invoke(o1: Any?): Any? {
        when (kind) {
            0 -> {
                val integer = o1 as Int?
                val e = owner as ColorViewHolder
                val context = e.context
                val resources = context.resources
                // This is the width for an unselected item: 8 dp in pixels, since unit 1 is dip.
                // At density 2.0 it comes to 16 px.
                var b = DimenUtils.round(
                    TypedValue.applyDimension(
                        1,
                        8.0f,
                        resources.displayMetrics
                    )
                )
                val u1 = e.binding
                // A null selection matches no item, so each item gets the lock icon at 8 dp. Only
                // the item whose index equals the selected value gets 16 dp and the done icon.
                if (integer != null && integer == index) {
                    val context2 = e.context
                    val resources2 = context2.resources
                    b = DimenUtils.round(
                        TypedValue.applyDimension(
                            1,
                            16.0f,
                            resources2.displayMetrics
                        )
                    )
                    (u1 as ColorItemBinding).ivColor.setImageResource(R.drawable.vector_drawable_ic_done_color)
                } else {
                    (u1 as ColorItemBinding).ivColor.setImageResource(R.drawable.vector_drawable_ic_lock_color)
                }
                val binding = u1 as ColorItemBinding
                val b1 = binding.ivColor
                // Layout params are set again only when the width really changes, so repeating the
                // same index asks for no new layout.
                if (b1.layoutParams.width != b) {
                    val b2 = binding.ivColor
                    val layoutParams = b2.layoutParams
                    layoutParams.width = b
                    b2.layoutParams = layoutParams
                }
                return Unit
            }
            1 -> {
                val intValue = o1 as Int
                // If the cell is missing or its text is null, the result is an empty string, not
                // null.
                val w = (owner as LettersGridView).getCell(index, intValue)?.text?.toString() ?: ""
                return w
            }
        }
        val view = o1 as View
        val i = (owner as BaseListAdapter).itemClickHandler
        // With no click handler on the adapter the click is dropped. Otherwise the captured index
        // is passed on, not the clicked view.
        if (i != null) {
            (i.callback as CallbackDispatcher).invoke(index)
        }
        return Unit
    }
}
