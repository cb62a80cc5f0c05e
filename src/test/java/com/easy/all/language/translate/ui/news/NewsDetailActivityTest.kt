package com.easy.all.language.translate.ui.news

import android.content.Intent
import android.os.Looper
import app.api.NewsArticle
import com.easy.all.language.translate.BaseApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The article screen loads the pushed article's address in its WebView; without one it closes. */
@RunWith(RobolectricTestRunner::class)
class NewsDetailActivityTest {
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun pushedArticleLoadsAndEmptyOneCloses() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        // As MainActivity's jump 8 (a news push) builds it.
        val intent = Intent(app, NewsDetailActivity::class.java)
            .putExtra("PzOnDyxqGf", "https://news.example/article/7")
            .putExtra("tFCLwReUWP", 1).putExtra("KEY_MAIN_TAB", true)
        val activity = Robolectric.buildActivity(NewsDetailActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://news.example/article/7", shadowOf(activity.binding.webView).lastLoadedUrl)

        // A tap on a list row with no address: nothing to show, the screen closes.
        NewsDetailActivity.sharedNewsItem = NewsArticle()
        val empty = Robolectric.buildActivity(NewsDetailActivity::class.java, Intent(app, NewsDetailActivity::class.java))
            .setup().get()
        assertTrue(empty.isFinishing)
    }
}
