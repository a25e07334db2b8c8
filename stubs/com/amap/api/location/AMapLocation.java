/*
 * Stand-in for the AMap location SDK's AMapLocation: a fix with its address; error code 0 is a fix.
 * An address field that is not known is empty.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION = 6;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private int errorCode = LOCATION_SUCCESS;

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setAddress(String province, String city, String district, String address) {
        this.province = province == null ? "" : province;
        this.city = city == null ? "" : city;
        this.district = district == null ? "" : district;
        this.address = address == null ? "" : address;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String toStr() {
        return "errorCode=" + errorCode + " lat=" + getLatitude() + " lon=" + getLongitude()
                + " province=" + province + " city=" + city + " district=" + district
                + " address=" + address;
    }
}
