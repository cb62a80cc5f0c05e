/*
 * Runs the chat bot flow end to end under Robolectric against a local server that the companion
 * object starts once for the class and stops after it. The guide screen is confirmed twice and
 * must then start the bot screen, finish itself and set a KvStore flag. The bot screen is built
 * from that same started intent, gets a typed question and must show the server's tagged reply and
 * clear the input. A tap on the tip button must then show a tip built on that question. Calls to
 * idleUntil with a condition that never holds act as plain waits that let queued work run.
 */
package com.easy.all.language.translate.ui.chat

import android.content.Intent
import app.language.LanguageSettings
import app.support.KvStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import com.easy.all.language.translate.ui.ChatDocsTestHost.goOnline
import com.easy.all.language.translate.ui.ChatDocsTestHost.idleUntil
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The intro screen once, then a typed question answered by the server's chat bot. */
@RunWith(RobolectricTestRunner::class)
class ChatBotActivityTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun guideLeadsToTheBotWhichAnswersATypedQuestion() {
        val app = RuntimeEnvironment.getApplication()
        goOnline()
        // The reply is tagged with this target's name, so "fr" gives the "[French] " prefix
        // checked below.
        LanguageSettings.setTargetLanguage("fr")
        // The intent the home tab builds before the guide was seen (HomeActionHandler 11).
        val intent = Intent(app, ChatBotGuideActivity::class.java).putExtra("KEY_MAIN_TAB", true)
        val guide = Robolectric.buildActivity(ChatBotGuideActivity::class.java, intent).setup().get()
        idleUntil(1) { false }
        guide.binding.btnConfirm.performClick()
        idleUntil(1) { false }
        // The guide moves on only after a second confirm, so the started activity is read after
        // this click.
        guide.binding.btnConfirm.performClick()
        idleUntil(1) { false }
        val next = shadowOf(guide).nextStartedActivity
        assertEquals(ChatBotActivity::class.java.name, next.component?.className)
        assertTrue(guide.isFinishing)
        // The guide leaves this KvStore flag set once it has been passed.
        assertTrue(KvStore.getBoolean("OEOlsdix", false))

        // Building from the recorded intent carries over whatever extras the guide put on it.
        val bot = Robolectric.buildActivity(ChatBotActivity::class.java, next).setup().get()
        idleUntil(3) { false }
        bot.binding.edtInput.setText("How are you?")
        bot.binding.ivInputSend.performClick()
        idleUntil(20) { bot.binding.tvEndTxt.text.toString() == "[French] How are you?" }
        assertEquals("[French] How are you?", bot.binding.tvEndTxt.text.toString())
        // Sending also empties the input field.
        assertEquals("", bot.binding.edtInput.text.toString())

        // The tip button: the server's tip follows this conversation (its token travels as the request's content).
        val tip = "[French] Tell me more about: How are you?"
        bot.binding.ivInputTip.performClick()
        idleUntil(20) { bot.binding.tvMessage.text.toString() == tip }
        assertEquals(tip, bot.binding.tvMessage.text.toString())
    }
}
