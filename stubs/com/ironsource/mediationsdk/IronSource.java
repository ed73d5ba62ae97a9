// Stand-in for the IronSource SDK's offerwall: once initialised it opens a plain offerwall that reports opened
// and closed. No server, no offers.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.sdk.OfferwallListener;

public class IronSource {
    public static final String TAG = "IronSource";

    public enum AD_UNIT {
        OFFERWALL
    }

    private static boolean initialized = false;
    private static OfferwallListener offerwallListener;

    public static void shouldTrackNetworkState(Activity activity, boolean track) {
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "setUserId " + userId);
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        initialized = true;
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    /**
     * True as soon as init ran here; the real SDK reports true only once an offerwall has loaded.
     */
    public static boolean isOfferwallAvailable() {
        return initialized;
    }

    public static void showOfferwall() {
        Log.i(TAG, "showOfferwall");
        offerwallListener.onOfferwallOpened();
        offerwallListener.onOfferwallClosed();
    }
}
