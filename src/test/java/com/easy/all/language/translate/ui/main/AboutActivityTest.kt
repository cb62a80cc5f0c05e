/*
 * Checks the About screen's links. The privacy link is followed into the web screen, built from
 * the recorded intent, and its loaded page and title are compared. The terms link is checked only
 * by the address extra of the intent it records.
 */
package com.easy.all.language.translate.ui.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.start.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The About screen shows the version and opens the privacy policy and the terms in the app's web screen. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun policyLinksOpenInTheWebScreen() {
        val app = RuntimeEnvironment.getApplication()
        val about = Robolectric.buildActivity(AboutActivity::class.java, Intent(app, AboutActivity::class.java)).setup().get()
        assertEquals("v1.6.9", about.findViewById<TextView>(R.id.version).text.toString())
        about.findViewById<View>(R.id.tvFirst).performClick()
        // nextStartedActivity takes the recorded intent off the queue, so each link click is read
        // once.
        val privacy = shadowOf(about).nextStartedActivity
        assertEquals(WebActivity::class.java.name, privacy?.component?.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, privacy).setup().get()
        // One second of looper time lets the web screen run its page load before the URL is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("https://app-site.example/privacy-policy.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        // The legal pages carry their own title.
        assertEquals(web.getString(2131952293), web.findViewById<TextView>(R.id.tv_title).text.toString())
        // The terms screen is not built; the intent alone carries the address under WEB_URL.
        about.findViewById<View>(R.id.tvThree).performClick()
        assertEquals("https://app-site.example/terms-service.html", shadowOf(about).nextStartedActivity?.getStringExtra("WEB_URL"))
    }
}
