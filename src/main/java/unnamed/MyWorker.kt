/*
 * Runs as a background job that takes one location fix and posts it as a JSON sign-in to a URL
 * given in the work input. doWork reads the token and URL, sets up a single-shot location client
 * and its listener, starts locating, then blocks on a one-count latch. The listener either counts
 * down at once on a failed fix, or builds the body and headers and enqueues an HTTP call. Either
 * callback of that call sets the shared result before counting down. Exceptions thrown on the
 * worker thread become a retry.
 */
package unnamed

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import java.io.IOException
import java.util.concurrent.CountDownLatch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

class MyWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {
    /**
     * Worker runs doWork synchronously on a background thread, so blocking on the latch here holds
     * that thread until the fix and the request both end.
     */
    override fun doWork(): Result {
        return try {
            // 获取输入参数
            val token = inputData.getString("Access-Token")
            // Parsed here, so a missing or malformed url throws on this thread, into the catch
            // below.
            val signInUrl = (inputData.getString("url") ?: "").toHttpUrl()

            // 设置高德定位API Key
            AMapLocationClient.setApiKey("YOUR_AMAP_API_KEY")
            val locationClient = AMapLocationClient(applicationContext)
            val locationOption = AMapLocationClientOption().apply {
                locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
                // Asks for a single fix, which matches the latch's count of one.
                isOnceLocation = true
            }
            locationClient.setLocationOption(locationOption)

            // 使用latch同步定位结果
            val latch = CountDownLatch(1)
            // Starts as retry and is overwritten from the OkHttp callback thread. The latch
            // count-down happens before await returns, so the final value is visible when it is
            // returned.
            var result: Result = Result.retry()

            // doWork only resumes once the latch is counted down, so every path through this
            // listener must end in a count-down: a failed fix, onFailure or onResponse.
            locationClient.setLocationListener { location ->
                Log.e("测试一下", "开启后台任务===获取定位结果=====${location.toStr()}")
                // A failed fix has no position to sign in with: nothing is posted and the work is
                // retried.
                if (location.errorCode != AMapLocation.LOCATION_SUCCESS) {
                    latch.countDown()
                    return@setLocationListener
                }
                // 发送请求
                val client = OkHttpClient()
                // Longitude comes before latitude, joined by a comma; a fix at 116.39 east, 39.9
                // north gives "116.39,39.9".
                val data = mapOf(
                    "lineLonLat" to "${location.longitude},${location.latitude}",
                    "lineProvince" to location.province.toString(),
                    "lineCity" to location.city.toString(),
                    "lineArea" to location.district.toString(),
                    "address" to location.address.toString()
                )
                val json = JSONObject(data).toString()
                val requestBody = json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

                val request = Request.Builder()
                    .url(signInUrl)
                    .post(requestBody)
                    .addHeader("Access-Token", token ?: "")
                    .addHeader("Client", "android")
                    .addHeader("Client-Name", "Driver-App")
                    .addHeader("Client-Version","Client-Version")
                    .addHeader("Accept","application/json")
                    .addHeader("Content-Type","application/json")
                    .addHeader("Connection","keep-alive")
                    .addHeader("Response-Wrapper", "true")
                    .build()

                // The call runs asynchronously, so the listener returns at once. The worker thread
                // stays parked in await until one of the two callbacks counts down.
                client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        Log.e("测试一下", "开启后台任务===请求失败")
                        result = Result.retry()
                        latch.countDown()
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Only 2xx codes count as success. A 404 or 500, for example, leaves the
                        // result at retry.
                        if (response.isSuccessful) {
                            Log.e("测试一下", "开启后台任务===请求成功")
                            result = Result.success()
                        } else {
                            result = Result.retry()
                        }
                        // Closing the unread response releases its connection before the worker
                        // resumes.
                        response.close()
                        latch.countDown()
                    }
                })
            }

            // 开始定位
            locationClient.startLocation()
            Log.e("测试一下", "开启后台任务===开始定位")
            // 等待结果
            latch.await()
            // Destroyed only after the latch opens, so the client lives until the listener and the
            // request are finished.
            locationClient.onDestroy()

            // 返回最终结果
            result
        } catch (e: Exception) {
            Log.e("测试一下", "开启后台任务===发生异常：${e.message}")
            // Covers a missing or malformed URL and any other exception thrown on this thread.
            Result.retry()
        }
    }
}
