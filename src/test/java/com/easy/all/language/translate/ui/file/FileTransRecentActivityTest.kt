/*
 * Seeds the file table with two entries through a separate single-thread executor, then opens the
 * recent documents screen and reads its rows' names. With createTime 2 against 1, the list must
 * put alpha.docx before zulu.txt. The sort button's popup must list four orders, and choosing Name
 * must sort descending, which puts zulu.txt first and closes the popup.
 */
package com.easy.all.language.translate.ui.file

import android.content.Intent
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.FileEntity
import com.easy.all.language.translate.R
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.ChatDocsTestHost.idleUntil
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The recent translated documents (table `file`) are listed newest first and re-sorted from the sort popup. */
@RunWith(RobolectricTestRunner::class)
class FileTransRecentActivityTest {

    /**
     * Gives the list a fixed 1080 by 1920 size so that rows get bound, then reads tv_name from
     * each bound position. mapNotNull drops positions with no holder yet, so the result can be
     * shorter than itemCount, which the waits below rely on.
     */
    private fun titles(list: RecyclerView): List<String> {
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return (0 until (list.adapter?.itemCount ?: 0)).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(R.id.tv_name)?.text?.toString()
        }
    }

    @Test
    fun recentFilesAreListedNewestFirstAndSortedByNameFromThePopup() {
        val app = RuntimeEnvironment.getApplication()
        val io = Executors.newSingleThreadExecutor()
        io.submit(Callable {
            val dao = DatabaseDB.getInstance().fileDao()
            // The values are chosen so each order differs: alpha is newer (2 > 1) but smaller (5 <
            // 10), and comes first by name ascending.
            dao.insert(FileEntity().apply { uri = "file:///zulu.txt"; name = "zulu.txt"; createTime = 1L; fileSize = 10L })
            dao.insert(FileEntity().apply { uri = "file:///alpha.docx"; name = "alpha.docx"; createTime = 2L; fileSize = 5L })
        }).get()
        io.shutdown()
        // The intent the select screen builds for its recent files (FileTransSelectClickLambda 6).
        val screen = Robolectric.buildActivity(FileTransRecentActivity::class.java,
            Intent(app, FileTransRecentActivity::class.java).putExtra("KEY_MAIN_TAB", true)).setup().get()
        val list = screen.binding.recyclerView
        // Rows load asynchronously, so the wait lasts until both names can be read.
        idleUntil(10) { titles(list).size == 2 }
        assertEquals(listOf("alpha.docx", "zulu.txt"), titles(list))

        screen.binding.ivSort.performClick()
        idleUntil(1) { false }
        // The sort popup is taken as the latest PopupWindow that the shadow application recorded.
        val popup: PopupWindow = shadowOf(app).latestPopupWindow
        val rows = popup.contentView.findViewById<RecyclerView>(R.id.recycler_view)
        rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
        // Each row is labelled with what it sorts by, in SortType's order (time, size, type, name).
        assertEquals(listOf("Time", "Size", "Type", "Name"),
            (0 until 4).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tv_name).text.toString() })
        // The fourth order is NAME; a newly chosen order starts descending.
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        // Descending by name compares "zulu.txt" with "alpha.docx", so zulu.txt must come first.
        idleUntil(10) { titles(list).firstOrNull() == "zulu.txt" }
        assertEquals(listOf("zulu.txt", "alpha.docx"), titles(list))
        // Choosing an order also closes the popup.
        assertEquals(false, popup.isShowing)
    }
}
