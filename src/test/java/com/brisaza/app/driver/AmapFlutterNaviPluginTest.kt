/*
 * Drives the navigation plugin through the amap_flutter_navi channel as the Dart side would, under
 * Robolectric. Each test starts MainActivity, agrees to privacy, and collects in received every
 * call the plugin sends back to Dart. Tests create the navi view through the platform view
 * registry and send route or way-point maps built on the truck parameters. They then check the
 * replies, the paths reported in naviPaths, and the polylines and camera of the view's map. The
 * last two tests check the map view factory against an activity's lifecycle, once through
 * MainActivity and once through a registrar holding either kind of activity.
 */
package com.brisaza.app.driver

import android.app.Activity
import android.view.View
import android.widget.Button
import com.amap.api.maps.MapView
import com.amap.api.maps.MapsInitializer
import com.amap.api.maps.model.LatLng
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviView
import com.amap.flutter.map.AmapFlutterNaviPlugin
import com.amap.flutter.map.EventUtils
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.PluginRegistry
import io.flutter.plugin.platform.PlatformViewRegistry
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class AmapFlutterNaviPluginTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var dart: DartExecutor
    private lateinit var views: PlatformViewRegistry
    private val received = mutableListOf<MethodCall>()
    /**
     * Truck parameters sent with every route. route adds the start and end keys, and on a clash
     * Kotlin's map plus keeps the right-hand value.
     */
    private val truck = mapOf("carType" to 1.0, "vehicleId" to "A12345", "width" to 2.5, "height" to 3.8,
        "length" to 12.0, "load" to 20.0, "weight" to 30.0, "axisNums" to 3)

    @Before
    fun setUp() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        dart = controller.get().flutterEngine.dartExecutor
        views = controller.get().flutterEngine.platformViewRegistry
        // Records calls the plugin makes towards Dart, such as naviPaths and naviBack. The second
        // argument is ignored.
        dart.setDartHandler("amap_flutter_navi") { call, _ -> received.add(call) }
        // Privacy is agreed before every test. navigationWaitsUntilPrivacyIsAgreed withdraws it to
        // show what happens without it.
        call("updatePrivacyAgree")
    }

    @After
    fun tearDown() {
        // Tests that already destroyed the activity, such as the lifecycle test, are not destroyed
        // a second time.
        if (!controller.get().isDestroyed) controller.destroy()
    }

    private fun call(method: String, arguments: Any? = null) = dart.call("amap_flutter_navi", method, arguments)

    private fun naviView(id: Int = 1) =
        views.createView(id, "amap_flutter_navi_view", mapOf("centerLat" to 30.0, "centerLong" to 120.0)).view as AMapNaviView

    private fun route(startLat: Double, startLong: Double, endLat: Double, endLong: Double) =
        truck + mapOf("startLat" to startLat, "startLong" to startLong, "endLat" to endLat, "endLong" to endLong)

    /**
     * The main route is told apart by width: 60 for the main line and 50 for an alternative, which
     * the tap test relies on.
     */
    private fun mainPolyline(view: AMapNaviView) = view.map.polylines.single { it.width == 60f }

    /**
     * Reads the latest naviPaths report: a map with key main for the current route and key path
     * plus pathId for each alternative.
     */
    private fun naviPaths() = received.last { it.method == "naviPaths" }.arguments as Map<*, *>

    /**
     * Turns points into latitude and longitude pairs of doubles, so lists compare by value.
     */
    private fun List<LatLng>.pairs() = map { it.latitude to it.longitude }

    @Test
    fun plannedRouteIsSentToDartFittedAndDrawn() {
        val view = naviView()
        assertEquals(mapOf("isInit" to "true"), call("initAnnotations", route(30.0, 120.0, 30.5, 120.5)).value)
        assertEquals(mapOf("isPlan" to "true"), call("multipleRoutePlan").value)

        val main = naviPaths()["main"] as Map<*, *>
        assertEquals(1, naviPaths().size)
        assertEquals("推荐", main["labels"])
        assertEquals(0, main["isCurrent"])
        // Straight-line distance from 30,120 to 30.5,120.5, roughly 73 km. The reported allLength
        // must lie within 1% of it, about 730 m.
        val metres = FloatArray(1).also { android.location.Location.distanceBetween(30.0, 120.0, 30.5, 120.5, it) }[0]
        assertEquals(metres.toDouble(), (main["allLength"] as Int).toDouble(), metres * 0.01)
        assertTrue(main["allTime"] as Int > 0)
        // The camera must be fitted exactly to the route's box: start at the southwest corner, end
        // at the northeast corner.
        val bounds = view.map.camera.bounds
        assertEquals(30.0 to 120.0, bounds.southwest.latitude to bounds.southwest.longitude)
        assertEquals(30.5 to 120.5, bounds.northeast.latitude to bounds.northeast.longitude)
        assertNotNull(mainPolyline(view).texture)
    }

    @Test
    fun aNewInitReplacesThePointsOfTheOneBefore() {
        val view = naviView()
        // The way-point call sets a start, an end and a way-point at 31,121. The following init
        // must drop all three, leaving one two-point line at 29,119 to 29.5,119.5 and no
        // alternative.
        call("setMaysPoiIds", route(30.0, 120.0, 30.5, 120.5) + mapOf("latList" to listOf(31), "longList" to listOf(121)))
        call("initAnnotations", route(29.0, 119.0, 29.5, 119.5))
        call("multipleRoutePlan")
        assertEquals(listOf(29.0 to 119.0, 29.5 to 119.5), view.map.polylines.single().points.pairs())
    }

    @Test
    fun wayPointsGiveAnAlternativeToSelectOrTap() {
        val view = naviView()
        // setMaysPoiIds answers like initAnnotations. The way-point comes in as Ints, which the
        // point checks below show are read as 31.0 and 121.0.
        val reply = call("setMaysPoiIds", route(30.0, 120.0, 30.5, 120.5) + mapOf("latList" to listOf(31), "longList" to listOf(121)))
        assertEquals(mapOf("isInit" to "true"), reply.value)
        call("multipleRoutePlan")
        // The main route passes through the way-point, so it has three points. The only other
        // entry in naviPaths is the alternative, keyed by path plus its pathId.
        assertEquals(listOf(30.0 to 120.0, 31.0 to 121.0, 30.5 to 120.5), mainPolyline(view).points.pairs())
        val alternative = naviPaths().entries.single { it.key != "main" }
        val pathId = (alternative.value as Map<*, *>)["pathId"] as Long
        assertEquals("path$pathId", alternative.key)
        val navi = AMapNavi.getInstance(controller.get())

        // pathId is sent as a string. Selecting it makes that path the navigator's current one and
        // redraws it as the main line, here the direct two-point route.
        assertEquals(mapOf("isSuccess" to "true"), call("selectIndex", mapOf("pathId" to pathId.toString())).value)
        assertEquals(pathId, navi.naviPath.pathid)
        assertEquals(listOf(30.0 to 120.0, 30.5 to 120.5), mainPolyline(view).points.pairs())

        // Tapping the 50-wide alternative line selects it, so the navigator's path is again the
        // three-point route through the way-point.
        view.map.tapPolyline(view.map.polylines.single { it.width == 50f })
        assertEquals(3, navi.naviPath.coordList.size)
    }

    @Test
    fun navigationStartsOnAPlannedRouteAndTheBackControlStopsIt() {
        val view = naviView()
        call("initAnnotations", route(30.0, 120.0, 30.5, 120.5))
        // Starting before any plan has been made answers false.
        assertEquals(mapOf("isSuccess" to "false"), call("startEmulatorNavi").value)
        call("multipleRoutePlan")
        assertEquals(mapOf("isSuccess" to "true"), call("startEmulatorNavi").value)
        // The back control is the view's only Button child. It stays hidden in emulator navigation
        // and appears once GPS navigation starts.
        val back = (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<Button>().single()
        assertEquals(View.GONE, back.visibility)
        assertEquals(mapOf("isSuccess" to "true"), call("startGPSNavi").value)
        assertEquals(View.VISIBLE, back.visibility)

        back.performClick()
        // Pressing back sends Dart a naviBack call with isStop true and destroys the navi view.
        assertEquals(mapOf("isStop" to "true"), received.single { it.method == "naviBack" }.arguments)
        assertEquals("destroyed", view.state)
    }

    @Test
    fun disposeAnswersAndOthersAreNotImplemented() {
        naviView()
        assertEquals(mapOf("isSuccess" to "true"), call("multipleRoutePlanDispose").value)
        // A method the plugin does not handle is answered with notImplemented rather than an
        // error.
        assertTrue(call("calculateWalkRoute").notImplemented)
    }

    @Test
    fun navigationWaitsUntilPrivacyIsAgreed() {
        naviView()
        // Withdrawing privacy consent makes initAnnotations answer isInit false until
        // updatePrivacyAgree is called again.
        MapsInitializer.updatePrivacyAgree(controller.get(), false)
        assertEquals(mapOf("isInit" to "false"), call("initAnnotations", route(30.0, 120.0, 30.5, 120.5)).value)
        assertTrue(call("updatePrivacyAgree").answered)
        assertEquals(mapOf("isInit" to "true"), call("initAnnotations", route(30.0, 120.0, 30.5, 120.5)).value)
    }

    @Test
    fun aDisposedViewNoLongerAnswers() {
        val view = naviView(7)
        call("initAnnotations", route(30.0, 120.0, 30.5, 120.5))
        views.disposeView(7)
        assertEquals("destroyed", view.state)
        // After the view is disposed, a call for it gets no reply of any kind.
        assertFalse(call("multipleRoutePlan").answered)
    }

    @Test
    fun mapViewFollowsTheActivityLifecycleAndTheDetachedPluginForwardsNoEvents() {
        // The args are null, since the map factory never reads them. The activity is already
        // resumed, so the new view is brought to resumed at once.
        val mapView = views.createView(2, "com.amap.flutter.map", null).view as MapView
        assertEquals("resumed", mapView.state)
        controller.pause()
        assertEquals("paused", mapView.state)
        controller.resume()
        assertEquals("resumed", mapView.state)
        // The full teardown reaches ON_DESTROY, and the observer destroys the map view.
        controller.pause().stop().destroy()
        assertEquals("destroyed", mapView.state)

        // Once the activity is destroyed, the plugin must no longer pass EventBus events to Dart.
        // A naviBack event that got through would show up in received.
        EventBus.getDefault().post(EventUtils("naviBack"))
        assertTrue(received.isEmpty())
    }

    @Test
    fun registerWithFollowsALifecycleOwnerOrAPlainActivity() {
        // Runs once with an activity that is a LifecycleOwner and once with a plain Activity,
        // which has no lifecycle of its own.
        for (activityClass in listOf(MainActivity::class.java, Activity::class.java)) {
            val activity = Robolectric.buildActivity(activityClass)
            val registry = PlatformViewRegistry(activity.get())
            AmapFlutterNaviPlugin.registerWith(object : PluginRegistry.Registrar {
                override fun activity() = activity.get()
                override fun messenger() = DartExecutor()
                override fun platformViewRegistry() = registry
            })
            // The view is created before setup, so it has to follow the activity from its creation
            // through to resumed.
            val mapView = registry.createView(3, "com.amap.flutter.map", null).view as MapView
            activity.setup()
            assertEquals(activityClass.name, "resumed", mapView.state)
            activity.pause()
            assertEquals(activityClass.name, "paused", mapView.state)
            activity.stop().destroy()
        }
    }
}
