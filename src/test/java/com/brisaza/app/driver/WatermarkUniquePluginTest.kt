/*
 * Calls the watermark channel as Dart would. getPlatformVersion answers with "Android" and the
 * release, and other methods are not implemented. Once the activity is destroyed, the engine
 * detaches the plugin and the channel has no handler left.
 */
package com.brisaza.app.driver

import android.os.Build
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WatermarkUniquePluginTest {
    @Test
    fun answersThePlatformVersionUntilTheEngineDetachesIt() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val messenger = controller.get().flutterEngine.dartExecutor
        assertEquals("Android ${Build.VERSION.RELEASE}", messenger.call("watermark_unique", "getPlatformVersion").value)
        assertTrue(messenger.call("watermark_unique", "addWatermark").notImplemented)
        controller.destroy()
        // The missing handler shows that detaching cleared the channel.
        assertFalse(messenger.hasHandler("watermark_unique"))
    }
}
