// Stand-in for the Tapjoy SDK: connecting always succeeds here, a placement opens a plain offerwall that reports
// shown and dismissed, and there is no server to hold a currency balance.
package com.tapjoy;

import android.content.Context;
import android.util.Log;

import java.util.Hashtable;

public class Tapjoy {
    public static final String TAG = "Tapjoy";
    private static boolean connected = false;
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    public static void setUserID(String userId) {
        Log.i(TAG, "setUserID " + userId);
    }

    public static void connect(Context context, String sdkKey, Hashtable<String, String> flags, TJConnectListener listener) {
        connected = true;
        listener.onConnectSuccess();
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
        return new TJPlacement(name, listener);
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        listener.onGetCurrencyBalanceResponseFailure("no server");
    }
}
