/* Stand-in for the AMap navigation SDK's AMapNaviLocation (only passed through). */
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
