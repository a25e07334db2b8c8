/* Stand-in for the AMap navigation SDK's AMapServiceAreaInfo (only passed through). */
package com.amap.api.navi.model;

public class AMapServiceAreaInfo {
}
