/*
 * Adds a new navigation plugin and a new watermark plugin to the engine, in that order. The engine
 * attaches each plugin as it is added, and that is when the plugin's channel gets its handler,
 * which MainActivityTest checks.
 */
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * Registers the app's plugins with the engine. A Flutter build generates this class into the
 * app; FlutterActivity.configureFlutterEngine calls it.
 */
public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new com.amap.flutter.map.AmapFlutterNaviPlugin());
        flutterEngine.getPlugins().add(new com.valdania.engineer.unique.watermark.watermark_unique.WatermarkUniquePlugin());
    }
}
