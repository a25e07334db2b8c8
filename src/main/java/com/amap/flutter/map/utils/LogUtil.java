/*
 * Wraps android.util.Log, building each tag from a fixed prefix plus the class name given; for
 * example, "Plugin" gives the tag AMapFlutter_Plugin.
 */
package com.amap.flutter.map.utils;

import android.util.Log;

/**
 * Logs under one tag prefix, with the calling class's name after it.
 */
public class LogUtil {
    private static final String TAG = "AMapFlutter_";

    public static void i(String className, String message) {
        Log.i(TAG + className, message);
    }

    public static void w(String className, String message) {
        Log.w(TAG + className, message);
    }
}
