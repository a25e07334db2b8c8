/* Stand-in for the AMap navigation SDK's AimLessModeCongestionInfo (only passed through). */
package com.amap.api.navi.model;

public class AimLessModeCongestionInfo {
}
