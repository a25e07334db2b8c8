/*
 * Stand-in for the AMap SDK's map (the real renderer needs Android-only native libraries and
 * Gaode's servers). It keeps what the code sets: the camera, the polylines route overlays add, the
 * my-location settings and the polyline click listeners. The host's part taps one of its polylines.
 */
package com.amap.api.maps;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final List<OnPolylineClickListener> polylineClickListeners = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate camera;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void addOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListeners.add(listener);
    }

    public void removeOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListeners.remove(listener);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public CameraUpdate getCamera() {
        return camera;
    }

    /**
     * Takes the points, width, z-index and texture directly, unlike AMap's addPolyline, which
     * takes a PolylineOptions; the stub only records the line and draws nothing.
     */
    public Polyline addPolyline(List<LatLng> points, float width, float zIndex, Bitmap texture) {
        Polyline polyline = new Polyline(this, points, width, zIndex, texture);
        polylines.add(polyline);
        return polyline;
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** The host's part: a tap on one of the map's polylines. */
    public void tapPolyline(Polyline polyline) {
        for (OnPolylineClickListener listener : new ArrayList<>(polylineClickListeners)) {
            listener.onPolylineClick(polyline);
        }
    }
}
