/*
 * Collects positioned text chunks as PDFBox calls writeString during extraction and joins pieces
 * that continue the same line into one PdfTextChunk, so lines holds one entry per visual run of
 * text. Each chunk is stamped with sourceId as its page index and pageWidth as its page width, and
 * spacing fills its pageHeight field.
 */
package app.language

import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.text.TextPosition

class LineMerger(
    val sourceId: Int,
    val pageWidth: Float,
    val spacing: Float
) : PDFTextStripper() {
    val lines = ArrayList<PdfTextChunk>()

    init {
        // Sorting by position makes pieces of one line arrive left to right, which the gap test
        // below relies on.
        super.setSortByPosition(true)
    }
    override fun writeString(text: String, textPositions: MutableList<TextPosition>) {
        if (textPositions.isEmpty()) return
        val first = textPositions.first()
        val last = textPositions.last()

        val x = first.xDirAdj
        val y = first.yDirAdj
        // Span from the first glyph's left edge to the last glyph's right edge; first x 100, last
        // x 140 with width 6 gives 46.
        val width = last.xDirAdj + last.widthDirAdj - first.xDirAdj

        val avgFontSize = textPositions.map { it.fontSizeInPt.toDouble() }.average().toFloat()
        val font = textPositions.firstOrNull()?.font

        val newChunk = PdfTextChunk(
            text = text.trim(),
            x = x,
            y = y,
            width = width,
            heightDir = first.heightDir,
            pageWidth = pageWidth,
            pageHeight = spacing,
            fontSizeInPt = avgFontSize,
            fontName = font?.name,
            pageIndex = sourceId
        )

        if (lines.size > 0) {
            val last = lines.last()
            val lastText = last.text
            // Join with the previous chunk when it sits on the same line and close enough
            if (last.pageIndex == sourceId && last.y == y && x - (last.x + last.width) < 10) {
                // The texts are joined with no space, and the width reaches from the old left edge
                // to the new right edge; last.x 50, x 100, width 46 gives 96.
                val merged = last.copy(
                    text = lastText + text.trim(),
                    width = x - last.x + width,
                    heightDir = maxOf(last.heightDir, first.heightDir),
                    fontSizeInPt = maxOf(last.fontSizeInPt, avgFontSize)
                )
                lines.removeAt(lines.size - 1)
                lines.add(merged)
                return
            } else if (lastText.isEmpty()) {
                // An empty previous chunk is dropped, so the new chunk takes its place.
                lines.removeAt(lines.size - 1)
            }
        }
        lines.add(newChunk)
    }
}
