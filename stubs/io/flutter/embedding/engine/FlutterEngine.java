/*
 * Stand-in for the Flutter engine: a Dart executor (the channels' messenger), the platform-view
 * registry and the plugins attached to this engine.
 */
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugin.platform.PlatformViewRegistry;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewRegistry platformViewRegistry;
    private final PluginRegistry plugins;

    /**
     * Runs no Dart and registers no plugins by itself, unlike Flutter's engine; here a plugin
     * arrives only through getPlugins().add.
     */
    public FlutterEngine(Context context) {
        platformViewRegistry = new PlatformViewRegistry(context);
        plugins = new PluginRegistry(new FlutterPlugin.FlutterPluginBinding(
                context.getApplicationContext(), dartExecutor, platformViewRegistry));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }

    /** Detaches the plugins from the activity, disposes the platform views, then detaches the plugins from the engine. */
    public void destroy() {
        plugins.detachFromActivity();
        platformViewRegistry.disposeAll();
        plugins.removeAll();
    }
}
