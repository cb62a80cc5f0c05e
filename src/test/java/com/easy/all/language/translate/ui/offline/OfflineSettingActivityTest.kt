/*
 * Drives the offline-model screen with the user level stored in KvStore beforehand. At level 1 a
 * French model is downloaded from its row and deleted again. At level 0 a download tap brings up
 * the VIP popup and nothing is queued. A third test scrolls and searches to watch the search row
 * move out of the list and back. Rows are reached by adapter position and laid out by hand so
 * their view holders can be read at once.
 */
package com.easy.all.language.translate.ui.offline

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import app.language.LanguageModels
import app.language.LanguageSettings
import app.offline.OfflineItemViewHolder
import app.support.KvStore
import com.easy.all.language.translate.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import com.easy.all.language.translate.ui.ChatDocsTestHost.goOnline
import com.easy.all.language.translate.ui.ChatDocsTestHost.idleUntil
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A VIP user downloads an offline language model from the list and deletes it again; the offline switch's row checks first. */
@RunWith(RobolectricTestRunner::class)
class OfflineSettingActivityTest {

    @Test
    fun vipDownloadsAModelFromTheListAndDeletesIt() {
        val app = RuntimeEnvironment.getApplication()
        goOnline()
        // Level 1 is the VIP case here; the free-user test stores 0.
        KvStore.putInt(1, "USER_LEVEL")
        // The intent MultiTypeHelper.startOfflineSettings builds for French.
        val intent = Intent(app, OfflineSettingActivity::class.java)
            .putExtra("KEY_TARGET_ID", "fr").putExtra("KEY_MAIN_TAB", false)
        val activity = Robolectric.buildActivity(OfflineSettingActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        // Returns null until the adapter exists and lists French. Otherwise it scrolls to that row
        // and forces a 1080×1920 measure and layout, so the holder is bound now rather than on a
        // later frame.
        fun frenchRow(): OfflineItemViewHolder? {
            val items = activity.listAdapter?.items ?: return null
            val index = items.indexOfFirst { (it as app.language.LanguageInfo).id == "fr" }
            if (index < 0) return null
            list.scrollToPosition(index)
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(index) as? OfflineItemViewHolder
        }
        idleUntil(10) { frenchRow() != null }
        assertFalse(LanguageModels.isDownloaded("fr"))
        // The download icon is on screen, not only marked visible inside a hidden frame.
        assertTrue("download icon shown", frenchRow()!!.binding.topView.isShown)

        frenchRow()!!.binding.topView.performClick()
        // Waits for both the stored model and the row's switch to the delete icon, since the two
        // change separately.
        idleUntil(10) { LanguageModels.isDownloaded("fr") && frenchRow()?.binding?.iconView?.visibility == View.VISIBLE }
        assertTrue(LanguageModels.isDownloaded("fr"))
        assertEquals(View.VISIBLE, frenchRow()!!.binding.iconView.visibility)

        // iconView is the delete control once a model is stored; after deletion the row shows the
        // download icon again.
        frenchRow()!!.binding.iconView.performClick()
        idleUntil(10) { !LanguageModels.isDownloaded("fr") }
        assertFalse(LanguageModels.isDownloaded("fr"))
        assertEquals(View.VISIBLE, frenchRow()!!.binding.topView.visibility)
    }

    @Test
    fun freeUserIsOfferedVipInsteadOfADownload() {
        val app = RuntimeEnvironment.getApplication()
        goOnline()
        KvStore.putInt(0, "USER_LEVEL")
        val intent = Intent(app, OfflineSettingActivity::class.java).putExtra("KEY_MAIN_TAB", false)
        val activity = Robolectric.buildActivity(OfflineSettingActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        fun row(id: String): OfflineItemViewHolder? {
            val index = activity.listAdapter?.items?.indexOfFirst { (it as app.language.LanguageInfo).id == id } ?: -1
            if (index < 0) return null
            list.scrollToPosition(index)
            list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(index) as? OfflineItemViewHolder
        }
        idleUntil(10) { row("de") != null }
        // A tap on the offline switch reaches its row, which first points the list at the missing model; the switch stays off.
        list.scrollToPosition(0); list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        val header = (0 until list.childCount).map { list.getChildAt(it) }.single { it.tag == "offline" }
        val switch = header.findViewById<SwitchCompat>(R.id.switch_offline)
        // Adds each ancestor's left and top to the switch's centre, up to the header, giving
        // header coordinates; e.g. a 100-wide switch at left 40 inside a child at left 900 gives x
        // = 50 + 40 + 900 = 990.
        var x = switch.width / 2f; var y = switch.height / 2f; var v: View = switch
        while (v !== header) { x += v.left; y += v.top; v = v.parent as View }
        // The touch goes to the header rather than through the switch's performClick, so the row's
        // own touch handling runs first.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { header.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        idleUntil(1) { false }
        assertEquals(LanguageSettings.targetLanguage, activity.targetId)
        assertFalse(switch.isChecked)

        row("de")!!.binding.topView.performClick()
        idleUntil(2) { false }

        val popup = activity.supportFragmentManager.fragments.filterIsInstance<app.dialog2.MessageDialog>().single()
        assertEquals(app.getString(R.string.offline_trans_popup_title), popup.title)
        assertFalse(LanguageModels.isDownloaded("de"))
        assertFalse(LanguageModels.pendingDownloads.containsKey("de"))
    }

    @Test
    fun theSearchRowMovesOutAndBackAroundASearch() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OfflineSettingActivity::class.java).putExtra("KEY_MAIN_TAB", false)
        val activity = Robolectric.buildActivity(OfflineSettingActivity::class.java, intent).setup().get()
        val list = activity.binding.recyclerView
        idleUntil(10) { (activity.listAdapter?.items?.size ?: 0) > 10 }
        val searchRow = activity.findViewById<View>(R.id.ll_edit_row)
        fun drag(dy: Int) { list.scrollBy(0, dy); idleUntil(1) { false } }
        // Scrolling by twice the top padding lifts the search row out of the list, so it sits
        // under the same parent as the list.
        drag(activity.topPadding * 2)
        assertSame("the search row stands over the list", list.parent, searchRow.parent)

        // Types a query and then clears it, with a two-second wait after each.
        for (query in listOf("Ger", "")) { activity.searchInput!!.apply { requestFocus(); setText(query) }; idleUntil(2) { false } }
        drag(activity.topPadding * 2)
        // Scrolling back up by twice as far returns the list to its top, where the row goes back
        // into the root layout.
        drag(-activity.topPadding * 4)
        assertSame("the search row is back in the list", activity.rootLayout, searchRow.parent)
    }
}
