/* Stand-in for the old Flutter embedding's plugin registration. */
package io.flutter.plugin.common;

import android.app.Activity;

import io.flutter.plugin.platform.PlatformViewRegistry;

public interface PluginRegistry {
    /**
     * Has only three of the many methods of Flutter's Registrar.
     */
    interface Registrar {
        Activity activity();

        BinaryMessenger messenger();

        PlatformViewRegistry platformViewRegistry();
    }
}
