/*
 * Stand-in for the AMap navigation SDK's navigation view: a map view whose back control (a plain
 * button, shown only while the options' layout is visible) calls the view listener's
 * onNaviBackClick.
 */
package com.amap.api.navi;

import android.content.Context;
import android.widget.Button;

import com.amap.api.maps.MapView;

public class AMapNaviView extends MapView {
    private final Button backButton;
    private AMapNaviViewOptions viewOptions;
    private AMapNaviViewListener listener;

    public AMapNaviView(Context context, AMapNaviViewOptions options) {
        super(context);
        backButton = new Button(context);
        backButton.setText("Back");
        backButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNaviBackClick();
            }
        });
        addView(backButton);
        setViewOptions(options);
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public AMapNaviViewOptions getViewOptions() {
        return viewOptions;
    }

    /**
     * Only the layout-visible flag takes effect here; the SDK's view also applies the route
     * drawing, traffic line and car lock options.
     */
    public void setViewOptions(AMapNaviViewOptions options) {
        viewOptions = options;
        backButton.setVisibility(options.isLayoutVisible() ? VISIBLE : GONE);
    }
}
