/* Stand-in for the AMap navigation SDK's AMapNaviCameraInfo (only passed through). */
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
