package app.wordle

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan

/**
 * Span helpers of the Wordle screens (the first commit reaches them as com.bumptech.glide.d_2,
 * which is not Glide code).
 */
object WordleSpans {
    /** Bolds the first stand-alone [letter] in [builder] (the letter a tip talks about). */
    @JvmStatic
    fun boldLetter(letter: String, builder: SpannableStringBuilder) {
        var start = -1
        var from = 0
        while (true) {
            val i = builder.indexOf(letter, from)
            if (i < 0) break
            val before = if (i > 0) builder[i - 1] else ' '
            val afterIndex = i + letter.length
            val after = if (afterIndex < builder.length) builder[afterIndex] else ' '
            if (!before.isLetter() && !after.isLetter()) {
                start = i
                break
            }
            from = i + 1
        }
        if (start < 0) start = builder.indexOf(letter)
        if (start < 0) return
        builder.setSpan(StyleSpan(Typeface.BOLD), start, start + letter.length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * Sets [span] over [text] where it starts in [builder] at [start], with [flags]; the Boolean
     * of the first commit's call is not used.
     */
    @JvmStatic
    fun setSpanAt(builder: SpannableStringBuilder, span: Any, text: String, start: Int, unused: Boolean, flags: Int) {
        val end = (start + text.length).coerceAtMost(builder.length)
        if (start in 0..end) builder.setSpan(span, start, end, flags)
    }
}
