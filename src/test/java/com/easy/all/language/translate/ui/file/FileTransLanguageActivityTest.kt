/*
 * Opens the target language list from the select screen's destination field and picks German. It
 * then checks that the list closes, that only the target language changed and that the select
 * screen's title shows German's label.
 */
package com.easy.all.language.translate.ui.file

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.language.LanguageSettings
import app.support.DataRepository
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.ChatDocsTestHost.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The target language of document translation is chosen from the select screen's list. */
@RunWith(RobolectricTestRunner::class)
class FileTransLanguageActivityTest {

    @Test
    fun targetChosenInTheListIsShownOnTheSelectScreen() {
        val app = RuntimeEnvironment.getApplication()
        LanguageSettings.setSourceLanguage("en")
        LanguageSettings.setTargetLanguage("fr")
        val select = Robolectric.buildActivity(FileTransSelectActivity::class.java,
            Intent(app, FileTransSelectActivity::class.java).putExtra("KEY_MAIN_TAB", true)).setup().get()
        idleUntil(1) { false }
        select.binding.flLangDst.performClick()
        val next = shadowOf(select).nextStartedActivity
        val list = Robolectric.buildActivity(FileTransLanguageActivity::class.java, next).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.recycler_view)
        // The adapter position is taken as the index of "de" in the key order of
        // DataRepository.languageMap, so the list is expected to follow that order.
        val german = DataRepository.languageMap.keys.indexOf("de")
        rows.scrollToPosition(german)
        // Measuring and laying out at 1080 by 1920 binds the scrolled-to row, so its view holder
        // can be found.
        rows.measure(1080, 1920); rows.layout(0, 0, 1080, 1920)
        rows.findViewHolderForAdapterPosition(german)!!.itemView.performClick()
        idleUntil(1) { false }

        assertTrue(list.isFinishing)
        assertEquals("de", LanguageSettings.targetLanguage)
        // The source stays as set above, "en".
        assertEquals("en", LanguageSettings.sourceLanguage)
        assertEquals(LanguageSettings.getLanguageLabel("de"), select.binding.titleText.text.toString())
    }
}
