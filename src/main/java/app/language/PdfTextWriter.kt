/*
 * Translates the text of a PDF and writes a copy with the translated text drawn over the original.
 * processFile copies the input stream to a temp file and loads it with PDFBox. It collects text
 * blocks for each page through PdfFontListener and translates them in one batch through
 * mergeSorted. It then covers each block with a white box and draws the translation, sized by
 * measuring with an Android StaticLayout at 2.22 times PDF units. Progress, success and failure go
 * to a FileTransController, mostly on the Main dispatcher, while countTextLength separately sums
 * the extracted text length over all pages.
 */
package app.language

import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import app.filetrans.FileTransController
import app.fileutil.FileNames
import app.support.LanguageMap
import app.util3.AppHelper
import com.tom_roush.fontbox.ttf.TTFParser
import com.tom_roush.harmony.awt.AWTColor
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PdfTextWriter {
    /**
     * As an object initializer this runs once, on first access to PdfTextWriter, so the resource
     * loader is set up before any method here loads a document.
     */
    init {
        // Give the PDF library access to the app's assets
        PDFBoxResourceLoader.init(AppHelper.getAppContext().applicationContext)
    }

    /**
     * Returns the characters of the layout's first visual line; processFile uses it to split a
     * two-line fit into an explicit line break.
     */
    fun getFirstLineText(staticLayout: StaticLayout): String {
        val start = staticLayout.getLineStart(0)
        val end = staticLayout.getLineEnd(0)
        return staticLayout.text.subSequence(start, end).toString()
    }

    /**
     * Parses the bundled TrueType asset and embeds it with subsetting enabled; any failure, such
     * as a missing asset, yields null instead of an exception, and the asset stream is closed by
     * use once loading returns.
     */
    fun loadFont(pdfDocument: PDDocument): PDType0Font? {
        return try {
            val appContext = AppHelper.getAppContext()
            appContext.assets.open("arial-unicode-ms.ttf").use { inputStream ->
                PDType0Font.load(pdfDocument, TTFParser(false, false).parse(inputStream), true)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Delegates to LanguageMap.translateTexts; processFile assigns the results back by position,
     * so it relies on the returned list following the input order.
     */
    suspend fun mergeSorted(list: List<String?>, onProgress: suspend (Int) -> Unit): List<String> {
        return LanguageMap.translateTexts(list, 0, onProgress)
    }

    /**
     * Reports the total character count of the extracted text through the callback on Main, or (0,
     * false) for a null stream or an IOException; other exception types propagate to the caller.
     */
    suspend fun countTextLength(inputStream: InputStream?, callback: ((Long, Boolean) -> Unit)?) {
        if (inputStream == null) {
            withContext(Dispatchers.Main) {
                callback?.invoke(0L, false)
            }
            return
        }
        try {
            val pdfDocument = PDDocument.load(inputStream)
            try {
                var totalLength = 0L
                val numberOfPages = pdfDocument.documentCatalog.pages.count
                // A fresh stripper limited to one page (start and end are 1-based) is used for
                // each page, and the per-page lengths are summed.
                for (i in 0 until numberOfPages) {
                    val parser = PDFTextStripper()
                    parser.startPage = i + 1
                    parser.endPage = i + 1
                    val pageText = parser.getText(pdfDocument)
                    totalLength += pageText.length
                }
                withContext(Dispatchers.Main) {
                    callback?.invoke(totalLength, true)
                }
            } finally {
                pdfDocument.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            e.message
            withContext(Dispatchers.Main) {
                callback?.invoke(0L, false)
            }
        }
    }

    suspend fun processFile(inputStream: InputStream?, inputPath: String, callback: FileTransController?) {
        if (inputStream == null) {
            withContext(Dispatchers.Main) {
                callback?.onFileError()
            }
            return
        }

        // A path without a usable name falls back to "NoName".
        val baseName = FileNames.nameWithoutExtension(File(inputPath)) ?: "NoName"

        // For example "report.pdf" gives tempDir/report_tmp.pdf; an existing file at that path is
        // overwritten.
        val tmpFilePath = LanguageSettings.tempDirPath + File.separator + baseName + "_tmp" + "." +
                FileNames.extension(File(inputPath))
        val tmpDir = File(LanguageSettings.tempDirPath)
        if (!tmpDir.exists()) {
            tmpDir.mkdirs()
        }
// Create a temp file to store the content of the original file to process
        val tmpFileOutputStream = FileOutputStream(tmpFilePath)
        try {
            var read = 0
            val bytes = ByteArray(4096)
            // Copies in 4096-byte chunks until read returns a non-positive count.
            while (inputStream.read(bytes)
                    .also { read = it } > 0
            ) {
                tmpFileOutputStream.write(bytes, 0, read)
            }
        } finally {
            // The nested finally closes the source stream even if closing the temp file throws.
            try {
                tmpFileOutputStream.close()
            } finally {
                inputStream.close()
            }
        }

        val fileInputStream = FileInputStream(tmpFilePath)
        withContext(Dispatchers.Main) {
            callback?.onStart()
        }

        var pdfFont: PDType0Font? = null
        // The document is loaded fully from the temp copy before its stream is closed.
        val pdfDocument = try {
            PDDocument.load(fileInputStream)
        } finally {
            fileInputStream.close()
        }
        val outputPath = LanguageMap.buildOutputPath(
            LanguageSettings.outputDirPath,
            inputPath,
            FileNames.extension(File(inputPath))
        )
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(outputPath)
            pdfFont = loadFont(pdfDocument)
            val textBlocks = ArrayList<TextBlock>()
            pdfDocument.documentCatalog.pages.count
            val numberOfPages = pdfDocument.documentCatalog.pages.count
            for (i in 0 until numberOfPages) {
                val page = pdfDocument.getPage(i)
                val pageSize = page.mediaBox
                val pageHeight = pageSize.upperRightY - pageSize.lowerLeftY
                val pageSize2 = page.mediaBox
                val pageWidth = pageSize2.upperRightX - pageSize2.lowerLeftX
                // Each listener is bound to one page index and that page's media box size, so its
                // blocks carry their page and dimensions.
                val customEventListener = PdfFontListener(i, pageWidth, pageHeight)
                customEventListener.setStartPage(i + 1)
                customEventListener.setEndPage(i + 1)
                customEventListener.getText(pdfDocument)
                textBlocks.addAll(customEventListener.textBlocks)
                // A trailing block with null or empty text is dropped from the accumulated list.
                val lastStr = textBlocks.last().text
                if (lastStr.isNullOrEmpty()) {
                    textBlocks.removeAt(textBlocks.lastIndex)
                }
            }
            withContext(Dispatchers.Main) {
                callback?.onTextExtracted()
            }

            val strings = textBlocks.map { it.text }
            // With no text at all the document is saved unchanged and success is reported
            // immediately.
            if (strings.isEmpty()) {
                pdfDocument.save(outputStream)
                outputStream.close()
                withContext(Dispatchers.Main) {
                    callback?.onSuccess(outputPath)
                }
                return
            }

            // Progress is forwarded on the caller's context, not switched to Main like the other
            // callbacks.
            val translated = mergeSorted(strings) { progress ->
                callback?.onProgress(progress)
            }
            // If fewer translations come back than blocks, the remaining blocks keep a null
            // translatedText and are filtered out below.
            var index = 0
            for (block in textBlocks) {
                if (index < translated.size) {
                    block.translatedText = translated[index++]
                }
            }
            // Only pages with at least one translated block are redrawn.
            val blocksByPage = textBlocks
                .filter { it.translatedText != null }
                .groupBy { it.pageIndex }
            // Makes the save write the document without its encryption.
            pdfDocument.setAllSecurityToBeRemoved(true)

            for ((pageIndex, pageBlocks) in blocksByPage) {
                val page = pdfDocument.getPage(pageIndex)
                System.currentTimeMillis()
                val mediaBox = page.mediaBox
                val pageHeight = mediaBox.upperRightY - mediaBox.lowerLeftY
                // Appends to the existing page content with compression, and resets the graphics
                // state so earlier page drawing does not affect the new text.
                val contentStream = PDPageContentStream(pdfDocument, page, PDPageContentStream.AppendMode.APPEND, true, true)
                try {
                    for (block in pageBlocks) {
                        var text = block.translatedText ?: continue
                        val height = block.height
                        if (text.isBlank()) {
                            continue
                        }
                        val y = block.y
                        val x = block.x
                        val width = block.width
                        val halfPadding = block.padding / 2
                        val boxHeight = height + halfPadding
                        // Block y is measured from the top while PDF space starts at the bottom:
                        // with pageHeight 792, y 100, height 12 and padding 4, the baseline is 692
                        // and the white box spans 690 to 704.
                        val baseline = pageHeight - y

                        // Cover the original text with a filled box
                        contentStream.setNonStrokingColor(AWTColor.WHITE)
                        contentStream.addRect(x, baseline - halfPadding, width, boxHeight)
                        contentStream.fill()

                        // The text is measured at 2.22 times the PDF size
                        val layoutWidth = (block.maxWidth * 2.22f).toInt()
                        val layoutHeight = (boxHeight * 2.22f).toInt()
                        if (layoutWidth <= 0 || layoutHeight <= 0) {
                            continue
                        }
                        var textSize = height * 2.22f
                        val paint = TextPaint(1)
                        paint.typeface = Typeface.DEFAULT
                        var attempt = 0
                        // Shrink the text size until it fits in at most two lines
                        while (true) {
                            if (attempt < 21 && textSize >= 6f) {
                                paint.textSize = textSize
                                val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, layoutWidth)
                                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                                    .setLineSpacing(0f, 1f)
                                    .build()
                                if (layout.height <= layoutHeight && layout.lineCount <= 2) {
                                    // The first line always starts at index 0, so it is a prefix
                                    // of text, and the newline reproduces the layout's wrap point
                                    // for drawing.
                                    if (layout.lineCount == 2) {
                                        val firstLine = getFirstLineText(layout)
                                        if (text.indexOf(firstLine) != -1) {
                                            val rest = text.substring(firstLine.length)
                                            text = firstLine + "\n" + rest
                                        }
                                    }
                                    break
                                }
                                if (attempt != 20) {
                                    textSize -= 0.5f
                                    attempt++
                                    continue
                                }
                            }
                            textSize = 6f
                            break
                        }

                        // Converts back to PDF units, e.g. 16.64 / 2.22 ≈ 7.5.
                        block.fontSize = textSize / 2.22f
                        contentStream.beginText()
                        contentStream.setFont(pdfFont, block.fontSize ?: 10f)
                        contentStream.setNonStrokingColor(AWTColor.BLACK)
                        // A text fitted to two lines is drawn line by line (showText takes no line
                        // break), starting one line higher so that the last line sits on the baseline.
                        val lines = text.split("\n")
                        // Line spacing equals the font size, with no extra leading.
                        val lineHeight = block.fontSize ?: 10f
                        // With baseline 692 and size 7.5, two lines start at 699.5 and the second
                        // moves down by the relative offset to 692.
                        contentStream.newLineAtOffset(x, baseline + (lines.size - 1) * lineHeight)
                        try {
                            lines.forEachIndexed { i, line ->
                                if (i > 0) contentStream.newLineAtOffset(0f, -lineHeight)
                                contentStream.showText(line)
                            }
                        } catch (e: IllegalArgumentException) {
                            e.printStackTrace()
                        }
                        contentStream.endText()
                    }
                } finally {
                    // Each page's stream is closed before the next page is opened.
                    contentStream.close()
                }
                System.currentTimeMillis()
                withContext(Dispatchers.Main) {
                    // The total passed is the number of pages with translated blocks, not the
                    // document's page count.
                    callback?.onPageFinished(pageIndex, blocksByPage.size)
                }
            }

            pdfDocument.save(outputStream)
            withContext(Dispatchers.Main) {
                callback?.onSuccess(outputPath)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                callback?.onFailed(e)
            }
            e.printStackTrace()
        } finally {
            // The document is always closed, and an error while closing the output stream is
            // ignored, including the second close after the no-text path.
            pdfDocument.close()
            try {
                outputStream?.close()
            } catch (e: IOException) {
            }
        }
    }

}
