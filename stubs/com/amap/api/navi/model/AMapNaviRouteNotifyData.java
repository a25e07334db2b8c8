/* Stand-in for the AMap navigation SDK's AMapNaviRouteNotifyData (only passed through). */
package com.amap.api.navi.model;

public class AMapNaviRouteNotifyData {
}
