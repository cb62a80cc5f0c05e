/*
 * Takes the weather screen through a denied location prompt and then a granted one, with a local
 * server started for the app. The test marks the network as online and opens the screen. It reads
 * the permission request the activity made from its shadow and answers it through the activity's
 * own result path using the answer helper. It advances the main looper one second after each step
 * so that posted UI work runs. Order matters: the second request is read only after the location
 * button is clicked, and the grant is recorded on the application before the granted answer is
 * delivered.
 */
package com.easy.all.language.translate.ui.weather

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** The weather screen asks for the location; when the user denies it, the screen shows its location notice until it is allowed. */
@RunWith(RobolectricTestRunner::class)
class WeatherLocationDeniedTest {
    /**
     * One server serves the class's single test; it is started once before the test and stopped
     * after it.
     */
    companion object {
        lateinit var server: localserver.LocalServer
        @JvmStatic @BeforeClass fun startServer() { server = localserver.LocalServer.startForApp() }
        @JvmStatic @AfterClass fun stopServer() { server.stop() }
    }

    /** The system's answer to the prompt, delivered as the system does (which also ends the request it had open). */
    private fun answer(activity: Activity, requestCode: Int, permissions: Array<String>, result: Int) {
        // Each requested name gets the same result in a parallel array of equal length. For
        // example, two names answered with PERMISSION_DENIED give [-1, -1].
        val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size) { result })
        // The method is called by reflection. The int and Intent parameter types are spelled out
        // so that the right method is looked up.
        ReflectionHelpers.callInstanceMethod<Any>(activity, "dispatchRequestPermissionsResult",
            ClassParameter.from(Int::class.javaPrimitiveType, requestCode), ClassParameter.from(Intent::class.java, data))
    }

    @Test
    fun deniedLocationShowsTheNotice() {
        val app = RuntimeEnvironment.getApplication()
        // The active network is given the internet and validated capabilities before the screen
        // opens, so they are already in place when it starts.
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        // As the Settings tab's weather row builds it.
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, Intent(app, WeatherActivity::class.java)).setup().get()
        // One second of looper time lets the screen's startup run, including its permission
        // request, before anything is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val binding = activity.binding
        // Before any answer, the notice is hidden.
        assertEquals(View.GONE, binding.permissionView.visibility)

        // The system prompt for the location; the user denies it.
        val asked = shadowOf(activity).lastRequestedPermission
        // Only the fine-location permission is checked here, but every permission in the request
        // is answered below.
        assertTrue(asked.requestedPermissions.contains("android.permission.ACCESS_FINE_LOCATION"))
        // The answer reuses the request code the activity chose, so it matches the request that is
        // open.
        answer(activity, asked.requestCode, asked.requestedPermissions, PackageManager.PERMISSION_DENIED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // After the denial, both the notice and its location button are shown.
        assertEquals(View.VISIBLE, binding.permissionView.visibility)
        assertEquals(View.VISIBLE, binding.ivLocation.visibility)

        // The location button asks again; this time the user allows it (location is on) and the notice goes.
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location services and GPS are switched on before the retry.
        shadowOf(locationManager).setLocationEnabled(true)
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        binding.ivLocation.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This is read after the click, so it is the new request and not the one that was denied.
        val again = shadowOf(activity).lastRequestedPermission
        // Recording the grant on the application makes a permission check made while handling the
        // answer see it granted. The delivered result only reports the answer.
        shadowOf(app).grantPermissions(*again.requestedPermissions)
        answer(activity, again.requestCode, again.requestedPermissions, PackageManager.PERMISSION_GRANTED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, binding.permissionView.visibility)
    }
}
