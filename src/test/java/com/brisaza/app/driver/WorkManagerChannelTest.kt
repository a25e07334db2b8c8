/*
 * Exercises the workmanager channel MainActivity sets up. Starting location work schedules one
 * periodic job tagged shangyunbao. Its run reads the newest last known fix, geocodes it, and posts
 * it with the token to the given URL, where MockWebServer receives it. WorkManager is set up with
 * a synchronous executor, so each run happens before the channel call returns, and asserts can
 * follow the call directly. Other tests check which settings screen openBattery and autoStart open
 * for a given device brand, and that unknown methods are not implemented.
 */
package com.brisaza.app.driver

import android.Manifest
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.PowerManager
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WorkManagerChannelTest.DeviceGeocoder::class])
class WorkManagerChannelTest {
    /** The device's geocoder: the address of any point. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        @Implementation
        fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
            listOf(Address(Locale.CHINA).apply {
                adminArea = "Zhejiang"
                locality = "Hangzhou"
                subLocality = "Xihu"
                setAddressLine(0, "1 Wensan Road")
            })
    }

    private val app = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // Must run before the activity starts, so the channel's WorkManager calls reach this test
        // instance with its synchronous executor.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A GPS fix at 30.25,120.125 with time 1. Both values are exact in binary, so the body's
        // string form is exactly 120.125,30.25.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 30.25; longitude = 120.125; time = 1 }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        controller.destroy()
        server.shutdown()
    }

    private fun call(method: String, arguments: Any? = null) =
        controller.get().flutterEngine.dartExecutor.call("com.shangyun.driver/workmanager", method, arguments)

    private fun signIn(url: String, token: String = "token") =
        call("startLocationWorkManager", mapOf("Access-Token" to token, "url" to url))

    private fun scheduled(): List<WorkInfo> =
        WorkManager.getInstance(app).getWorkInfosByTag("shangyunbao").get().filter { !it.state.isFinished }

    @Test
    fun startLocationWorkManagerReplacesThePeriodicSignInThatPostsTheFix() {
        // One response for each sign-in, since each start runs its new job at once.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        val url = server.url("/signIn").toString()

        assertEquals("Periodic WorkManager started", signIn(url, "first").value)
        // The second start replaces the first job. Exactly one job remains, and it carries the
        // second token.
        signIn(url, "second")

        val work = scheduled().single()
        // 15 minutes is WorkManager's minimum repeat interval for periodic work.
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.periodicityInfo!!.repeatIntervalMillis)
        // A successful post leaves the attempt count at 0, since the run was not retried.
        assertEquals(0, work.runAttemptCount)
        assertEquals("first", server.takeRequest(10, TimeUnit.SECONDS)!!.getHeader("Access-Token"))
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("second", request.getHeader("Access-Token"))
        assertEquals("Driver-App", request.getHeader("Client-Name"))
        val body = JSONObject(request.body.readUtf8())
        // Longitude first, then latitude, separated by a comma.
        assertEquals("120.125,30.25", body.getString("lineLonLat"))
        assertEquals("Zhejiang", body.getString("lineProvince"))
        assertEquals("Hangzhou", body.getString("lineCity"))
        assertEquals("Xihu", body.getString("lineArea"))
        assertEquals("1 Wensan Road", body.getString("address"))
    }

    @Test
    fun aFailedSignInIsRetried() {
        // A 500 response counts as failure, so the run asks to retry and the attempt count becomes
        // 1.
        server.enqueue(MockResponse().setResponseCode(500))
        signIn(server.url("/signIn").toString())
        assertEquals(1, scheduled().single().runAttemptCount)

        // With the server shut down, the post cannot connect. The second start replaces the job,
        // so the count is 1 again, not 2.
        server.shutdown()
        signIn(server.url("/signIn").toString())
        assertEquals(1, scheduled().single().runAttemptCount)
    }

    @Test
    fun withoutAFixNothingIsPostedAndTheSignInIsRetried() {
        // Clearing the GPS fix leaves no provider with one. The job posts nothing and retries, so
        // the count is 1 and the server sees no request.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null)
        server.enqueue(MockResponse())
        signIn(server.url("/signIn").toString())
        assertEquals(1, scheduled().single().runAttemptCount)
        assertEquals(0, server.requestCount)
    }

    @Test
    fun withoutTokenOrUrlNothingIsScheduled() {
        // Missing either the token or the URL means the call schedules nothing.
        call("startLocationWorkManager", mapOf("url" to "http://localhost/signIn"))
        call("startLocationWorkManager", mapOf("Access-Token" to "token"))
        assertTrue(scheduled().isEmpty())
    }

    @Test
    fun openBatteryOpensTheSettingsOnlyWhenNotExempt() {
        // The brand is set before the call because the screens opened depend on the brand, as the
        // autoStart test shows.
        ShadowBuild.setBrand("Xiaomi")
        val powerManager = shadowOf(controller.get().getSystemService(PowerManager::class.java))
        powerManager.setIgnoringBatteryOptimizations(app.packageName, false)
        assertTrue(call("openBattery").answered)
        val opened = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, opened.action)
        // The request names this app through a package: URI.
        assertEquals("package:com.brisaza.app.driver", opened.dataString)

        powerManager.setIgnoringBatteryOptimizations(app.packageName, true)
        call("openBattery")
        // When the app is already exempt, nothing is opened, so there is no next started activity.
        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }

    @Test
    fun autoStartOpensTheBrandsManager() {
        ShadowBuild.setBrand("HONOR")
        assertTrue(call("autoStart").answered)
        // For one brand the manager is opened by intent action, and for the other by an explicit
        // component class.
        assertEquals("hihonor.intent.action.HSM_STARTUPAPP_MANAGER", shadowOf(controller.get()).nextStartedActivity.action)

        ShadowBuild.setBrand("Redmi")
        call("autoStart")
        val opened: Intent = shadowOf(controller.get()).nextStartedActivity
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity", opened.component!!.className)
    }

    @Test
    fun otherMethodsAreNotImplemented() {
        // stopLocationWorkManager has no handler case, so it is answered with notImplemented.
        assertTrue(call("stopLocationWorkManager").notImplemented)
    }
}
