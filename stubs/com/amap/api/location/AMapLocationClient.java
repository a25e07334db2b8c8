/*
 * Stand-in for the AMap location SDK's client (the real one needs Android-only native libraries
 * and Gaode's servers). startLocation takes the device's newest last known fix from Android's
 * LocationManager and its address from android.location.Geocoder, and calls the listener once, on
 * the calling thread, with an error code when there is no fix.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class AMapLocationClient {
    private static String apiKey;
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    /**
     * The option is stored, but startLocation never reads it. The real client follows the option's
     * settings, such as the interval and once-only location.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        AMapLocation result;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = null;
            for (String provider : manager.getAllProviders()) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (fix == null || location.getTime() > fix.getTime())) {
                    fix = location;
                }
            }
            if (fix == null) {
                result = new AMapLocation("lbs");
                result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            } else {
                result = new AMapLocation(fix);
                geocode(result);
            }
        } catch (SecurityException e) {
            result = new AMapLocation("lbs");
            result.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    /** Ends the client: its listener gets no more fixes. */
    public void onDestroy() {
        listener = null;
    }

    private void geocode(AMapLocation location) {
        try {
            List<Address> addresses = new Geocoder(context)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address a = addresses.get(0);
                location.setAddress(a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                        a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
            }
        } catch (Exception e) {
            // No address: the fix stands without one.
        }
    }
}
