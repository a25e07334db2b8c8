/* Stand-in for the AMap navigation SDK's AMapModelCross (only passed through). */
package com.amap.api.navi.model;

public class AMapModelCross {
}
