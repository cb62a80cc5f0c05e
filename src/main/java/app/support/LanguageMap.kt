package app.support

import android.accounts.NetworkErrorException
import app.filetrans.FileTransController
import app.language.LanguageSettings
import app.language.outputDirPath
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.xslf.usermodel.XMLSlideShow
import org.apache.poi.xslf.usermodel.XSLFGroupShape
import org.apache.poi.xslf.usermodel.XSLFShape
import org.apache.poi.xslf.usermodel.XSLFTable
import org.apache.poi.xslf.usermodel.XSLFTextParagraph
import org.apache.poi.xslf.usermodel.XSLFTextShape
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.apache.poi.xwpf.usermodel.IBodyElement
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFTable
import org.openxmlformats.schemas.drawingml.x2006.main.CTRegularTextRun

/**
 * The document translation engine: translates lists of texts through LanguageSettings, and reads,
 * translates and writes Word (docx), Excel (xlsx), PowerPoint (pptx), plain text (txt) and csv
 * documents with Apache POI. PDF documents go through PdfTextWriter, which uses translateTexts.
 */
object LanguageMap {

    /**
     * One piece of a document's text, and where its translation is written back.
     */
    class TextSlot(val text: String, val write: (String) -> Unit)

    /**
     * The MIME type of a file extension ("docx", "pdf"...), or null for a type that is not taken.
     */
    fun lookup(ext: String): String? = FileTypes.mimeByExtension[ext.lowercase()]

    /**
     * A new file in dir for the translation of input: "report.docx" into French gives
     * "report_fr.docx", or "report_fr(1).docx" when that exists.
     */
    fun buildOutputPath(dir: String, input: String, ext: String): String {
        File(dir).mkdirs()
        val base = File(input).nameWithoutExtension.ifEmpty { "NoName" } + "_" + LanguageSettings.targetLanguage
        var file = File(dir, "$base.$ext")
        var n = 1
        while (file.exists()) {
            file = File(dir, "$base(${n++}).$ext")
        }
        return file.absolutePath
    }

    /**
     * Translates each text from the source into the target language; mode picks the engine as in
     * LanguageSettings (0 web, 1 on-device, 2 server). Blank texts stay as they are, leading and
     * trailing blanks are kept, a text met twice is translated once. onProgress gets 0..100 of the
     * texts done. The first failed translation ends the list early, so fewer results than texts
     * means the translation failed.
     */
    suspend fun translateTexts(texts: List<String?>, mode: Int, onProgress: (suspend (Int) -> Unit)?): List<String> {
        val results = ArrayList<String>(texts.size)
        val done = HashMap<String, String>()
        for ((index, text) in texts.withIndex()) {
            val source = text ?: ""
            val core = source.trim()
            var translated = done[core]
            if (core.isNotEmpty() && translated == null) {
                val result = LanguageSettings.translateSuspend(
                    20, 0, mode, core, LanguageSettings.sourceLanguage, LanguageSettings.targetLanguage,
                    false, false, false
                )
                if (result.code != 0) return results
                translated = result.text
                done[core] = translated
            }
            results.add(if (translated == null) source else source.substringBefore(core) + translated + source.substringAfterLast(core))
            onProgress?.invoke((index + 1) * 100 / texts.size)
        }
        return results
    }

    suspend fun translateBatch(texts: List<String?>, mode: Int, onProgress: (suspend (Int) -> Unit)?): List<String> =
        translateTexts(texts, mode, onProgress)

    /**
     * Runs block with resource and closes it afterwards, also when block fails or is cancelled.
     */
    suspend fun <T : Closeable, R> runLoop(resource: T, block: suspend (T) -> R): R = resource.use { block(it) }

    suspend fun <T : Closeable, R> poll(resource: T, block: suspend (T) -> R): R = runLoop(resource, block)

    suspend fun <T : Closeable, R> retry(resource: T, block: suspend (T) -> R): R = runLoop(resource, block)

    /**
     * Opens the document in inputStream as type ext and gives block its texts and a writer of the
     * document with the texts as they are then.
     */
    suspend fun <R> openDocument(
        inputStream: InputStream,
        ext: String,
        block: suspend (List<TextSlot>, (OutputStream) -> Unit) -> R
    ): R = when (ext) {
        "docx" -> runLoop(XWPFDocument(inputStream)) { document ->
            val paragraphs = ArrayList<XWPFParagraph>()
            addParagraphs(document.bodyElements, paragraphs)
            document.headerList.forEach { addParagraphs(it.bodyElements, paragraphs) }
            document.footerList.forEach { addParagraphs(it.bodyElements, paragraphs) }
            block(paragraphs.mapNotNull { wordSlot(it) }) { document.write(it) }
        }
        "xlsx" -> poll(XSSFWorkbook(inputStream)) { workbook ->
            val slots = ArrayList<TextSlot>()
            for (sheet in workbook) for (row in sheet) for (cell in row) {
                if (cell.cellType == CellType.STRING && cell.stringCellValue.isNotBlank()) {
                    slots.add(TextSlot(cell.stringCellValue) { cell.setCellValue(it) })
                }
            }
            block(slots) { workbook.write(it) }
        }
        "pptx" -> retry(XMLSlideShow(inputStream)) { slideShow ->
            val paragraphs = ArrayList<XSLFTextParagraph>()
            slideShow.slides.forEach { addParagraphs(it.shapes, paragraphs) }
            block(paragraphs.mapNotNull { slideSlot(it) }) { slideShow.write(it) }
        }
        "csv" -> runLoop(inputStream) { input ->
            val text = input.bufferedReader().readText()
            val lineEnd = if (text.contains("\r\n")) "\r\n" else "\n"
            val rows = parseCsv(text)
            val slots = ArrayList<TextSlot>()
            for (row in rows) for (i in row.indices) {
                // Numbers and dates stay as they are.
                if (row[i].isNotBlank() && row[i].trim().toDoubleOrNull() == null) {
                    slots.add(TextSlot(row[i]) { row[i] = it })
                }
            }
            block(slots) { output ->
                output.write(rows.joinToString(lineEnd) { row -> row.joinToString(",") { csvField(it) } }.toByteArray())
            }
        }
        else -> runLoop(inputStream) { input ->
            val lines = input.bufferedReader().readText().split("\n").toMutableList()
            val slots = lines.indices.filter { lines[it].isNotBlank() }.map { i -> TextSlot(lines[i]) { lines[i] = it } }
            block(slots) { output -> output.write(lines.joinToString("\n").toByteArray()) }
        }
    }

    /**
     * Translates the document in inputStream, named inputPath ("report.docx"; its extension gives
     * the type), into a new file in LanguageSettings.outputDirPath, reporting to controller as
     * FileTransController describes.
     */
    suspend fun fetch(inputStream: InputStream?, inputPath: String, controller: FileTransController) {
        onMain(SetCount0Coroutine(controller, null))
        if (inputStream == null) {
            onMain(LogEmptyFalseCoroutine(controller, null))
            return
        }
        val ext = File(inputPath).extension.lowercase()
        val outputPath = Ref.ObjectRef<String>()
        outputPath.element = buildOutputPath(LanguageSettings.outputDirPath, inputPath, ext)
        val translated = try {
            openDocument(inputStream, ext) { slots, save ->
                onMain(SetCount15Coroutine(controller, null))
                val read = Ref.IntRef()
                val total = Ref.IntRef()
                val last = Ref.IntRef()
                total.element = slots.size
                last.element = 15
                val texts = ArrayList<String>()
                for (slot in slots) {
                    texts.add(slot.text)
                    read.element++
                    withContext(Dispatchers.Main) { ScaledProgressCoroutineA(read, total, last, controller) }
                }
                val translatedCount = Ref.IntRef()
                val results = translateTexts(texts, 0) { percent ->
                    translatedCount.element = percent
                    total.element = 100
                    withContext(Dispatchers.Main) { ScaledProgressCoroutineB(translatedCount, total, last, controller) }
                }
                // Fewer results than texts: a translation failed, and no file is written.
                if (results.size < slots.size) return@openDocument false
                for (i in slots.indices) {
                    slots[i].write(results[i])
                }
                FileOutputStream(outputPath.element).use { save(it) }
                true
            }
        } catch (e: Exception) {
            // An unreadable document (wrong type, damaged) ends with an empty path and false.
            e.printStackTrace()
            File(outputPath.element).delete()
            onMain(LogEmptyFalseCoroutine(controller, null))
            return
        }
        if (!translated) {
            onMain(ReportErrorCoroutine(controller, null))
            return
        }
        onMain(SetCount100Coroutine(controller, null))
        withContext(Dispatchers.Main) { StringCallCoroutineA(controller, outputPath) }
    }

    /**
     * Runs one of the app/support reporting bodies on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun onMain(body: Function2<Any?, Any?, Any?>) {
        withContext(Dispatchers.Main, body as suspend CoroutineScope.() -> Any?)
    }

    private fun addParagraphs(elements: List<IBodyElement>, into: MutableList<XWPFParagraph>) {
        for (element in elements) {
            when (element) {
                is XWPFParagraph -> into.add(element)
                is XWPFTable -> element.rows.forEach { row ->
                    row.tableCells.forEach { addParagraphs(it.bodyElements, into) }
                }
            }
        }
    }

    @JvmName("addSlideParagraphs")
    private fun addParagraphs(shapes: List<XSLFShape>, into: MutableList<XSLFTextParagraph>) {
        for (shape in shapes) {
            when (shape) {
                is XSLFGroupShape -> addParagraphs(shape.shapes, into)
                is XSLFTable -> shape.rows.forEach { row -> row.cells.forEach { into.addAll(it.textParagraphs) } }
                is XSLFTextShape -> into.addAll(shape.textParagraphs)
            }
        }
    }

    /**
     * A Word paragraph's text; the translation goes into its first text run and the others are
     * emptied, so the paragraph keeps the first run's formatting.
     */
    private fun wordSlot(paragraph: XWPFParagraph): TextSlot? {
        val runs = paragraph.runs.filter { it.ctr.sizeOfTArray() > 0 }
        val text = runs.joinToString("") { it.text() }
        if (text.isBlank()) return null
        return TextSlot(text) { translation ->
            runs.forEachIndexed { i, run ->
                for (t in run.ctr.sizeOfTArray() - 1 downTo 0) run.ctr.removeT(t)
                if (i == 0) run.setText(translation)
            }
        }
    }

    private fun slideSlot(paragraph: XSLFTextParagraph): TextSlot? {
        // Line breaks and fields (slide number, date) keep their text.
        val runs = paragraph.textRuns.filter { it.xmlObject is CTRegularTextRun }
        val text = runs.joinToString("") { it.rawText ?: "" }
        if (text.isBlank()) return null
        return TextSlot(text) { translation ->
            runs.forEachIndexed { i, run -> run.setText(if (i == 0) translation else "") }
        }
    }

    /**
     * The rows of a csv text, each a list of fields (RFC 4180: fields with commas, quotes or line
     * breaks are quoted, and a quote inside is doubled).
     */
    private fun parseCsv(text: String): List<MutableList<String>> {
        val rows = ArrayList<MutableList<String>>()
        var row = ArrayList<String>()
        val field = StringBuilder()
        var quoted = false
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (quoted) {
                if (c == '"' && i + 1 < text.length && text[i + 1] == '"') {
                    field.append('"')
                    i++
                } else if (c == '"') {
                    quoted = false
                } else {
                    field.append(c)
                }
            } else when (c) {
                '"' -> quoted = true
                ',' -> { row.add(field.toString()); field.setLength(0) }
                '\r' -> {}
                '\n' -> { row.add(field.toString()); field.setLength(0); rows.add(row); row = ArrayList() }
                else -> field.append(c)
            }
            i++
        }
        if (field.isNotEmpty() || row.isNotEmpty()) {
            row.add(field.toString())
            rows.add(row)
        }
        return rows
    }

    private fun csvField(field: String): String =
        if (field.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + field.replace("\"", "\"\"") + "\"" else field
}
