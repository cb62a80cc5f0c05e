package com.easy.all.language.translate.ui.file

import android.app.Activity
import android.content.Intent
import android.view.View
import app.language.LanguageSettings
import app.provider.FileUriHelper
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.ChatDocsTestHost.goOnline
import com.easy.all.language.translate.ui.ChatDocsTestHost.idleUntil
import com.tom_roush.pdfbox.contentstream.operator.Operator
import com.tom_roush.pdfbox.cos.COSNumber
import com.tom_roush.pdfbox.pdfparser.PDFStreamParser
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.text.TextPosition
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * PDF documents, the bundled sample and one picked on the device, are translated into new PDFs that read the
 * whole translation; a picked PDF that can't be read says so and offers to pick another.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the writer fits each translation with StaticLayout, as on a device
class FileTransPdfTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * The text the app wrote onto the pages: the runs in its Type 0 font. The page keeps the original text under the
     * white boxes, so a plain extraction also reads that, and drops a written letter that lands on the same letter of
     * the original (PDFBox suppresses overlapping duplicates).
     */
    private fun writtenText(pdf: File): List<String> = PDDocument.load(pdf).use { doc ->
        object : PDFTextStripper() {
            override fun processTextPosition(text: TextPosition) {
                if (text.font is PDType0Font) super.processTextPosition(text)
            }
        }.getText(doc).lines().filter { it.isNotBlank() }
    }

    /**
     * The letters of the original text that no white box the app drew covers from below their descenders (a fifth of
     * the font size) to the top of their letters (seven tenths of it).
     */
    private fun uncoveredText(pdf: File): String = PDDocument.load(pdf).use { doc ->
        val missed = StringBuilder()
        object : PDFTextStripper() {
            override fun processTextPosition(text: TextPosition) {
                if (text.font is PDType0Font) return
                val page = doc.getPage(currentPageNo - 1)
                val tokens = PDFStreamParser(page).apply { parse() }.tokens
                val base = page.mediaBox.height - text.yDirAdj
                val size = text.fontSizeInPt
                val middle = text.xDirAdj + text.widthDirAdj / 2
                val covered = tokens.indices.filter { (tokens[it] as? Operator)?.name == "re" }
                    .map { i -> (i - 4 until i).map { (tokens[it] as COSNumber).floatValue() } }
                    .any { (x, y, w, h) -> middle in x..x + w && y <= base - 0.2f * size && base + 0.7f * size <= y + h }
                if (!covered) missed.append(text.unicode)
            }
        }.getText(doc)
        missed.toString()
    }

    /** Waits until the screen shows the translated document or the failure. */
    private fun waitForResult(screen: FileTransActivity) {
        idleUntil(60) { screen.filePath != null || screen.binding.tvPickOther.visibility == View.VISIBLE }
    }

    @Test
    fun pdfDocumentsAreTranslatedIntoNewPdfsReadingTheWholeTranslation() {
        val app = RuntimeEnvironment.getApplication()
        goOnline()
        LanguageSettings.setSourceLanguage("en")
        LanguageSettings.setTargetLanguage("es")
        val select = Robolectric.buildActivity(FileTransSelectActivity::class.java,
            Intent(app, FileTransSelectActivity::class.java).putExtra("KEY_MAIN_TAB", true)).setup().get()
        idleUntil(2) { false }
        // The sixth sample row is Sample.pdf.
        val samples = select.binding.rightList
        samples.measure(1080, 4000); samples.layout(0, 0, 1080, 4000)
        samples.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
        idleUntil(2) { false }
        val sample = Robolectric.buildActivity(FileTransActivity::class.java, shadowOf(select).nextStartedActivity).setup().get()
        idleUntil(1) { false }
        sample.binding.tvTranslate.performClick()
        waitForResult(sample)
        // The web engine's answer from the local server: "[es] <text>", one per line of the page.
        assertEquals(listOf("Welcome to Document Translation", "This is a sample PDF document.",
            "Choose a language and tap Translate", "to get a copy of this file in that language.", "Thank you for reading.")
            .map { "[es] $it" }, writtenText(File(sample.filePath!!)))

        // A PDF picked on the device that can't be read: the screen says the translation failed.
        val broken = File(app.cacheDir, "broken.pdf").apply { writeText("not a PDF") }
        select.binding.llPick.performClick()
        shadowOf(select).receiveResult(shadowOf(select).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(FileUriHelper.getUri(broken)))
        idleUntil(2) { false }
        val screen = Robolectric.buildActivity(FileTransActivity::class.java, shadowOf(select).nextStartedActivity).setup().get()
        idleUntil(1) { false }
        screen.binding.tvTranslate.performClick()
        waitForResult(screen)
        assertEquals(app.getString(R.string.file_trans_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, screen.binding.tvPickOther.visibility)

        // Another PDF picked from there, two pages in other fonts, is translated straight away.
        val own = File(app.cacheDir, "letter.pdf")
        PDDocument().use { doc ->
            listOf(listOf("Dear reader," to 18f, "The meeting moves to Monday morning." to 11f), listOf("Kind regards, Anna" to 14f))
                .forEach { lines ->
                    val page = PDPage().also { doc.addPage(it) }
                    PDPageContentStream(doc, page).use { cs ->
                        lines.forEachIndexed { i, (line, size) ->
                            cs.beginText()
                            cs.setFont(if (i == 0) PDType1Font.TIMES_BOLD else PDType1Font.COURIER, size)
                            cs.newLineAtOffset(60f, 700f - i * 40f)
                            cs.showText(line)
                            cs.endText()
                        }
                    }
                }
            doc.save(own)
        }
        screen.binding.tvPickOther.performClick()
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(FileUriHelper.getUri(own)))
        waitForResult(screen)
        assertEquals(listOf("[es] Dear reader,", "[es] The meeting moves to Monday morning.", "[es] Kind regards, Anna"),
            writtenText(File(screen.filePath!!)))
        // Each white box hides its original line whole, above and below the letters.
        assertEquals("", uncoveredText(File(screen.filePath!!)))
        assertEquals(View.VISIBLE, screen.resultBinding.root.visibility)
    }
}
