/*
 * Runs the app's Retrofit service against a LocalServer that setUp starts fresh over a temp
 * directory, reaching it through several accessors: Api.service(), Api.create(), Api.get(),
 * Api.getInstance() and ApiClient.getService(). setUp points the app's server URLs at the running
 * server, and tearDown stops it and clears the three ServerUrls properties. Each test first shapes
 * the server's next reply with answerNext, setLatestVersion or setVip. It then makes the call and
 * checks the decoded reply's code and data.
 */
package app.api

import app.network.ServerTimeInterceptor
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's own client (Api / ApiClient / ApiService) against the running local stand-in server, not a mock. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * A new server over a new temp directory in each setUp.
     */
    private lateinit var server: LocalServer

    /**
     * Wraps a literal JSON string as a request body, for service methods that take a raw body such
     * as checkVersion and fetchDailyQuote2.
     */
    private fun json(s: String) = s.toRequestBody("application/json; charset=utf-8".toMediaType())

    @Before
    fun setUp() {
        server = LocalServer.start(Files.createTempDirectory("api").toFile())
        server.pointAppHere()
    }

    @After
    fun tearDown() {
        server.stop()
        // These system properties are process-wide and outlive the test. Clearing them leaves the
        // next test's URLs to its own setup.
        System.clearProperty(ServerUrls.API_PROPERTY)
        System.clearProperty(ServerUrls.TRANSLATE_PROPERTY)
        System.clearProperty(ServerUrls.SHELL_PROPERTY)
    }

    @Test
    fun errorAnswerKeepsItsCodeAndHasNoData() = runBlocking {
        // answerNext sets an error code for that path's next call only; the second request below
        // shows it is used up after one call.
        server.answerNext("/api-v1/system/versionCheck", 5001)
        val failed = Api.service().checkVersion(json("{\"version\":10106009}"))
        // The error code 5001 comes back unchanged and data stays null, so callers must check code
        // before reading data.
        assertEquals(5001, failed.code)
        assertNull(failed.data)
        // the next answer is a normal one again
        server.setLatestVersion(10106010L)
        // With the queued error used up, the same request gets code 0 and an offer, because
        // 10106009 is lower than the server's 10106010.
        val ok = Api.service().checkVersion(json("{\"version\":10106009}"))
        assertEquals(0, ok.code)
        assertEquals(1, ok.data!!.hasNew)
        assertEquals(10106010L, ok.data!!.newVersionInfo!!.appVersion)
    }

    @Test
    fun sessionExpiredAnswerReachesTheCallerAsCode107() = runBlocking {
        // Queued twice because each queued answer covers one call: once for the Flow variant here,
        // once for the Call variant below.
        server.answerNext("/api-v1/main/enter", -107)
        // first() takes one emission of the Flow variant; the -107 arrives as a normal body with
        // null data, not as an exception.
        val expired = Api.service().enterMainRx(AccountType(0)).first()
        assertEquals(-107, expired.code)
        assertNull(expired.data)
        server.answerNext("/api-v1/main/enter", -107)
        assertEquals(-107, Api.getInstance().enterMain(AccountType(0)).execute().body()!!.code)
        // No answer is queued for this call, so the server's normal reply gives a non-empty token
        // and the user id local-user.
        val entered = Api.service().enterMain(AccountType(0)).execute().body()!!
        assertEquals(0, entered.code)
        assertTrue(entered.data!!.accessToken!!.isNotEmpty())
        assertEquals("local-user", entered.data!!.appUser!!.userId)
    }

    @Test
    fun flowAndSuspendMethodsAndOtherNames() = runBlocking {
        // The same service through other accessors: Flow methods are read with first(), suspend
        // methods are called directly and Call methods go through execute().
        val goods = Api.create().getPayGoods(PowerType(0).apply { type = 1 }).first()
        assertEquals(3, goods.data!!.items!!.size)
        assertEquals(0, ApiClient.getService().querySubscriptionStatus("u1").first().data!!.userPowerInfo!!.vipFlag)
        // setVip changes the server's reply, so vipFlag goes from 0 to 1 between two otherwise
        // equal queries.
        server.setVip(true)
        assertEquals(1, Api.get().querySubscriptionStatus("u1").first().data!!.userPowerInfo!!.vipFlag)
        val translated = Api.getInstance().interpret(TranslationRequest(text = "x", sourceLanguage = "English", targetLanguage = "French", type = 1))
        // The server echoes the text with the target language in brackets before it.
        assertEquals("[French] x", translated.data!!.responseContent)
        val alerts = Api.getInstance().getWeatherAlert(LocationRequest2(1.0, 2.0)).execute().body()!!
        assertEquals(1, alerts.data!!.alerts!!.size)
        // area_version 100 and area_id 200 come back as location_version / location_id, read as (id, version)
        val start = Api.service.getWeather(LocationRequest2(1.0, 2.0, 100L, 200L)).execute().body()!!.data!!
        assertEquals(200L, start.startTime)
        assertEquals(100L, start.endTime)
        val news = CategoryRequest(0)
        news.setCategory(1)
        news.setKeyword(null)
        // fetchItems is a suspend method that returns the reply directly; a null nextKey comes
        // with this three-item page.
        val page = Api.service().fetchItems(news).data!!
        assertEquals(3, page.items!!.size)
        assertNull(page.nextKey)
        val quotes = Api.service().fetchDailyQuote2(json("{}")).data!!.items!!
        assertEquals("q1", quotes[0].id)
        assertTrue(quotes[0].saying!!.isNotEmpty())
        // Checked last, after several server replies have passed through the app's client.
        assertTrue(ServerTimeInterceptor.offsetKnown)
    }

    @Test
    fun favouritesRoundTrip() = runBlocking {
        val item = CollectedTranslation("u-1", 0, "en", "fr", "hello", "bonjour", 50L)
        // submitCollect stores the item. getCollectList for page 0 returns a list equal by value
        // to the one sent, with nextPageNo 0.
        assertEquals(0, Api.service().submitCollect(ItemPage(listOf(item), 0L)).code)
        val listed = Api.service().getCollectList(CollectListRequest(0L, 1)).data!!
        assertEquals(listOf(item), listed.items)
        assertEquals(0, listed.nextPageNo)
    }

    @Test
    fun apiTimeoutGivesChatBotItsOwnTimeout() = runBlocking {
        var seen = 0
        // Records the read timeout applied to each request as it passes, so seen holds the last
        // request's value.
        val probe = Interceptor { chain -> seen = chain.readTimeoutMillis(); chain.proceed(chain.request()) }
        // A client built with the probe as an extra interceptor, so the timeouts it sees are the
        // ones the client applies per method.
        val service = ApiClient.retrofit(ServerUrls.api, probe).create(ApiService::class.java)
        val answer = service.chatBot(ChatBotRequest("hello", "fr", ""))
        assertEquals("[fr] hello", answer.data!!.respContent)
        // chatBot runs with a 15 s read timeout and chatBotTips with 10 s, so the timeout is set
        // per method rather than once per client.
        assertEquals(15_000, seen)
        service.chatBotTips(ChatBotRequest("hello", "fr", ""))
        assertEquals(10_000, seen)
    }

    @Test
    fun feedbackUploadGoesToTheServerFolder() = runBlocking {
        // The steps run in order: token first, then a PUT to host/path, then the file list, then
        // feedback naming the uploaded URL.
        val token = Api.service().requestUploadToken(UploadToken(1, 8, "key1", "f.zip")).data!!
        assertEquals(0, token.status)
        val url = token.host + "/" + token.path
        // The token goes in the Authorization value with a "Bearer " prefix, and the body is the
        // three bytes of "zip".
        val put = Api.service().uploadFile(url, "Bearer " + token.token, "zip".toByteArray().toRequestBody("application/zip".toMediaType())).execute()
        assertEquals(200, put.code())
        assertEquals(0, Api.service().saveFileList(FileListRequest(listOf(FileEntry("key1", url)))).code)
        assertEquals(0, Api.service().submitFeedback(FeedbackRequest("text", "a@b.c", arrayOf(url))).code)
        // The PUT body lands under uploadsDir at key/file name.
        assertEquals("zip", File(server.uploadsDir(), "key1/f.zip").readText())
        assertEquals(1, server.feedbackDir().listFiles()!!.size)
        // Asking again for the same key gives status 1, where the first request gave 0.
        assertEquals(1, Api.service().requestUploadToken(UploadToken(1, 8, "key1", "f.zip")).data!!.status)
    }
}
