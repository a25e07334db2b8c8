/*
 * Connects Dart to native navigation code through a method channel and EventBus. Each supported
 * channel call is wrapped, together with its pending result, in an EventUtils and posted on the
 * default EventBus, where other subscribers act on it. Events whose method is naviPaths or
 * naviBack come back through onListenEventUtils and are forwarded to Dart on the same channel.
 * Attaching to the engine registers two platform view factories and creates the channel, so it
 * must happen before any event is forwarded. The map view factory reads the lifecycle field, which
 * the activity callbacks set and clear.
 */
package com.amap.flutter.map;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.amap.api.maps.MapsInitializer;
import com.amap.flutter.map.utils.LogUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.embedding.engine.plugins.lifecycle.FlutterLifecycleAdapter;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AmapFlutterNaviPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private static final String CLASS_NAME = "AmapFlutterNaviPlugin";
    private static final String VIEW_TYPE = "com.amap.flutter.map";
    /**
     * Created in onAttachedToEngine; onListenEventUtils relies on it being set before any event
     * arrives.
     */
    private MethodChannel channel;
    /**
     * Application context, used by the privacy calls in onMethodCall.
     */
    private Context context;

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        LogUtil.i(CLASS_NAME, "registerWith=====>");
        // Without an activity no view factory is registered, so the map view type cannot be
        // created.
        final Activity activity = registrar.activity();
        if (null == activity) {
            LogUtil.w(CLASS_NAME, "activity is null!!!");
            return;
        }
        // An activity that owns a lifecycle exposes it directly; any other activity is wrapped in
        // ProxyLifecycleProvider instead.
        if (activity instanceof LifecycleOwner) {
            registrar.platformViewRegistry().registerViewFactory(VIEW_TYPE,
                new AMapPlatformViewFactory(registrar.messenger(), new LifecycleProvider() {
                    @Override
                    public Lifecycle getLifecycle() {
                        return ((LifecycleOwner) activity).getLifecycle();
                    }
                }));
        } else {
            registrar.platformViewRegistry().registerViewFactory(VIEW_TYPE,
                new AMapPlatformViewFactory(registrar.messenger(), new ProxyLifecycleProvider(activity)));
        }
    }

    private FlutterPluginBinding pluginBinding;
    /**
     * Null until onAttachedToActivity and again after the activity detaches.
     */
    private Lifecycle lifecycle;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        context = flutterPluginBinding.getApplicationContext();
        // The navigation view gets its own view type, separate from the map view type registered
        // below.
        flutterPluginBinding
            .getPlatformViewRegistry()
            .registerViewFactory(
                "amap_flutter_navi_view", new AmapFlutterNaviFactory(flutterPluginBinding.getBinaryMessenger()));

        this.pluginBinding = flutterPluginBinding;
        pluginBinding.getPlatformViewRegistry().registerViewFactory(VIEW_TYPE,
            new AMapPlatformViewFactory(pluginBinding.getBinaryMessenger(), new LifecycleProvider() {
                @Override
                public Lifecycle getLifecycle() {
                    // Reads the field at call time, so it returns null whenever no activity is
                    // attached.
                    return lifecycle;
                }
            }));
         channel = new MethodChannel(pluginBinding.getBinaryMessenger(), "amap_flutter_navi");
        //声明方法回调
    channel.setMethodCallHandler(this);
    // Lets this instance receive the events handled by onListenEventUtils; it is undone in
    // onDetachedFromEngine.
    EventBus.getDefault().register(this);
  }






    // 接收eventbus 发来的回调事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenEventUtils(EventUtils eu) {
        // Filled only by the naviBack case, which reports stopping as the string "true".
        Map<String, String> map = new HashMap<>();
        String method = eu.mMethod;
        // Other method names match no case and send nothing to Dart.
        switch (method)
        {
            case "naviPaths":
                //多路线规划回调
                channel.invokeMethod("naviPaths", eu.mNaviPaths);
                break;
            case "naviBack":
                map.put("isStop","true");
                channel.invokeMethod("naviBack", map);
        }
    }



  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
      if(call.method.equals("initAnnotations"))
      {
          // Each scalar argument is unboxed by a cast, so a missing key or a value of another
          // boxed type throws. axisNums must arrive as an integer and the others as doubles. The
          // result is carried in the event so a subscriber can answer Dart later.
          EventUtils eu = new EventUtils(call.method,  (double)call.argument("startLat"),  (double)call.argument("startLong"),  (double)call.argument("endLat"),  (double)call.argument("endLong")
                  , (double)call.argument("carType"), (String)call.argument("vehicleId"), (double)call.argument("width"), (double)call.argument("height"), (double)call.argument("length")
                  , (double)call.argument("load"), (double)call.argument("weight"), (int)call.argument("axisNums"),result);

          // No reply is sent from this method for this call.
          EventBus.getDefault().post(eu);
      }
      else if(call.method.equals("multipleRoutePlan"))
      {
          // Route planning, both navigation modes and disposal carry only the method name and the
          // result.
          EventUtils eu = new EventUtils(call.method, result);
          EventBus.getDefault().post(eu);
      }
      else if (call.method.equals("updatePrivacyAgree"))
      {
          // Unlike the EventBus branches, this one replies directly, after marking the privacy
          // notice as shown and accepted.
          MapsInitializer.updatePrivacyShow(context,true,true);
          MapsInitializer.updatePrivacyAgree(context,true);
          result.success(null);
      }
      else if(call.method.equals("startEmulatorNavi")){
          EventUtils eu = new EventUtils(call.method, result);
          EventBus.getDefault().post(eu);
      }
      else if(call.method.equals("startGPSNavi"))
      {
          EventUtils eu = new EventUtils(call.method, result);
          EventBus.getDefault().post(eu);
      }
      else if(call.method.equals("selectIndex"))
      {
          // pathId must be a String, or the cast throws.
          EventUtils eu = new EventUtils(call.method, (String)call.argument("pathId"), result);
          EventBus.getDefault().post(eu);
      }
      else if(call.method.equals("multipleRoutePlanDispose"))
      {
          EventUtils eu = new EventUtils(call.method, result);
          EventBus.getDefault().post(eu);
      }
      else if(call.method.equals("setMaysPoiIds"))
      {

          // Both lists must be present, since the loops below iterate them without a null check.
          List<Number> latList = call.argument("latList");
          List<Number> longList = call.argument("longList");

          List<Double> newLatList = new ArrayList<>();
          List<Double> newLongList = new ArrayList<>();

          // Values may arrive as integers, so convert each to double
          for(Number d : latList)
          {
              // For example, Integer 31 becomes 31.0, and Double 31.2 stays 31.2.
              newLatList.add( d.doubleValue());
          }

          for(Number d : longList)
          {
              newLongList.add( d.doubleValue());
          }

          // Same fields as initAnnotations, plus the converted waypoint lists placed between the
          // end coordinates and carType.
          EventUtils eu = new EventUtils(call.method,  (double)call.argument("startLat"),  (double)call.argument("startLong"),  (double)call.argument("endLat"),  (double)call.argument("endLong")
                  , newLatList, newLongList, (double)call.argument("carType"), (String)call.argument("vehicleId"), (double)call.argument("width"), (double)call.argument("height"), (double)call.argument("length")
                  , (double)call.argument("load"), (double)call.argument("weight"), (int)call.argument("axisNums"),result);

          EventBus.getDefault().post(eu);
      }
      else { result.notImplemented();}
  }

  /**
   * The handler is cleared and EventBus is left, so no further calls or events reach this instance.
   */
  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
      channel.setMethodCallHandler(null);
      EventBus.getDefault().unregister(this);
      pluginBinding = null;
  }

  @Override
    public void onAttachedToActivity(ActivityPluginBinding activityPluginBinding) {
        LogUtil.i(CLASS_NAME, "onAttachedToActivity==>");
        // From now on the map view's provider hands out this activity's lifecycle.
        this.lifecycle = FlutterLifecycleAdapter.getActivityLifecycle(activityPluginBinding);
  }

  @Override
    public void onDetachedFromActivity() {
        LogUtil.i(CLASS_NAME, "onDetachedFromActivity==>");
        // Cleared so that the provider stops returning the departed activity's lifecycle.
        this.lifecycle = null;
    }

  @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding activityPluginBinding) {
        LogUtil.i(CLASS_NAME, "onReattachedToActivityForConfigChanges==>");
        // A configuration change reuses the normal attach path, pointing the lifecycle at the new
        // activity.
        this.onAttachedToActivity(activityPluginBinding);
  }

  @Override
    public void onDetachedFromActivityForConfigChanges() {
        LogUtil.i(CLASS_NAME, "onDetachedFromActivityForConfigChanges==>");
        // Drops the lifecycle until the matching reattach call restores it.
        this.onDetachedFromActivity();
  }
}
