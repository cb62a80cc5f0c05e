package com.easy.all.language.translate.accessibility

import app.result.ResultUtils
import org.junit.AfterClass
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** B5: once the system runs the accessibility service, the floating tools find it; when it stops, they no longer do. */
@RunWith(RobolectricTestRunner::class)
class AppAccessibilityServiceTest {

    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    @Test
    fun floatingToolsFindTheRunningService() {
        RuntimeEnvironment.getApplication()
        // The Screen tab's switch leaves the event to report when it sends the user to the settings.
        AppAccessibilityService.pendingEvent = "home"
        assertNull(ResultUtils.getCurrent())
        val controller = Robolectric.buildService(AppAccessibilityService::class.java).create()
        assertSame(controller.get(), ResultUtils.getCurrent())
        assertNull(AppAccessibilityService.pendingEvent)
        controller.destroy()
        assertNull(ResultUtils.getCurrent())
    }
}
