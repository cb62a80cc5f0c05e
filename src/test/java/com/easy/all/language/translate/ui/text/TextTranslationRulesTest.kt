/*
 * Checks four rules of the text screen against the class's local server, and each test opens a
 * fresh main screen and text screen. The translate helper types the text, waits out the buttons'
 * tap guard, taps whichever translate button shows and waits until the output ends with the input.
 * Several tests change state that lives across the JVM, such as the target language, the VIP
 * level, the offline switch and the engine's host. Some of them set that state back when they
 * finish.
 */
package com.easy.all.language.translate.ui.text

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.ServerUrls
import app.dialog3.LanguageSelectDialog
import app.dialog3.OfflineTranslateDialog
import app.language.LanguageInfo
import app.language.LanguageModels
import app.language.LanguageSettings
import app.support.KvStore
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.widget.AITypeSwitcher
import com.easy.all.language.translate.ui.text.TranslateTestHost.goOnline
import com.easy.all.language.translate.ui.text.TranslateTestHost.idle
import com.easy.all.language.translate.ui.text.TranslateTestHost.idleUntil
import java.net.ServerSocket
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Text translation's rules: a new target picked after a translation translates again; the AI engine and its fallback; offline, without and with the models. */
@RunWith(RobolectricTestRunner::class)
class TextTranslationRulesTest {

    companion object {
        lateinit var server: LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /**
     * Returns the whole output text, so callers can compare it with an exact expected string such
     * as "[fr] see you".
     */
    private fun translate(screen: TextTranslationActivity, text: String): String {
        val output = screen.findViewById<TextView>(R.id.tv_output)
        screen.findViewById<TextView>(R.id.et_input).setText(text)
        idle(200)
        Thread.sleep(600) // the translate buttons ignore a second tap within 500 ms
        listOf(R.id.tv_big_translate, R.id.tv_translate).map { screen.findViewById<View>(it) }
            .first { it.visibility == View.VISIBLE }.performClick()
        // The wait matches the input at the end of the output, so an older result for different
        // text does not end it early.
        assertTrue("a translation of $text arrives", idleUntil(20) { output.text.endsWith(text) })
        return output.text.toString()
    }

    @Test
    fun pickingAnotherTargetAfterATranslationTranslatesAgainAndKeepsThePair() {
        goOnline()
        val screen = TranslateTestHost.openTextScreen(TranslateTestHost.openMain(), R.id.v_et_bg)
        val savedTarget = LanguageSettings.getTargetLanguage()
        // pick always differs from the current target: it is fr, or de when the target already is
        // fr.
        val pick = if (screen.toLang == "fr") "de" else "fr"
        translate(screen, "see you")

        screen.findViewById<View>(R.id.ll_dst).performClick()
        idle(500)
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<LanguageSelectDialog>().single()
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rv_languages)
        // Waits until the dialog's adapter holds more than ten items, so the list has loaded
        // before a row is searched.
        assertTrue("languages listed", idleUntil(10) { (dialog.adapter?.items?.size ?: 0) > 10 })
        // The row to tap is the pick's entry whose flags equal 3. The list is scrolled there first
        // because findViewHolderForAdapterPosition returns null for a row that is not laid out.
        val row = dialog.adapter!!.items.indexOfFirst { (it as LanguageInfo).id == pick && it.flags == 3 }
        list.scrollToPosition(row)
        idle(300)
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        idle(300)

        assertEquals(pick, screen.toLang)
        assertEquals(LanguageSettings.getLanguageLabel(pick), screen.findViewById<TextView>(R.id.tv_dst_lang).text.toString())
        // The pick also becomes the app-wide target, which is why the saved target is written back
        // at the end.
        assertEquals("the pick becomes the app's pair", pick, LanguageSettings.getTargetLanguage())
        val output = screen.findViewById<TextView>(R.id.tv_output)
        // The earlier input is translated again without a new tap, and the result must be exactly
        // "[pick] see you", for example "[de] see you".
        assertTrue("translated again: ${output.text}", idleUntil(20) { output.text.toString() == "[$pick] see you" })
        LanguageSettings.setTargetLanguage(savedTarget) // the app-wide pair outlives this test in the JVM
    }

    @Test
    fun aFailedTranslationCanBeSentAgainOnceTheServerAnswers() {
        val screen = TranslateTestHost.openTextScreen(TranslateTestHost.openMain(), R.id.v_et_bg)
        // ServerSocket(0) takes a free port and closes it again through use, so the engine's
        // address points at a port where nothing is listening.
        System.setProperty(ServerUrls.TRANSLATE_PROPERTY, "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        goOnline() // online, but nothing answers at the web engine's host
        screen.findViewById<TextView>(R.id.et_input).apply { requestFocus(); setText("send again") }
        idle(200)
        // translateButton is a lambda, so each call picks the button shown at that moment. isShown
        // also requires every parent to be visible.
        val translateButton = { listOf(R.id.tv_big_translate, R.id.tv_translate).map { screen.findViewById<View>(it) }.firstOrNull { it.isShown } }
        translateButton()!!.performClick()
        assertTrue("the failure is told", idleUntil(20) { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.err_net_empty) })
        assertTrue("the input is typed in again", idleUntil(2) { screen.mode == 1 })

        // Once pointAppHere has run and goOnline is applied again, the same text is sent with the
        // second tap.
        server.pointAppHere()
        goOnline()

        Thread.sleep(600) // the translate buttons ignore a second tap within 500 ms
        translateButton()!!.performClick()
        val output = screen.findViewById<TextView>(R.id.tv_output)
        // The retried text must come back exactly as "[code] send again", using the screen's
        // target code.
        assertTrue("translated: ${output.text}", idleUntil(20) { output.text.toString() == "[${screen.toLang}] send again" })
    }

    @Test
    fun aiEngineChosenByAVipAnswersAndTheWebEngineStepsInWhenItFails() {
        goOnline()
        server.setVip(true)
        try {
            val main = TranslateTestHost.openMain()
            // The VIP answer arrives while the main screen starts, and the test waits until
            // USER_LEVEL holds 1.
            assertTrue("the server's VIP answer is kept", idleUntil(10) { KvStore.getInt("USER_LEVEL", 0) == 1 })
            val screen = TranslateTestHost.openTextScreen(main, R.id.v_et_bg)
            idle(300)
            // The switcher's menu lists the engines (the AI ones, then the web one); the second AI engine is picked.
            (screen.findViewById<ViewGroup>(R.id.switcher).getChildAt(0)).performClick()
            idle(300)
            val menu = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_popup)
            // Position 1 is the menu's second row, and the switcher's aiType must then read 2.
            menu.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            idle(300)
            assertEquals(2, screen.findViewById<AITypeSwitcher>(R.id.switcher).aiType)

            val target = LanguageSettings.getLocalizedLanguageName(screen.toLang)
            // The AI engine's answer puts the target's localized name in the brackets. The web
            // engine's answer below puts the language code there, so the expected string shows
            // which engine answered.
            assertEquals("[$target] hello there", translate(screen, "hello there"))

            screen.findViewById<View>(R.id.ll_new_translate).performClick()
            // The server answers the next call to the AI path with 500, so the second translation
            // must come from the web engine.
            server.answerNext("/api-v1/openAi/interpret", 500)
            assertEquals("[${screen.toLang}] bye for now", translate(screen, "bye for now"))
        } finally {
            server.setVip(false)
            KvStore.putValue(0, "USER_LEVEL")
        }
    }

    @Test
    fun offlineTheOfflineDialogOpensWithoutModelsAndTheDeviceTranslatesWithThem() {
        // goOnline is not called and no model is on the device, so the tap opens the offline
        // dialog and the output stays empty.
        val screen = TranslateTestHost.openTextScreen(TranslateTestHost.openMain(), R.id.v_et_bg)
        screen.findViewById<TextView>(R.id.et_input).setText("no network")
        idle(200)
        listOf(R.id.tv_big_translate, R.id.tv_translate).map { screen.findViewById<View>(it) }
            .first { it.visibility == View.VISIBLE }.performClick()
        idle(500)
        assertNotNull(screen.supportFragmentManager.fragments.filterIsInstance<OfflineTranslateDialog>().firstOrNull())
        assertEquals("", screen.findViewById<TextView>(R.id.tv_output).text.toString())

        // A VIP user with both models on the device and the offline switch on gets the translation made on the device.
        KvStore.putValue(1, "USER_LEVEL")
        // The target's model is downloaded and the offline switch is turned on. The test then
        // waits until canTranslate accepts the screen's pair before translating again.
        LanguageModels.downloadLanguageModel("", screen.toLang)
        LanguageModels.userFeatureEnabled.value = true
        idleUntil(10) { LanguageModels.canTranslate(screen.fromLang, screen.toLang) }
        assertEquals("[${screen.toLang}] no network", translate(screen, "no network"))
        // The level and the switch are set back by hand after the device translation.
        KvStore.putValue(0, "USER_LEVEL")
        LanguageModels.userFeatureEnabled.value = false
    }
}
