/*
 * Stand-in for the AMap navigation SDK's AMapNaviPath: a planned route through its points, its
 * length the sum of the great-circle distances between them and its time that length driven at
 * 60 km/h. The stand-in knows of no traffic lights.
 */
package com.amap.api.navi.model;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviPath {
    private static final double EARTH_RADIUS_M = 6371000;
    private static final double SPEED_M_PER_S = 60 / 3.6;

    private final long pathId;
    private final String labels;
    private final List<NaviLatLng> coordList;
    private final int allLength;

    public AMapNaviPath(long pathId, String labels, List<NaviLatLng> points) {
        this.pathId = pathId;
        this.labels = labels;
        this.coordList = new ArrayList<>(points);
        double length = 0;
        for (int i = 1; i < points.size(); i++) {
            length += distance(points.get(i - 1), points.get(i));
        }
        this.allLength = (int) Math.round(length);
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    public long getPathid() {
        return pathId;
    }

    public String getLabels() {
        return labels;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return (int) Math.round(allLength / SPEED_M_PER_S);
    }

    public int getTrafficLightCount() {
        return 0;
    }

    /**
     * Gives just the planned points, so a route is straight segments between them; the SDK's path
     * lists the points along the roads.
     */
    public List<NaviLatLng> getCoordList() {
        return coordList;
    }
}
