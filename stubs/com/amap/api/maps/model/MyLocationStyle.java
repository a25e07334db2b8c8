/* Stand-in for the AMap SDK's MyLocationStyle. */
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType;
    private long interval;

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
