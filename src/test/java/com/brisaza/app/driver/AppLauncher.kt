/*
 * Goes beyond setup in the order a device would: the start-up provider and its initializers come
 * first, then MainActivity is built from a launcher intent and taken through setup. The lifecycle
 * state and each channel's handler status are printed rather than asserted, so this run never
 * fails on them.
 */
package com.brisaza.app.driver

import android.content.Intent
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Starts the app the way Android does, under Robolectric: creates the start-up provider, launches
 * MainActivity from its launcher intent and prints the app's log and the channels that answer.
 * Not part of the test run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        // Sends android.util.Log output to standard output, so the app's log shows up in the
        // console.
        ShadowLog.stream = System.out
        // The provider is created before the activity, as Android creates content providers before
        // any activity. The authority string names the provider the way the app's manifest does.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.brisaza.app.driver.androidx-startup")
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(RuntimeEnvironment.getApplication(), MainActivity::class.java.name)
        // Robolectric's setup runs create, start, postCreate, resume and visible, so the state
        // printed is RESUMED.
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        println("MainActivity created, lifecycle ${activity.lifecycle.currentState}")
        val messenger = activity.flutterEngine.dartExecutor
        for (channel in listOf("com.shangyun.driver/workmanager", "amap_flutter_navi", "watermark_unique")) {
            println("channel $channel: " + if (messenger.hasHandler(channel)) "handler set" else "no handler")
        }
    }
}
