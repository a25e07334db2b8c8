/*
 * Starts MyIntentService the way a WakefulBroadcastReceiver does. It checks that the service posts
 * the phone-message request to the base URL from the driver.api.url system property. It also
 * checks that the service releases the receiver's wake lock whether or not the request succeeds.
 */
package com.example.driver_application

import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
class MyIntentServiceTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        // System properties are shared across the whole JVM, so the URL is cleared to keep it from
        // reaching later tests.
        System.clearProperty("driver.api.url")
        server.shutdown()
    }

    /** Starts the service the way a wakeful receiver does and waits until it releases the wake lock. */
    private fun startAndAwaitCompletion() {
        val app = RuntimeEnvironment.getApplication()
        WakefulBroadcastReceiver.startWakefulService(app, Intent(app, MyIntentService::class.java))
        // Under Robolectric, startWakefulService only records the start. The recorded intent
        // carries the extra that identifies the wake lock the service must release.
        val intent = shadowOf(app).nextStartedService
        val wakeLock = ShadowPowerManager.getLatestWakeLock()
        assertTrue(wakeLock.isHeld)
        // The service is built by hand from the recorded intent. The wake lock is released after
        // startCommand returns, so the loop below polls for up to 10 seconds.
        Robolectric.buildService(MyIntentService::class.java, intent).create().startCommand(0, 1)
        val deadline = System.currentTimeMillis() + 10_000
        while (wakeLock.isHeld && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertFalse(wakeLock.isHeld)
    }

    @Test
    fun sendsThePhoneMessageRequestAndCompletesTheWakefulIntent() {
        server.enqueue(MockResponse())
        // trimEnd drops the URL's trailing slash, so the service's path joins it without a double
        // slash, as the path check below expects.
        System.setProperty("driver.api.url", server.url("/").toString().trimEnd('/'))
        startAndAwaitCompletion()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/driver/login/sendPhoneMsg?mobile=13800000000", request.path)
        assertEquals("android", request.getHeader("Client"))
    }

    @Test
    fun withNothingListeningItStillCompletesTheWakefulIntent() {
        System.setProperty("driver.api.url", server.url("/").toString().trimEnd('/'))
        // Shutting the server down first makes the request fail, and the wake lock must still be
        // released.
        server.shutdown()
        startAndAwaitCompletion()
    }
}
