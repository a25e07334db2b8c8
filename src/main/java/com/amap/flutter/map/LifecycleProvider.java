/*
 * Supplies, for each created view, the lifecycle that the view factory observes.
 */
package com.amap.flutter.map;

import androidx.lifecycle.Lifecycle;

/**
 * Hands a map view the lifecycle it follows, read when it is asked; null means none.
 */
public interface LifecycleProvider {
    Lifecycle getLifecycle();
}
