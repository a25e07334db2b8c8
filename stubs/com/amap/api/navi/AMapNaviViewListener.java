/* Stand-in for the AMap navigation SDK's AMapNaviViewListener. */
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviViewLoaded();

    void onScanViewButtonClick();

    boolean onNaviBackClick();

    void onNaviTurnClick();

    void onNextRoadClick();

    void onNaviSetting();

    void onNaviMapMode(int mode);

    void onNaviViewShowMode(int mode);

    void onLockMap(boolean locked);

    void onNaviCancel();

    void onMapTypeChanged(int type);
}
