package com.example.driver_application

import android.app.IntentService
import android.app.NotificationManager
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.legacy.content.WakefulBroadcastReceiver
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Intents are handled one at a time on a single worker thread, so the blocking network call below
 * does not stall the main thread.
 */
class MyIntentService : IntentService("MyIntentService") {

    companion object {
        const val NOTIFICATION_ID = 1
    }

    private var notificationManager: NotificationManager? = null

    var builder: NotificationCompat.Builder? = null
    override fun onHandleIntent(intent: Intent?) {
        val bundle = intent!!.extras

        val client = OkHttpClient()
        // The driver API's address; the Java system property driver.api.url replaces it.
        val httpUrl = (System.getProperty("driver.api.url", "http://203.0.113.10:8710") + "/driver/login/sendPhoneMsg").toHttpUrlOrNull()
            ?.newBuilder()
            ?.addQueryParameter("mobile", "13800000000")?.build()
        val request: Request = Request.Builder()
            .url(httpUrl!!)
            .post("".toRequestBody(null))
            .addHeader("Access-Token", "")
            .addHeader("Client", "android")//固定
            .addHeader("Client-Name", "Driver-App") //固定
            .addHeader("Client-Version", "Client-Version") //固定
            .addHeader("Accept", "application/json")
            .addHeader("Content-Type", "application/json")
            .addHeader("Connection", "keep-alive")
            .addHeader("Response-Wrapper", "true")
            .build()

        try {
            // execute() is synchronous and returns only after the server replies or the call
            // throws.
            client.newCall(request).execute().close()
            // Both paths release the wake lock held for this intent by the receiver that started
            // it. Skipping this on failure would keep the device awake.
            WakefulBroadcastReceiver.completeWakefulIntent(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            WakefulBroadcastReceiver.completeWakefulIntent(intent)
        }
    }
}
