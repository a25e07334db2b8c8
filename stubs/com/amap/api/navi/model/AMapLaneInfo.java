/* Stand-in for the AMap navigation SDK's AMapLaneInfo (only passed through). */
package com.amap.api.navi.model;

public class AMapLaneInfo {
}
