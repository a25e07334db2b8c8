/* Stand-in for the AMap SDK's MapsInitializer: it keeps the privacy flags the app sets. */
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    private static boolean privacyContains;
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyContains = isContains;
        privacyShown = isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public static boolean isPrivacyShown() {
        return privacyContains && privacyShown;
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }
}
