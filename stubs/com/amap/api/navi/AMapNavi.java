/*
 * Stand-in for the AMap navigation engine and its route server (the real one needs Android-only
 * native libraries and Gaode's servers). calculateDriveRoute plans from the points it is given:
 * the main route runs from the first start through the way points in order to the first end; in
 * multiple-route mode a plan with way points also has the direct start-end route. Lengths are
 * great-circle distances; each route has a route id (the map key) and its own path id. Like the
 * real SDK, getInstance refuses until the app has shown and agreed the privacy terms.
 */
package com.amap.api.navi;

import android.content.Context;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    private static final int FIRST_ROUTE_ID = 12;
    private static AMapNavi instance;
    private static long nextPathId = 1L << 32;

    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final List<ParallelRoadListener> parallelRoadListeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> naviPaths = new HashMap<>();
    private int mainRouteId = -1;
    private boolean multipleRouteNaviMode;
    private boolean useInnerVoice;
    private int emulatorNaviSpeed = 60;
    private AMapCarInfo carInfo;
    private int naviType = -1;

    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("context is null");
        }
        if (!MapsInitializer.isPrivacyShown() || !MapsInitializer.isPrivacyAgreed()) {
            throw new AMapException("privacy terms not agreed");
        }
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    /**
     * Only drops the singleton, so listeners and paths stay on the old object; the SDK's destroy
     * also stops navigation and frees the engine.
     */
    public static synchronized void destroy() {
        instance = null;
    }

    /** The stand-in has no location manager of its own to release. */
    public static void releaseLocManager() {
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    public void addParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.add(listener);
    }

    public void removeParallelRoadListener(ParallelRoadListener listener) {
        parallelRoadListeners.remove(listener);
    }

    /**
     * callbackText is ignored here; in the SDK it decides whether the navigation text is also
     * passed to onGetNavigationText.
     */
    public void setUseInnerVoice(boolean useInnerVoice, boolean callbackText) {
        this.useInnerVoice = useInnerVoice;
    }

    public void setEmulatorNaviSpeed(int speed) {
        emulatorNaviSpeed = speed;
    }

    public void setMultipleRouteNaviMode(boolean multipleRouteNaviMode) {
        this.multipleRouteNaviMode = multipleRouteNaviMode;
    }

    public void setCarInfo(AMapCarInfo carInfo) {
        this.carInfo = carInfo;
    }

    /** The strategy as a bit set of the given preferences. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
            boolean prioritiseHighway, boolean multipleRoute) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (prioritiseHighway ? 8 : 0) | (multipleRoute ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
            List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            return false;
        }
        naviPaths.clear();
        naviType = -1;
        List<NaviLatLng> main = new ArrayList<>();
        main.add(from.get(0));
        if (wayPoints != null) {
            main.addAll(wayPoints);
        }
        main.add(to.get(0));
        addPath(main, wayPoints == null || wayPoints.isEmpty() ? "fastest" : "via way points");
        if (multipleRouteNaviMode && main.size() > 2) {
            addPath(Arrays.asList(from.get(0), to.get(0)), "direct");
        }
        mainRouteId = FIRST_ROUTE_ID;
        int[] routeIds = new int[naviPaths.size()];
        for (int i = 0; i < routeIds.length; i++) {
            routeIds[i] = FIRST_ROUTE_ID + i;
        }
        // Listeners hear onCalculateRouteSuccess before this returns, on the caller's thread; the
        // SDK plans on its server and calls back later.
        for (AMapNaviListener listener : new ArrayList<>(listeners)) {
            listener.onCalculateRouteSuccess(routeIds);
        }
        return true;
    }

    private void addPath(List<NaviLatLng> points, String label) {
        naviPaths.put(FIRST_ROUTE_ID + naviPaths.size(), new AMapNaviPath(nextPathId++, label, points));
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return naviPaths;
    }

    public AMapNaviPath getNaviPath() {
        return naviPaths.get(mainRouteId);
    }

    public boolean selectRouteId(int routeId) {
        if (!naviPaths.containsKey(routeId)) {
            return false;
        }
        mainRouteId = routeId;
        return true;
    }

    public boolean selectMainPathID(long pathId) {
        for (Integer routeId : naviPaths.keySet()) {
            if (naviPaths.get(routeId).getPathid() == pathId) {
                mainRouteId = routeId;
                return true;
            }
        }
        return false;
    }

    /**
     * Notifies no listener, unlike the SDK, which calls onStartNavi; nothing moves here, so the
     * emulator speed has no effect.
     */
    public boolean startNavi(int naviType) {
        if (getNaviPath() == null) {
            return false;
        }
        this.naviType = naviType;
        return true;
    }

    public void stopNavi() {
        naviType = -1;
    }
}
