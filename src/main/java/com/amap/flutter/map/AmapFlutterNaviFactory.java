/*
 * Creates the navigation platform view for each Flutter request, decoding the creation arguments
 * with the standard codec and passing their centerLat and centerLong to the view.
 */
package com.amap.flutter.map;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class AmapFlutterNaviFactory extends PlatformViewFactory {

    public AmapFlutterNaviFactory(BinaryMessenger messenger) {
        super(StandardMessageCodec.INSTANCE);
    }

    @Override
    public PlatformView create(Context context, int id, Object o) {
        Map<String, Object> params = (Map<String, Object>) o;
        // A missing key yields a null coordinate rather than an error.
        Double centerLat = (Double) params.get("centerLat");
        Double centerLong = (Double) params.get("centerLong");
        return new AmapFlutterNaviView(context, id, centerLat, centerLong);
    }
}
