/*
 * Builds one map platform view per create call. The MapView is created right away and given
 * onCreate. If the provider has a lifecycle at that moment, one observer passes that lifecycle's
 * resume, pause and destroy events on to the view; start, stop and all other events reach the
 * default branch and do nothing. The PlatformView returned hands out that MapView. On dispose it
 * removes the observer and then destroys the view, so later events from the lifecycle no longer
 * reach it.
 */
package com.amap.flutter.map;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.amap.api.maps.MapView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

/**
 * Makes the "com.amap.flutter.map" view: a map view that follows the lifecycle the provider gives
 * when the view is created (with none it just shows) and is destroyed on dispose.
 */
public class AMapPlatformViewFactory extends PlatformViewFactory {
    /**
     * Read once for each created view, so each view follows the lifecycle the provider returns at
     * the moment that view is made.
     */
    private final LifecycleProvider lifecycleProvider;

    public AMapPlatformViewFactory(BinaryMessenger messenger, LifecycleProvider lifecycleProvider) {
        super(StandardMessageCodec.INSTANCE);
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        final MapView mapView = new MapView(context);
        // A null bundle means no saved map state is restored. onCreate has to come before any
        // onResume the observer passes on.
        mapView.onCreate(null);
        final Lifecycle lifecycle = lifecycleProvider.getLifecycle();
        final LifecycleEventObserver observer = (source, event) -> {
            switch (event) {
                case ON_RESUME:
                    mapView.onResume();
                    break;
                case ON_PAUSE:
                    mapView.onPause();
                    break;
                case ON_DESTROY:
                    mapView.onDestroy();
                    break;
                default:
                    break;
            }
        };
        if (lifecycle != null) {
            // Lifecycle.addObserver brings a new observer up to the current state. A view made
            // while its lifecycle is already resumed therefore gets onResume at once.
            lifecycle.addObserver(observer);
        }
        return new PlatformView() {
            @Override
            public View getView() {
                return mapView;
            }

            @Override
            public void dispose() {
                // The observer is removed first, so a later ON_DESTROY from the lifecycle does not
                // reach the view after dispose has destroyed it.
                if (lifecycle != null) {
                    lifecycle.removeObserver(observer);
                }
                mapView.onDestroy();
            }
        };
    }
}
