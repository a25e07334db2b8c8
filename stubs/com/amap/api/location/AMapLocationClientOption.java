/* Stand-in for the AMap location SDK's AMapLocationClientOption. */
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationPurpose locationPurpose;
    private boolean onceLocation;

    public enum AMapLocationPurpose {
        SignIn, Transport, Sport
    }

    public AMapLocationPurpose getLocationPurpose() {
        return locationPurpose;
    }

    /**
     * Only stores it; AMap also retunes other options to suit.
     */
    public void setLocationPurpose(AMapLocationPurpose locationPurpose) {
        this.locationPurpose = locationPurpose;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }
}
