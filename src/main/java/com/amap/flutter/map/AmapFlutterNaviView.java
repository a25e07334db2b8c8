/*
 * Hosts an AMap navigation view as a Flutter platform view and drives route planning and
 * navigation from commands received over EventBus. Each command arrives as an EventUtils on the
 * main thread in onListenEventUtils. The init commands fetch the navigator and set truck data plus
 * the start, end and waypoint lists. multipleRoutePlan computes driving routes from those lists,
 * while selectIndex and the two start commands act on the computed paths. Each command is answered
 * through its MethodChannel.Result with a map of "true"/"false" strings. Route results return
 * through onCalculateRouteSuccess, which posts a naviPaths event and redraws the custom overlays,
 * so an init command must come before planning, selection or starting.
 */
package com.amap.flutter.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.ParallelRoadListener;
import com.amap.api.navi.enums.AMapNaviParallelRoadStatus;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;
import com.amap.api.navi.view.RouteOverLay;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most navigator and view listener callbacks are left empty. The ones that act are route success
 * with path ids, polyline click, back click and the save/restore pair.
 */
public class AmapFlutterNaviView implements
        PlatformView,
        AMapNaviListener,
        ActivityPluginBinding.OnSaveInstanceStateListener,
        AMapNaviViewListener,ParallelRoadListener, AMap.OnPolylineClickListener {
    private Context mContext;
    private AMapNaviView mAMapNaviView;
    /**
     * Navigator obtained by initNavi; null until an init command gets one, and set back to null
     * after the back control destroys it.
     */
    private AMapNavi mAMapNavi;
    /**
     * Result of the latest init command, kept after that command has already been answered.
     */
    private MethodChannel.Result mResult;
    private TextView textView;
    /**
     * Initial points, replaced by every init command; sList and eList hold the current start and
     * end passed to calculateDriveRoute.
     */
    protected NaviLatLng mEndLatlng = new NaviLatLng(40.084894,  116.603039);
    protected NaviLatLng mStartLatlng = new NaviLatLng(39.825934, 116.342972);
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    /**
     * Waypoints for planning, refilled by setMaysPoiIds and only cleared by initAnnotations.
     */
    protected List<NaviLatLng> mWayPointList = new ArrayList<NaviLatLng>();
    /**
     * Set by dispose so later save/restore callbacks leave the destroyed view alone.
     */
    private boolean disposed = false;
    /**
     * Overlays drawn by drawCustomRoute, main route first and then the alternatives;
     * onPolylineClick matches taps against them.
     */
    ArrayList<RouteOverLay> mCustomRouteOverlays = new ArrayList<RouteOverLay>();

    public AmapFlutterNaviView(Context context, int id, double startLat, double startLong) {
        this.mContext = context;
        // Registered for the object's whole life until dispose unregisters it; commands posted
        // outside that span are not seen here.
        EventBus.getDefault().register(this);
        AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
        // Automatic route drawing is off because drawCustomRoute paints every route with its own
        // textures.
        viewOptions.setAutoDrawRoute(false);
        viewOptions.setTrafficLine(false);
        viewOptions.setAutoLockCar(true);
        // startGPSNavi turns this layout back on; emulator navigation keeps it hidden.
        viewOptions.setLayoutVisible(false);  // 不显示底部布局
        Bundle savedInstanceState = new Bundle();
        mAMapNaviView = new AMapNaviView(mContext,viewOptions);
        // An empty Bundle starts the view without saved state; onRestoreInstanceState may call
        // onCreate again with a real one.
        mAMapNaviView.onCreate(savedInstanceState);
        mAMapNaviView.getMap().setMyLocationEnabled(true);     //这句代码是控制系统自带的蓝色小圆点显示与不显示。
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);
        myLocationStyle.interval(5);
        mAMapNaviView.getMap().setMyLocationStyle(myLocationStyle);
        // Tapping a drawn route polyline reaches onPolylineClick, which makes that route the main
        // path.
        mAMapNaviView.getMap().addOnPolylineClickListener(this);
        mAMapNaviView.setAMapNaviViewListener(this);
    }
    @Override
    public View getView() {
        return mAMapNaviView;
    }

    @Override
    public void dispose() {
        // Teardown runs in order: first unregister from EventBus so no more commands arrive, then
        // detach listeners, destroy the view, and last stop and destroy the shared navigator.
        // mAMapNavi is null when no init command has run or the back control destroyed it, hence
        // the guards.
        disposed = true;
        EventBus.getDefault().unregister(this);
        mAMapNaviView.getMap().removeOnPolylineClickListener(this);
        if (mAMapNavi != null) {
            mAMapNavi.removeAMapNaviListener(this);
            mAMapNavi.removeParallelRoadListener(this);
        }
        if (mAMapNaviView != null) {
            mAMapNaviView.onDestroy();
        }
        if (mAMapNavi != null){
            mAMapNavi.stopNavi();
            AMapNavi.releaseLocManager();
            AMapNavi.destroy();
        }
    }

    /**
     * ThreadMode.MAIN delivers each command on the UI thread, so the view and map calls here are
     * made there. A method name matching no case falls through the switch and its Result is never
     * answered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onListenEventUtils(EventUtils eventUtils) {
        switch (eventUtils.mMethod){
            case "multipleRoutePlan":
                // Requires an earlier init command, since it uses mAMapNavi and the lists that
                // command fills.
                multipleRoutePlan(eventUtils.mResult);
                break;
            case "setMaysPoiIds":
                //初始化算路监听
                initNavi(mContext);
                // No navigator (e.g. privacy not yet agreed): the init is answered as failed.
                if (mAMapNavi == null) {
                    Map<String,String> failed = new HashMap<>();
                    failed.put("isInit","false");
                    eventUtils.mResult.success(failed);
                    break;
                }
                AMapCarInfo aMapCarInfo = new AMapCarInfo();
                aMapCarInfo.setCarNumber(eventUtils.vehicleId);
                aMapCarInfo.setCarType(String.valueOf(eventUtils.carType));
                aMapCarInfo.setVehicleAxis(String.valueOf(eventUtils.axisNums));
                aMapCarInfo.setVehicleHeight(String.valueOf(eventUtils.height));
                aMapCarInfo.setVehicleLength(String.valueOf(eventUtils.length));
                aMapCarInfo.setVehicleWidth(String.valueOf(eventUtils.width));
                // Vehicle size is the fixed string "4". Every other truck field comes from the
                // command through String.valueOf, so a width of 2.5 becomes "2.5" and a carType of
                // 1.0 becomes "1.0".
                aMapCarInfo.setVehicleSize("4");
                aMapCarInfo.setVehicleLoad(String.valueOf(eventUtils.load));
                aMapCarInfo.setVehicleWeight(String.valueOf(eventUtils.weight));
                aMapCarInfo.setRestriction(true);
                aMapCarInfo.setVehicleLoadSwitch(true);
                mAMapNavi.setCarInfo(aMapCarInfo);
                mStartLatlng = new NaviLatLng(eventUtils.startLat, eventUtils.startLong);
                mEndLatlng = new NaviLatLng(eventUtils.endLat, eventUtils.endLong);
                // A new init replaces the points of the one before.
                sList.clear();
                eList.clear();
                mWayPointList.clear();
                sList.add(mStartLatlng);
                eList.add(mEndLatlng);
                // Waypoints are read from two parallel lists by index, up to latList's size. For
                // example, latList [30.1, 30.2] with longList [120.1, 120.2] gives (30.1,120.1)
                // and then (30.2,120.2). longList needs at least as many entries as latList.
                for (int i = 0; i < eventUtils.latList.size(); i++) {
                    mWayPointList.add(new NaviLatLng(eventUtils.latList.get(i),eventUtils.longList.get(i)));
                }
                mResult = eventUtils.mResult;
                Map<String,String> hashMap = new HashMap<>();
                hashMap.put("isInit","true");
                eventUtils.mResult.success(hashMap);
                break;
            case "multipleRoutePlanDispose":
                // Only answers success; no overlay is cleared and navigation is not stopped.
                Map<String,String> hashMap2 = new HashMap<>();
                hashMap2.put("isSuccess","true");
                eventUtils.mResult.success(hashMap2);
                break;
            // Same steps as setMaysPoiIds except that no waypoints are read. The waypoint list is
            // only cleared, so planning after this command uses start and end alone.
            case "initAnnotations":
                //初始化算路监听
                initNavi(mContext);
                if (mAMapNavi == null) {
                    Map<String,String> failed = new HashMap<>();
                    failed.put("isInit","false");
                    eventUtils.mResult.success(failed);
                    break;
                }
                AMapCarInfo aMapCarInfoInit = new AMapCarInfo();
                aMapCarInfoInit.setCarNumber(eventUtils.vehicleId);
                aMapCarInfoInit.setCarType(String.valueOf(eventUtils.carType));
                aMapCarInfoInit.setVehicleAxis(String.valueOf(eventUtils.axisNums));
                aMapCarInfoInit.setVehicleHeight(String.valueOf(eventUtils.height));
                aMapCarInfoInit.setVehicleLength(String.valueOf(eventUtils.length));
                aMapCarInfoInit.setVehicleWidth(String.valueOf(eventUtils.width));
                aMapCarInfoInit.setVehicleSize("4");
                aMapCarInfoInit.setVehicleLoad(String.valueOf(eventUtils.load));
                aMapCarInfoInit.setVehicleWeight(String.valueOf(eventUtils.weight));
                aMapCarInfoInit.setRestriction(true);
                aMapCarInfoInit.setVehicleLoadSwitch(true);
                mAMapNavi.setCarInfo(aMapCarInfoInit);
                mStartLatlng = new NaviLatLng(eventUtils.startLat, eventUtils.startLong);
                mEndLatlng = new NaviLatLng(eventUtils.endLat, eventUtils.endLong);
                sList.clear();
                eList.clear();
                mWayPointList.clear();
                sList.add(mStartLatlng);
                eList.add(mEndLatlng);
                mResult = eventUtils.mResult;
                Map<String,String> hashMapInit = new HashMap<>();
                hashMapInit.put("isInit","true");
                eventUtils.mResult.success(hashMapInit);
                break;
            case "selectIndex":
                // The keys are copied into an array before the loop. The Flutter-side pathId is a
                // decimal string compared with each path's getPathid(), but selectRouteId is given
                // the map key, not the path id. For example, pathId "12345" selects the key whose
                // path reports 12345. A null or non-numeric pathId makes Long.parseLong throw
                // NumberFormatException. A path id matching no path is answered as a failure.
                Integer[] routeIds = mAMapNavi.getNaviPaths().keySet().toArray(new Integer[mAMapNavi.getNaviPaths().size()]);
                Map<String,String> map = new HashMap<>();
                map.put("isSuccess","false");
                for (Integer routeId : routeIds) {
                    if (mAMapNavi.getNaviPaths().get(routeId).getPathid() == Long.parseLong(eventUtils.pathId)){
                        boolean success = mAMapNavi.selectRouteId(routeId);
                        map.put("isSuccess",success ? "true" : "false");
                    }
                }
                eventUtils.mResult.success(map);
                // Redraws so the newly selected path gets the main-route textures and the rest get
                // the alternative ones.
                drawCustomRoute();
                break;
            case "startEmulatorNavi":
                // Simulated driving on the selected path at the speed set in initNavi.
                boolean emulatorSucc = mAMapNavi.startNavi(NaviType.EMULATOR);
                Map<String,String> emulatorSuccHashMap = new HashMap<>();
                emulatorSuccHashMap.put("isSuccess",emulatorSucc ? "true" : "false");
                eventUtils.mResult.success(emulatorSuccHashMap);
                break;
            case "startGPSNavi":
                // Shows the bottom layout hidden in the constructor. The changed options object is
                // passed back through setViewOptions so the view applies it.
                mAMapNaviView.getViewOptions().setLayoutVisible(true);
                mAMapNaviView.setViewOptions(mAMapNaviView.getViewOptions());
                boolean gpsSucc = mAMapNavi.startNavi(NaviType.GPS);
                Map<String,String> gpsSuccHashMap = new HashMap<>();
                gpsSuccHashMap.put("isSuccess",gpsSucc ? "true" : "false");
                eventUtils.mResult.success(gpsSuccHashMap);
                break;
        }
    }

    /**
     * Fetches the navigator and attaches this object as navigation and parallel-road listener. If
     * getInstance throws AMapException, the trace is printed and mAMapNavi keeps its earlier
     * value. That value is null on first use, which the init commands answer as isInit false.
     */
    private void initNavi(Context context) {
        try {
            mAMapNavi = AMapNavi.getInstance(context);
            mAMapNavi.addAMapNaviListener(this);
            mAMapNavi.addParallelRoadListener(this);
            //使用内置语音播报
            mAMapNavi.setUseInnerVoice(true,true);
            //设置模拟导航的行车速度
            mAMapNavi.setEmulatorNaviSpeed(75);
            // Multiple-route mode lets one calculation yield several paths, which
            // onCalculateRouteSuccess reports and drawCustomRoute draws.
            mAMapNavi.setMultipleRouteNaviMode(true);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    /**
     * Flutter receives the boolean from calculateDriveRoute as isPlan; the paths reach it later as
     * a naviPaths event from onCalculateRouteSuccess. If strategyConvert throws, strategy stays 0
     * and the calculation still runs.
     */
    private void multipleRoutePlan(MethodChannel.Result result){
        int strategy = 0;
        try {
            //再次强调，最后一个参数为true时代表多路径，否则代表单路径
            strategy = mAMapNavi.strategyConvert(true, false, false, true, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean success = mAMapNavi.calculateDriveRoute(sList, eList, mWayPointList, strategy);
        Map<String,String> hashMap = new HashMap<>();
        hashMap.put("isPlan",success ? "true" : "false");
        result.success(hashMap);
    }

    /**
     * Skipped after dispose because the view is destroyed. Any Throwable from the view is
     * swallowed so it does not reach the activity.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        try {
            if (disposed) {
                return;
            }
            mAMapNaviView.onSaveInstanceState(bundle);
        } catch (Throwable e) {}
    }

    /**
     * Re-runs the view's onCreate with the restored bundle, again only while not disposed and with
     * every Throwable swallowed.
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        try {
            if (disposed) {
                return;
            }
            mAMapNaviView.onCreate(bundle);
        } catch (Throwable e) {}
    }

    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    /**
     * Builds one map per computed path and posts them all in a naviPaths event. The main path,
     * found by matching its id with getNaviPath(), goes under key "main" with label 推荐 and
     * isCurrent 0. Every other path goes under "path" plus its id, so id 12345 becomes
     * "path12345", with its own labels and isCurrent 1.
     */
    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        HashMap<String,Map> maps = new HashMap<>();
        for (AMapNaviPath naviPath : mAMapNavi.getNaviPaths().values()) {
            HashMap<String,Object> map = new HashMap<>();
            map.put("allLength",naviPath.getAllLength()); //米
            map.put("allTime",naviPath.getAllTime()); //秒
            map.put("pathId",naviPath.getPathid());
            map.put("getTrafficLightCount",naviPath.getTrafficLightCount()); //总的红绿灯个数
            if (naviPath.getPathid() == mAMapNavi.getNaviPath().getPathid()){
                /**推荐路线**/
                map.put("labels","推荐");
                map.put("isCurrent",0);
                maps.put("main",map);
                // The camera is fitted to the main route's points.
                adjustMapZoomToFitPolyline(naviPath.getCoordList());
            } else {
                map.put("labels",naviPath.getLabels());
                map.put("isCurrent",1);
                maps.put(String.format("path%d",naviPath.getPathid()),map);
            }

        }
        // The planning command was already answered in multipleRoutePlan, so the route list
        // travels as a separate EventBus event.
        EventBus.getDefault().post(new EventUtils("naviPaths",maps));
        // Draws the new routes, since automatic route drawing is off.
        drawCustomRoute();
    }

    // 调整地图视角以包含所有点
    private void adjustMapZoomToFitPolyline(List<NaviLatLng> points) {
        if (points == null || points.isEmpty()) return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (NaviLatLng point : points) {
            builder.include(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        LatLngBounds bounds = builder.build();

        // 设置地图视角
        int padding = 450; // 可根据实际需求调整边距
        mAMapNaviView.getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));
    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {

    }

    /**
     * 界面加载完成回调
     */
    @Override
    public void onNaviViewLoaded() {

    }

    /**
     * 导航界面点击全览按钮回调
     */
    @Override
    public void onScanViewButtonClick() {

    }

    /**
     * 点击返回按钮
     */
    @Override
    public boolean onNaviBackClick() {

        // Destroys the view and navigator while this object and its EventBus registration stay
        // alive until dispose.
        mAMapNaviView.onDestroy();
        if (mAMapNavi != null){
            mAMapNavi.stopNavi();
            AMapNavi.destroy();
            // The destroyed navigator is not used again; an init command gets a new one.
            mAMapNavi = null;
        }
        // Notifies other EventBus subscribers with a naviBack event that carries no Result.
        EventBus.getDefault().post(new EventUtils("naviBack"));
        return true;
    }

    /**
     * 导航界面点击转向图标按钮回调
     */
    @Override
    public void onNaviTurnClick() {

    }

    /**
     * 导航界面点击下一个道路图标回调
     */
    @Override
    public void onNextRoadClick() {

    }

    /**
     * 导航界面点击更多按钮回调
     */
    @Override
    public void onNaviSetting() {

    }

    /**
     * 导航界面地图事件回调
     */
    @Override
    public void onNaviMapMode(int i) {

    }

    /**
     * 当前界面展示模式回调
     */
    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviCancel() {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void notifyParallelRoad(AMapNaviParallelRoadStatus parallelRoadType) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void onPlayRing(int i) {

    }
    //删除路线
    private void clearRouteOverLay(){
        // Destroys every overlay before emptying the list, so the old polylines leave the map and
        // onPolylineClick no longer matches them.
        for(RouteOverLay ro: mCustomRouteOverlays){
            ro.destroy();
        }
        mCustomRouteOverlays.clear();
    }


    /**
     * Finds the overlay whose polylines include the tapped one and makes its path main via
     * selectMainPathID; overlays are not redrawn here. A tap on a polyline none of these overlays
     * drew does nothing.
     */
    @Override
    public void onPolylineClick(Polyline polyline) {
        for (RouteOverLay routeOverLay : mCustomRouteOverlays) {
            if(routeOverLay!=null &&
                    routeOverLay.getPolylineIdList().contains(polyline.getId())){
                long pathID = routeOverLay.getAMapNaviPath().getPathid();
                mAMapNavi.selectMainPathID(pathID);
            }
        }
    }

    /**
     * Clears the old overlays, then draws the navigator's current main path with the full
     * textures, width 60 and start, end and waypoint bitmaps. Each other path gets the unselected
     * textures, width 50, z-index -1 so it lies under the main route, and no markers. The textures
     * are decoded from resources on every call.
     */
    private void drawCustomRoute(){
        clearRouteOverLay();
        //自定义路段没有流量情况下的纹理图片
        Bitmap bitmapUnKnow = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.custtexture_no);
        //自定义路段畅通情况下的纹理图片
        Bitmap bitmapGreen = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.custtexture_green);
        //自定义路段慢行情况下的纹理图片
        Bitmap bitmapSlow = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.custtexture_slow);
        //自定义路段拥堵情况下的纹理图片
        Bitmap bitmapBad = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.custtexture_bad);
        //自定义路段严重拥堵情况下的纹理图片
        Bitmap bitmapVeryBad = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.custtexture_grayred);
        //自定义备选路线没有流量的纹理图片
        Bitmap bitmapUnKnow2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.amap_navi_lbs_custtexture_no_unselected);
        //自定义备选路线畅通的纹理图片
        Bitmap bitmapGreen2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.amap_navi_lbs_custtexture_green_unselected);
        //自定义备选路线慢行的纹理图片
        Bitmap bitmapSlow2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.amap_navi_lbs_custtexture_slow_unselected);
        //自定义备选路线拥堵的纹理图片
        Bitmap bitmapBad2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.amap_navi_lbs_custtexture_bad_unselected);
        //自定义备选路线严重拥堵的纹理图片
        Bitmap bitmapVeryBad2 = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.amap_navi_lbs_custtexture_serious_unselected);
        RouteOverLay mapMainRouteOverlay = new RouteOverLay(mAMapNaviView.getMap(), mAMapNavi.getNaviPath(), mContext);
        mapMainRouteOverlay.setStartPointBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.r1));
        mapMainRouteOverlay.setEndPointBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.b1));
        mapMainRouteOverlay.setWayPointBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.b2));
        RouteOverlayOptions options = new RouteOverlayOptions();
        options.setUnknownTraffic(bitmapUnKnow);//未知拥堵情况纹理
        options.setSmoothTraffic(bitmapGreen);//畅通情况纹理
        options.setSlowTraffic(bitmapSlow);//慢速纹理
        options.setJamTraffic(bitmapBad);//拥堵情况纹理
        options.setVeryJamTraffic(bitmapVeryBad);//非常拥堵纹理
        options.setLineWidth(60f);
        mapMainRouteOverlay.setRouteOverlayOptions(options);
        mapMainRouteOverlay.addToMap();
        mCustomRouteOverlays.add(mapMainRouteOverlay);
        for (AMapNaviPath naviPath : mAMapNavi.getNaviPaths().values()) {
            // The main path is skipped by id here because it was drawn above.
            if (naviPath.getPathid() == mAMapNavi.getNaviPath().getPathid()){
                continue;
            }
            RouteOverLay overlay = new RouteOverLay(mAMapNaviView.getMap(), naviPath, mContext);
            RouteOverlayOptions options2 = new RouteOverlayOptions();
            options2.setUnknownTraffic(bitmapUnKnow2);//未知拥堵情况纹理
            options2.setSmoothTraffic(bitmapGreen2);//畅通情况纹理
            options2.setSlowTraffic(bitmapSlow2);//慢速纹理
            options2.setJamTraffic(bitmapBad2);//拥堵情况纹理
            options2.setVeryJamTraffic(bitmapVeryBad2);//非常拥堵纹理
            options2.setLineWidth(50);
            overlay.setRouteOverlayOptions(options2);
            overlay.setZindex(-1);
            overlay.showStartMarker(false);
            overlay.showEndMarker(false);
            overlay.showViaMarker(false);
            overlay.addToMap();
            mCustomRouteOverlays.add(overlay);
        }
    }
}
