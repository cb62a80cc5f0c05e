package com.easy.all.language.translate.ui.news

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AdManager
import app.ads2.SupportOpenHelper
import app.util4.AdLoadOptions
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.start.StartActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The news list shows the server's articles of the first category; a tap opens the article; a category tab shows its own; its native slot shows an ad. */
@RunWith(RobolectricTestRunner::class)
class NewsListActivityTest {
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    private fun idleUntil(seconds: Int, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun find(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun firstCategoryListsArticlesAndOpensOne() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // As the Settings tab's news row builds it.
        val activity = Robolectric.buildActivity(NewsListActivity::class.java, Intent(app, NewsListActivity::class.java))
            .setup().get()
        val root = activity.window.decorView
        idleUntil(20) { find(root, "New bike lanes open downtown") != null }
        assertNotNull(find(root, "Local library extends opening hours"))
        assertNotNull(find(root, "New bike lanes open downtown"))

        var row: View? = find(root, "Spring festival returns to the park")
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        idleUntil(2) { false }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailActivity::class.java.name, started?.component?.className)
        // The tapped article travels to the detail screen through its shared field.
        assertEquals(1002L, NewsDetailActivity.sharedNewsItem?.newsId)
        // The detail screen opens the article's page, which the server builds from the article.
        val link = server.url() + "article/1002"
        val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, started).setup().get()
        idleUntil(2) { false }
        assertEquals(link, shadowOf(detail.binding.webView).lastLoadedUrl)
        assertTrue(java.net.URL(link).readText().contains("<h1>Spring festival returns to the park</h1>"))

        // A tap on the second category tab turns to its page, which lists that category's articles.
        var tab: View? = find(root, app.getString(R.string.tab_today))
        while (tab != null && !tab.hasOnClickListeners()) tab = tab.parent as? View
        tab!!.performClick()
        idleUntil(20) { find(root, "Five phrases for your next trip") != null }
        assertEquals(1, activity.binding.pager.currentItem)
        assertNotNull(find(root, "Five phrases for your next trip"))

        // Started from its start screen, the app loads ads; the list's native slot shows a TradPlus one in its ad views.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val start = Robolectric.buildActivity(StartActivity::class.java, Intent(app, StartActivity::class.java)).setup().get()
        // The start runs (its full-screen ad closed) until the native placement holds a TradPlus ad; only that one is left.
        val holder = AdManager.getNativeAdManager().value as SupportOpenHelper
        val cache = holder.loadOptions as AdLoadOptions
        val ads = { cache.getCachedAds(holder.getPlacementId()) }
        idleUntil(30) { ShadowDialog.getLatestDialog()?.dismiss(); ads().any { it.adData.networkType == 22 } }
        ads().filter { it.adData.networkType != 22 }.forEach(cache::remove)
        start.finish()

        val list = Robolectric.buildActivity(NewsListActivity::class.java, Intent(app, NewsListActivity::class.java)).setup().get()
        idleUntil(20) { find(list.window.decorView, "Ad · TradPlus") != null }
        assertNotNull(find(list.window.decorView, "Ad · TradPlus"))
    }
}
