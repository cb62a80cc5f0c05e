/*
 * Translates the first bundled sample, a Word file, from the select screen under Robolectric
 * against a local server shared by the class. The row click must start FileTransActivity, and its
 * Translate button runs until the result panel shows and pendingState is set. The written .docx is
 * read with Apache POI, and the file table must hold a row with the same uri. Last, the rename
 * dialog must refuse a name containing ':' and accept a plain one, renaming the file on disk.
 * Database reads run on a separate single-thread executor, not on the main thread the test runs
 * on.
 */
package com.easy.all.language.translate.ui.file

import android.content.Intent
import android.view.View
import app.language.LanguageSettings
import com.easy.all.language.translate.db.DatabaseDB
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import com.easy.all.language.translate.ui.ChatDocsTestHost.goOnline
import com.easy.all.language.translate.ui.ChatDocsTestHost.idleUntil
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The bundled Word sample, picked on the select screen, is translated into a new document that is listed. */
@RunWith(RobolectricTestRunner::class)
class FileTransActivityTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun sampleDocxIsTranslatedIntoANewListedDocument() {
        val app = RuntimeEnvironment.getApplication()
        goOnline()
        LanguageSettings.setSourceLanguage("en")
        LanguageSettings.setTargetLanguage("fr")
        // The intent the home tab builds (HomeActionHandler 10).
        val select = Robolectric.buildActivity(FileTransSelectActivity::class.java,
            Intent(app, FileTransSelectActivity::class.java).putExtra("KEY_MAIN_TAB", true)).setup().get()
        idleUntil(2) { false }
        // The first sample row is Sample.docx.
        select.binding.rightList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil(2) { false }
        val next = shadowOf(select).nextStartedActivity
        assertEquals(FileTransActivity::class.java.name, next.component?.className)

        val screen = Robolectric.buildActivity(FileTransActivity::class.java, next).setup().get()
        idleUntil(1) { false }
        screen.binding.tvTranslate.performClick()
        // The wait needs both conditions, because pendingState holds the saved entry whose uri is
        // checked against the table below; it waits up to 60.
        idleUntil(60) { screen.resultBinding.root.visibility == View.VISIBLE && screen.pendingState != null }

        val out = File(screen.filePath!!)
        assertEquals(out.name, screen.resultBinding.fileNameView.text.toString())
        // The paragraph texts are joined with newlines, and the assert passes the whole text as
        // its message so that a failure prints it.
        val text = out.inputStream().use { XWPFDocument(it).paragraphs.joinToString("\n") { p -> p.text } }
        // The web engine's answer from the local server: "[fr] <text>".
        assertTrue(text, text.contains("[fr] "))
        val io = Executors.newSingleThreadExecutor()
        // get() blocks the test until the query has run on the executor thread.
        val rows = io.submit(Callable { DatabaseDB.getInstance().fileDao().getAll() }).get()
        io.shutdown()
        assertTrue(rows.any { it.uri == screen.pendingState!!.uri })

        // Rename: a name with a character files cannot hold is refused, a plain one renames the document.
        screen.resultBinding.ivRename.performClick()
        idleUntil(1) { false }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<app.filetrans.RenameDialog>().single()
        dialog.binding.etName.setText("bad:name")
        dialog.binding.btnConfirm.performClick()
        idleUntil(1) { false }
        // After the refused name, the output file is still there under its old name.
        assertTrue(out.exists())
        dialog.binding.etName.setText("Bonjour")
        dialog.binding.btnConfirm.performClick()
        idleUntil(1) { false }
        // The extension of the output is kept, so "Bonjour" becomes "Bonjour.docx" in the same
        // folder, and the old name no longer exists.
        assertEquals("Bonjour.docx", screen.resultBinding.fileNameView.text.toString())
        assertTrue(File(out.parentFile, "Bonjour.docx").exists())
        assertTrue(!out.exists())
    }
}
