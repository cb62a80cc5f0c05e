package app.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** Span building shared by the chat screens and the detected-language hint. */
object Spans {
    /**
     * Colours [text] with [color] where it first occurs in [builder] at or after [start], or
     * appends it when it does not occur there. [action] makes it tappable: a ClickableSpan is set
     * as it is, and a function (taking nothing or the view) runs on a tap. [mask] is not read.
     */
    @JvmStatic
    fun highlight(builder: SpannableStringBuilder, text: String, start: Int, color: Int, action: Any?, mask: Int) {
        var from = if (text.isEmpty()) -1 else builder.indexOf(text, start.coerceIn(0, builder.length))
        if (from < 0) {
            from = builder.length
            builder.append(text)
        }
        val end = from + text.length
        val click: ClickableSpan? = when (action) {
            is ClickableSpan -> action
            is Function0<*> -> ActionSpan(color) { action() }
            is Function1<*, *> -> ActionSpan(color) { @Suppress("UNCHECKED_CAST") (action as (View) -> Any?)(it) }
            else -> null
        }
        if (click != null) builder.setSpan(click, from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(color), from, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** A tappable span drawn in the highlight colour, without the link underline. */
    private class ActionSpan(private val color: Int, private val onTap: (View) -> Unit) : ClickableSpan() {
        override fun onClick(widget: View) = onTap(widget)

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            ds.isUnderlineText = false
        }
    }
}
