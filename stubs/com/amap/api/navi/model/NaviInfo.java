/* Stand-in for the AMap navigation SDK's NaviInfo (only passed through). */
package com.amap.api.navi.model;

public class NaviInfo {
}
