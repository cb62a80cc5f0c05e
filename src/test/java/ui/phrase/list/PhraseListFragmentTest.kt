package ui.phrase.list

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPhraseDetailBinding
import app.binding.ItemPhraseGroupBinding
import app.language.LanguageSettings
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.main.MainActivity
import com.easy.all.language.translate.ui.phrase.PhraseFullActivity
import java.time.Duration
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Phrases tab of the main screen: a group opens, a phrase shows its translation, is kept as a favourite and opens full screen. */
@RunWith(RobolectricTestRunner::class)
class PhraseListFragmentTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /** The app's click listeners take one click per 500 ms. */
    private fun tap(view: android.view.View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (check()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Each test's app opens its own database (the holder is a static that outlives the test). */
    @org.junit.Before
    fun forgetDatabase() {
        DatabaseDB.instance = null
    }

    @org.junit.After
    fun closeDatabase0() {
        DatabaseDB.instance?.close()
        DatabaseDB.instance = null
    }

    @Test
    fun phraseIsTranslatedKeptAsFavouriteAndShownFullScreen() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        main.binding.vPhrase.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<PhraseListFragment>().single()
        val groups: RecyclerView = fragment.binding.recyclerView
        waitFor("the phrase groups") { groups.childCount > 0 }

        // A tap on the first group opens it; a tap on its first phrase translates the phrase.
        tap(groups.getChildAt(0))
        val group = ItemPhraseGroupBinding.bind(groups.getChildAt(0))
        waitFor("the group's phrases") { group.rvDetails.childCount > 0 }
        tap(group.rvDetails.getChildAt(0))
        val phrase = ItemPhraseDetailBinding.bind(group.rvDetails.getChildAt(0))
        val source = phrase.tvText.text.toString()
        val target = LanguageSettings.targetLanguage
        waitFor("the translation") { phrase.tvResult.text.isNotEmpty() }
        assertTrue(phrase.tvResult.text.toString(), phrase.tvResult.text.toString().endsWith(source))

        // The star keeps the phrase and its translation in the favourites (table marked).
        tap(phrase.ivFavorite)
        val io = Executors.newSingleThreadExecutor()
        val favourites = { io.submit(Callable { DatabaseDB.getInstance().favoriteDao().getAll() }).get() }
        waitFor("the favourite row") { favourites().isNotEmpty() }
        assertEquals(source, favourites()[0].text)
        assertEquals(target, favourites()[0].toLan)
        io.shutdown()

        // Full screen shows the translation.
        tap(phrase.ivFull)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PhraseFullActivity::class.java.name, intent.component?.className)
        val full = Robolectric.buildActivity(PhraseFullActivity::class.java, intent).setup().get()
        assertEquals(phrase.tvResult.text.toString(), full.binding.tvContent.text.toString())
    }
}
