/* Stand-in for the AMap navigation SDK's AMapNaviTrafficFacilityInfo (only passed through). */
package com.amap.api.navi.model;

public class AMapNaviTrafficFacilityInfo {
}
