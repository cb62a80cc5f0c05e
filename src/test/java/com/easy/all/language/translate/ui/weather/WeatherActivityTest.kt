package com.easy.all.language.translate.ui.weather

import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.R
import app.support.KvStore
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The weather screen locates the device, asks the server for its forecast and draws it; the unit menu switches to °F. */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {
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

    @Test
    fun locatedForecastIsDrawn() {
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        shadowOf(app).grantPermissions(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
        )
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)

        // The device is online (Robolectric's default network is not validated).
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // As MainActivity's jump 10 (the weather push) builds it.
        val intent = Intent(app, WeatherActivity::class.java)
            .putExtra("xnfbarklre", "push").putExtra("KEY_MAIN_TAB", true)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()
        idleUntil(2) { false }
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.8566; longitude = 2.3522; accuracy = 5f
            time = System.currentTimeMillis(); elapsedRealtimeNanos = System.nanoTime()
        }
        shadowOf(locationManager).simulateLocation(fix)

        val binding = activity.binding
        idleUntil(20) { binding.tvCity.text.toString() == "48.86, 2.35" && binding.rvDaily.adapter?.itemCount == 7 }
        // The server names the city by the coordinates it was sent: the fix reached the request.
        assertEquals("48.86, 2.35", binding.tvCity.text.toString())
        // The server's 68 °F is shown in Celsius, the unit of an English locale.
        assertEquals("20", binding.tvTemperature.text.toString())
        assertEquals("\u2103", binding.tvTemperatureUnit.text.toString())
        assertEquals(24, binding.rvHourly.adapter?.itemCount)
        assertEquals(7, binding.rvDaily.adapter?.itemCount)
        assertEquals("50%", binding.tvHumidity.text.toString())
        // The background of the reading's kind, served by the server, loads and the forecast fades in.
        idleUntil(20) { binding.scrollView.alpha == 1f }
        assertEquals(server.url() + "weather-bg/clear_sky.png", KvStore.getString("ccbsrgtrdts", ""))
        assertEquals(1f, binding.scrollView.alpha)
        // The day's high of 77 °F brings the server's heat advisory.
        idleUntil(10) { binding.llAlert.visibility == View.VISIBLE }
        assertEquals("Heat advisory: up to 77 °F today", binding.tvAlert.text.toString())

        // The unit menu: in Fahrenheit the screen shows the server's reading as sent.
        binding.rlUnit.performClick()
        idleUntil(2) { activity.weatherDialog?.isShowing == true }
        val fahrenheit = app.getString(R.string.weather_menu_fahrenheit)
        idleUntil(2) { find(activity.weatherDialog!!.contentView, fahrenheit) != null }
        find(activity.weatherDialog!!.contentView, fahrenheit)!!.performClick()
        idleUntil(20) { binding.tvTemperature.text.toString() == "68" }
        assertEquals("68", binding.tvTemperature.text.toString())
        assertEquals("\u2109", binding.tvTemperatureUnit.text.toString())
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
