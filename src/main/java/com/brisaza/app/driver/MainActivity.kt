package com.brisaza.app.driver

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import androidx.work.Data
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.util.Locale
import java.util.concurrent.TimeUnit
import unnamed.MyWorker

class MainActivity : FlutterActivity() {
    private val CHANNEL = "com.shangyun.driver/workmanager"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL).setMethodCallHandler { call, result ->
            if (call.method == "startLocationWorkManager") {
                val accessToken = call.argument<String>("Access-Token")
                val url = call.argument<String>("url")
                if (accessToken != null&& url != null) {
                    startPeriodicWorkManager(accessToken,url)
                    result.success("Periodic WorkManager started")
                } else {
                    result.error("INVALID_ARGUMENT", "Access-Token and url are required", null)
                }
            }else if (call.method == "check") {

            }else if (call.method == "openBattery") {
                // Brand is lowercased so it matches the lowercase names in the when branches
                // below.
                val brand = Build.BRAND.lowercase(Locale.getDefault())
                Log.e("测试一下", "开启后台任务===是否忽略了" + brand)
                val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                // isIgnoringBatteryOptimizations exists only from API 23. Older devices are
                // treated as not exempt.
                val isIgnoringBatteryOptimizations: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    powerManager.isIgnoringBatteryOptimizations(this.packageName)
                } else {
                    false
                }
                Log.e("测试一下", "开启后台任务===是否忽略了" + isIgnoringBatteryOptimizations)
                if (!isIgnoringBatteryOptimizations ){
                    val myIntent = Intent()
                    when (brand) {
                        "redmi", "xiaomi", "blackshark" -> {

                            myIntent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS;
                            myIntent.data = Uri.parse("package:" + this.packageName)
                        }
                        else -> {
                        }
                    }
                    startActivity(myIntent)
                }
                result.success(null)
            }else if (call.method == "autoStart") {
                val brand = Build.BRAND.lowercase(Locale.getDefault())
                Log.e("测试一下", "开启后台任务===是否忽略了" + brand)
                val myIntent = Intent()
                when (brand){
                    "honor" -> {
                        myIntent.action = "hihonor.intent.action.HSM_STARTUPAPP_MANAGER"

                    }
                    "redmi","xiaomi","blackshark" -> {
                        myIntent.action ="android.intent.action.MAIN"
                        myIntent.component = ComponentName(
                            "com.miui.securitycenter",
                            "com.miui.permcenter.autostart.AutoStartManagementActivity"
                        )
                    }
                    else -> {
                    }
                }
                startActivity(myIntent)
                result.success(null)
            }else {
                result.notImplemented()
            }
        }
    }

    private fun showActivity(
        context: Context,
        packageName: String,
        className: String
    ) {
        val intent = Intent()
        intent.setComponent(ComponentName(packageName, className))
        context.startActivity(intent)
    }

    /**
     * accessToken and url must both be non-null, which the caller checks before calling.
     */
    private fun startPeriodicWorkManager(accessToken: String,url: String) {
        // Cancelling by the same tag first keeps repeated calls from stacking several periodic
        // jobs.
        WorkManager.getInstance(this).cancelAllWorkByTag("shangyunbao")
        // The worker receives the token and url under these exact keys.
        val data = Data.Builder()
            .putString("Access-Token", accessToken)
            .putString("url", url)
            .build()
        // Fifteen minutes is the smallest interval WorkManager allows for periodic work. Shorter
        // values are raised to it.
        val periodicWorkRequest = PeriodicWorkRequest.Builder(MyWorker::class.java, 15, TimeUnit.MINUTES)
            .addTag("shangyunbao")
            .setInputData(data)
            .build()
        WorkManager.getInstance(this).enqueue(periodicWorkRequest)
    }
}
