/* Stand-in for the AMap navigation SDK's AimLessModeStat (only passed through). */
package com.amap.api.navi.model;

public class AimLessModeStat {
}
