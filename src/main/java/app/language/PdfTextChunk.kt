/*
 * Holds one positioned run of PDF text with its page size and font, plus mutable slots for its
 * translation and fitted font size.
 */
package app.language

data class PdfTextChunk(
    val text: String,
    val x: Float,
    val y: Float,
    val width: Float,
    val heightDir: Float,
    val pageWidth: Float,
    val pageHeight: Float,
    val fontSizeInPt: Float,
    val fontName: String?,
    val pageIndex: Int,
    // optional: translated string + adjusted font size
    var translatedText: String? = null,
    var adjustedFontSizeInPt: Float? = null
)
