/*
 * Follows a today-in-history entry from its push intent to the entry screen, through More to the
 * list screen, and from there to an entry's intent, against the local server with a validated
 * network. It also checks how an entry's text is split around image keys. Screens are built by
 * hand from recorded intents, and text on screen is awaited with idleUntil and located with find.
 */
package com.easy.all.language.translate.ui.news

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.history.TextDataItem
import com.easy.all.language.translate.BaseApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** A today-in-history entry opens from its push, "more" lists the server's entries, and an entry of the list opens. */
@RunWith(RobolectricTestRunner::class)
class TodayHistoryDetailActivityTest {
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Loops until a wall-clock deadline of seconds × 1000 ms, idling 100 ms of looper time and
     * sleeping 20 ms per round so background fetches can land. On timeout it returns quietly and
     * the caller's assertion fails instead; with a check that returns false it is a plain wait.
     */
    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /**
     * Depth-first search for a visible TextView whose text equals the given text; a hidden view
     * hides its whole subtree, and the first match in child order wins.
     */
    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun entryOpensAndMoreListsEntries() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // Marks the active network as having internet and as validated before any screen starts.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // As MainActivity's jump 7 (a today-in-history push for entry 3002) builds it.
        val intent = Intent(app, TodayHistoryDetailActivity::class.java)
            .putExtra("NEWS_ID", 3002L).putExtra("tFCLwReUWP", 1).putExtra("KEY_MAIN_TAB", true)
        val detail = Robolectric.buildActivity(TodayHistoryDetailActivity::class.java, intent).setup().get()
        val headline = "A dictionary of a thousand pages is printed"
        idleUntil(20) { find(detail.window.decorView, headline) != null }
        assertNotNull(find(detail.window.decorView, headline))
        // The entry's date "03-15" is shown as 03/15.
        assertEquals("03/15", detail.binding.tvDate.text.toString())

        // The list lies under the bar, so a finger on More reaches it.
        assertTrue(detail.binding.recyclerView.top >= detail.binding.tvMore.bottom)
        detail.binding.tvMore.performClick()
        idleUntil(1) { false }
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(TodayHistoryListActivity::class.java.name, started?.component?.className)
        // The list screen is built from the intent More recorded, since Robolectric does not
        // launch it.
        val list = Robolectric.buildActivity(TodayHistoryListActivity::class.java, started).setup().get()
        val first = "The first public library opens its doors"
        idleUntil(20) { find(list.window.decorView, first) != null }
        assertNotNull(find(list.window.decorView, first))
        assertNotNull(find(list.window.decorView, "The first translation conference meets"))

        // A tap on an entry of the list opens it.
        var row: View? = find(list.window.decorView, "The first translation conference meets")
        // Climbs from the matched text to the first ancestor with a click listener; if none has
        // one, row ends as null and !! throws.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        idleUntil(1) { false }
        val opened = shadowOf(list).nextStartedActivity
        assertEquals(TodayHistoryDetailActivity::class.java.name, opened?.component?.className)
        // A default of −1 makes a missing extra fail instead of matching.
        assertEquals(3003L, opened.getLongExtra("NEWS_ID", -1L))
    }

    @Test
    fun textAfterARepeatedImageKeyIsKept() {
        val out = ArrayList<Any?>()
        // Maps one image key to a URL and feeds in text that contains the key twice; the last
        // segment produced must still be text ending in C.
        TodayHistoryDetailActivity.splitTextSegments(linkedMapOf("<image_1>" to "u"), out, TextDataItem("A <image_1> B <image_1> C"))
        assertTrue(out.toString(), (out.last() as TextDataItem).text.endsWith(" C"))
    }
}
