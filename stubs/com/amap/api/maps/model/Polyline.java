/* Stand-in for the AMap SDK's Polyline: a line on the map, with its width, z-index and texture. */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

import com.amap.api.maps.AMap;

import java.util.List;

public class Polyline {
    private static int count;
    private final String id = "Polyline" + count++;
    private final AMap map;
    private final List<LatLng> points;
    private final float width;
    private final float zIndex;
    private final Bitmap texture;

    public Polyline(AMap map, List<LatLng> points, float width, float zIndex, Bitmap texture) {
        this.map = map;
        this.points = points;
        this.width = width;
        this.zIndex = zIndex;
        this.texture = texture;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public Bitmap getTexture() {
        return texture;
    }

    public void remove() {
        map.removePolyline(this);
    }
}
