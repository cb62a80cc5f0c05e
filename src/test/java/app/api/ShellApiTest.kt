/*
 * Checks ShellApi and ServerUrls against a LocalServer that each setUp starts over a temp
 * directory and points the app at. tearDown stops it and clears the three URL properties. One test
 * reads the placement config the server returns for initShell; the other rewrites a list of
 * translate hosts in place.
 */
package app.api

import app.ads2.ShellInitService
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ad shell service and the web engine's hosts, through their settings, against the local stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ShellApiTest {
    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = LocalServer.start(Files.createTempDirectory("shell").toFile())
        server.pointAppHere()
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ServerUrls.API_PROPERTY)
        System.clearProperty(ServerUrls.TRANSLATE_PROPERTY)
        System.clearProperty(ServerUrls.SHELL_PROPERTY)
    }

    @Test
    fun shellPlacementConfigNamesTheStandIns() = runBlocking {
        val answer = ShellApi.create(ShellInitService::class.java).initShell()!!
        // The server's first placement holds at least two units, and the test reads the second
        // one's label.
        val first = answer.unitConfig!!.placements!![0]
        assertEquals("IAD_PUB_1004547", first.placementId)
        assertEquals("com.anythink", first.units!![1].label)
    }

    @Test
    fun translateHostsPointHereAndKeepTheirCount() {
        val hosts = arrayListOf("https://translate.googleapis.com", "https://translate.google.com", "https://clients5.google.com")
        // applyTranslateHost edits the list in place. Each of the three entries becomes the server
        // URL without its trailing slash, and the count stays three.
        ServerUrls.applyTranslateHost(hosts)
        val here = server.url().trimEnd('/')
        assertEquals(listOf(here, here, here), hosts)
    }
}
