/*
 * Span that runs a callback on click and draws its text without underline, recoloured and restyled
 * only when color or style is given.
 */
package app.support

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableLinkSpan(
    val onClick: () -> Unit,
    val color: Int?,
    val style: Int?
) : ClickableSpan() {
    override fun onClick(view: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.typeface?.style
        ds.isUnderlineText = false
        color?.let { ds.color = it }
        // Typeface.create keeps the current family and applies the style; a null typeface falls
        // back to the default family.
        style?.let { ds.typeface = Typeface.create(ds.typeface, it) }
    }
}
