/*
 * Starts MainActivity under Robolectric and checks that start-up added both plugins to the engine.
 * It also checks that the workmanager, navigation and watermark channels each have a message
 * handler. The activity is destroyed at the end so the engine detaches its plugins.
 */
package com.brisaza.app.driver

import com.amap.flutter.map.AmapFlutterNaviPlugin
import com.valdania.engineer.unique.watermark.watermark_unique.WatermarkUniquePlugin
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startAttachesBothPluginsAndTheirChannels() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val engine = controller.get().flutterEngine
        // Plugins are looked up by class, so the test needs exactly these plugin classes to have
        // been added.
        assertNotNull(engine.plugins.get(AmapFlutterNaviPlugin::class.java))
        assertNotNull(engine.plugins.get(WatermarkUniquePlugin::class.java))
        for (channel in listOf("com.shangyun.driver/workmanager", "amap_flutter_navi", "watermark_unique")) {
            assertTrue(channel, engine.dartExecutor.hasHandler(channel))
        }
        controller.destroy()
    }
}
