// Stand-in for the analytics, attribution and billing SDK: it logs what it is given and sends nothing.
// Billing answers unpaid: it never initialises, has no prices and buys nothing.
package com.appsflyer.independent;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerLib {
    public static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private final Map<String, String> eventTokens = new HashMap<>();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setVerboseLogging(boolean verbose) {
        Log.i(TAG, "setVerboseLogging " + verbose);
    }

    public String mediationSdk() {
        return "";
    }

    public AppsFlyerLib setEvents(Context context) {
        Log.i(TAG, "setEvents");
        return this;
    }

    public AppsFlyerLib setUM(Context context, String key) {
        Log.i(TAG, "setUM " + key);
        return this;
    }

    public AppsFlyerLib setAdjust(Context context, String token) {
        Log.i(TAG, "setAdjust " + token);
        return this;
    }

    public void setMediation(Context context, String appId, String adUnitId, String first, String second, String third) {
        Log.i(TAG, "setMediation " + appId + " " + adUnitId + " " + first + " " + second + " " + third);
    }

    public void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public boolean isBillingTestPackName(Context context) {
        return false;
    }

    public void adjustTrackEventByEventKey(String key) {
        Log.i(TAG, "trackEvent " + key + " " + eventTokens.get(key));
    }

    public void adjustSetTrackEventTokenMap(Map<String, String> map) {
        eventTokens.putAll(map);
        Log.i(TAG, "setTrackEventTokenMap " + map);
    }

    public void onLoginSuccess(String uid, String loginType) {
        Log.i(TAG, "onLoginSuccess uid=" + uid + " type=" + loginType);
    }

    public void onLoginSuccess(String uid) {
        Log.i(TAG, "onLoginSuccess uid=" + uid);
    }

    public void logUserEvent(String key, int level) {
        Log.i(TAG, "logUserEvent " + key + " " + level);
    }

    public void logUserStatus(String key, String status) {
        Log.i(TAG, "logUserStatus " + key + " " + status);
    }

    public void logNormal(String key, String data) {
        Log.i(TAG, "logNormal " + key + " " + data);
    }

    public void logNormalForJson(String key, String json) {
        Log.i(TAG, "logNormalForJson " + key + " " + json);
    }

    public void queryPurchaseHistory() {
        Log.i(TAG, "queryPurchaseHistory: none");
    }

    public void queryProductDetails(String[] productIds, String[] oldProductIds) {
        Log.i(TAG, "queryProductDetails " + Arrays.toString(productIds) + " " + Arrays.toString(oldProductIds));
    }

    public boolean isBillingInitSuccess() {
        return false;
    }

    public void launchBillingFlow(String productId) {
        Log.i(TAG, "launchBillingFlow " + productId + ": not bought");
    }

    public String getProductPrice(String productId) {
        return "";
    }

    public String getProductOriginalPrice(String productId) {
        return "";
    }
}
