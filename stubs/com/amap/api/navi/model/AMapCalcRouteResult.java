/* Stand-in for the AMap navigation SDK's AMapCalcRouteResult (only passed through). */
package com.amap.api.navi.model;

public class AMapCalcRouteResult {
}
