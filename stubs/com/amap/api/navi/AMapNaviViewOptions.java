/* Stand-in for the AMap navigation SDK's AMapNaviViewOptions. */
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean autoDrawRoute = true;
    private boolean trafficLine = true;
    private boolean autoLockCar = true;
    private boolean layoutVisible = true;

    public void setAutoDrawRoute(boolean autoDrawRoute) {
        this.autoDrawRoute = autoDrawRoute;
    }

    public void setTrafficLine(boolean trafficLine) {
        this.trafficLine = trafficLine;
    }

    public void setAutoLockCar(boolean autoLockCar) {
        this.autoLockCar = autoLockCar;
    }

    public void setLayoutVisible(boolean layoutVisible) {
        this.layoutVisible = layoutVisible;
    }

    public boolean isLayoutVisible() {
        return layoutVisible;
    }
}
