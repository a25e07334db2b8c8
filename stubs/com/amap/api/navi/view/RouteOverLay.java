/*
 * Stand-in for the AMap navigation SDK's RouteOverLay: addToMap draws the path as one polyline on
 * the map. The stand-in has no traffic data, so the line takes the unknown-traffic texture; it
 * draws no markers.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

public class RouteOverLay {
    private final AMap map;
    private final AMapNaviPath path;
    private final List<Polyline> polylines = new ArrayList<>();
    private RouteOverlayOptions options = new RouteOverlayOptions();
    private float zIndex;
    private Bitmap startBitmap;
    private Bitmap endBitmap;
    private Bitmap wayBitmap;
    private boolean showStart = true;
    private boolean showEnd = true;
    private boolean showVia = true;

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    public void setWayPointBitmap(Bitmap bitmap) {
        wayBitmap = bitmap;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.options = options;
    }

    public void setZindex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void showStartMarker(boolean show) {
        showStart = show;
    }

    public void showEndMarker(boolean show) {
        showEnd = show;
    }

    public void showViaMarker(boolean show) {
        showVia = show;
    }

    public void addToMap() {
        destroy();
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng point : path.getCoordList()) {
            points.add(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        polylines.add(map.addPolyline(points, options.getLineWidth(), zIndex, options.getUnknownTraffic()));
    }

    public void destroy() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
    }

    public List<String> getPolylineIdList() {
        List<String> ids = new ArrayList<>();
        for (Polyline polyline : polylines) {
            ids.add(polyline.getId());
        }
        return ids;
    }

    public AMapNaviPath getAMapNaviPath() {
        return path;
    }
}
