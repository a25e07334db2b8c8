/*
 * Stand-in for Flutter's platform-view registry: it holds the factories by view type, and the
 * Dart side creates a view by type with creation params and disposes it by id.
 */
package io.flutter.plugin.platform;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Context context;
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final Map<Integer, PlatformView> views = new HashMap<>();

    public PlatformViewRegistry(Context context) {
        this.context = context;
    }

    /** A view type keeps the first factory registered for it. */
    public boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory) {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    }

    public PlatformView createView(int viewId, String viewTypeId, Object creationParams) {
        // An unregistered type throws NullPointerException here, and a reused id replaces the old
        // view undisposed; Flutter rejects both with an IllegalStateException.
        PlatformView view = factories.get(viewTypeId).create(context, viewId, creationParams);
        views.put(viewId, view);
        return view;
    }

    public void disposeView(int viewId) {
        PlatformView view = views.remove(viewId);
        if (view != null) {
            view.dispose();
        }
    }

    public void disposeAll() {
        for (Integer viewId : new ArrayList<>(views.keySet())) {
            disposeView(viewId);
        }
    }
}
