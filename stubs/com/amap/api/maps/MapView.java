/*
 * Stand-in for the AMap SDK's map view: a plain Android view holding an AMap, which keeps the
 * lifecycle state it was last driven to.
 */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();
    private String state = "new";

    public MapView(Context context) {
        super(context);
        setBackgroundColor(0xFFE6EEDC);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Only records a state name, while the SDK's MapView creates its map in this call.
     */
    public void onCreate(Bundle savedInstanceState) {
        state = "created";
    }

    public void onResume() {
        state = "resumed";
    }

    public void onPause() {
        state = "paused";
    }

    public void onDestroy() {
        state = "destroyed";
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putString("mapViewState", state);
    }

    public String getState() {
        return state;
    }
}
