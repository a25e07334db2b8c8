/* Stand-in for the AMap navigation SDK's AMapNaviCross (only passed through). */
package com.amap.api.navi.model;

public class AMapNaviCross {
}
