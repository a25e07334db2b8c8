/*
 * Gives an activity without its own lifecycle an observable one. Registering with the application
 * brings callbacks for every activity in the app. handle keeps only those from the wrapped
 * activity and feeds them into a LifecycleRegistry, which getLifecycle hands to observers such as
 * the map view factory. Events that happened before the constructor ran are not replayed, so the
 * registry starts at INITIALIZED and only moves on with later callbacks. When the wrapped activity
 * is destroyed, the registry gets ON_DESTROY and the object unregisters itself from the
 * application.
 */
package com.amap.flutter.map;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * A Lifecycle for an activity that is not a LifecycleOwner, driven by that activity's lifecycle
 * callbacks until it is destroyed.
 */
public class ProxyLifecycleProvider implements Application.ActivityLifecycleCallbacks, LifecycleOwner, LifecycleProvider {
    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private final Activity activity;

    public ProxyLifecycleProvider(Activity activity) {
        this.activity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    private void handle(Activity source, Lifecycle.Event event) {
        // An identity check is needed because the application reports callbacks for all of its
        // activities. Without it, another activity's pause would pause this registry.
        if (source == activity) {
            lifecycle.handleLifecycleEvent(event);
        }
    }

    @Override
    public void onActivityCreated(Activity source, Bundle savedInstanceState) {
        handle(source, Lifecycle.Event.ON_CREATE);
    }

    @Override
    public void onActivityStarted(Activity source) {
        handle(source, Lifecycle.Event.ON_START);
    }

    @Override
    public void onActivityResumed(Activity source) {
        handle(source, Lifecycle.Event.ON_RESUME);
    }

    @Override
    public void onActivityPaused(Activity source) {
        handle(source, Lifecycle.Event.ON_PAUSE);
    }

    @Override
    public void onActivityStopped(Activity source) {
        handle(source, Lifecycle.Event.ON_STOP);
    }

    /**
     * Saving instance state is not a lifecycle event, so nothing is forwarded.
     */
    @Override
    public void onActivitySaveInstanceState(Activity source, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity source) {
        // Only the wrapped activity's destruction ends the registration. Destroying any other
        // activity leaves this object registered with the application.
        if (source == activity) {
            lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
