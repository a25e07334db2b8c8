/* Stand-in for the AMap navigation SDK's AMapNaviParallelRoadStatus (only passed through). */
package com.amap.api.navi.enums;

public class AMapNaviParallelRoadStatus {
}
