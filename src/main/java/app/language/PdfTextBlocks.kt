package app.language

/**
 * PdfTextWriter's names for the text-run collector (LineMerger: one PDFTextStripper per page,
 * merging runs on one line) and for its runs (PdfTextChunk).
 */
typealias PdfFontListener = LineMerger

typealias TextBlock = PdfTextChunk

val LineMerger.textBlocks: ArrayList<PdfTextChunk>
    get() = lines

/**
 * The run's height from its baseline up: its font size (PDFBox's glyph height, heightDir, is well under it).
 */
val PdfTextChunk.height: Float
    get() = fontSizeInPt

/**
 * Room below the baseline for descenders: half of it is added under the covered box.
 */
val PdfTextChunk.padding: Float
    get() = fontSizeInPt * 0.5f

/**
 * The width the translation is fitted into: the run's own width.
 */
val PdfTextChunk.maxWidth: Float
    get() = width

/**
 * The size the translation is drawn at, in PDF units, once it is fitted.
 */
var PdfTextChunk.fontSize: Float?
    get() = adjustedFontSizeInPt
    set(value) {
        adjustedFontSizeInPt = value
    }
