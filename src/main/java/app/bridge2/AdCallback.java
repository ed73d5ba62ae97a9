/*
 * Declares the events the Android side reports to the game. These cover login and account results,
 * each stage of a rewarded video, activity pause and resume, share completion, network changes,
 * back presses, newly added packages and interstitial closes.
 */
package app.bridge2;

public interface AdCallback {
    boolean canCallCocosMethod();

    void onLoginBindToken(String info);

    void updatePersonInfo(String info);

    void onAccountKitMobile(String mobile);

    void onVideoAdOpen(String sdk, String placementKey);

    void onVideoAdRewarded(String sdk, String placementKey);

    /**
     * In the tests, isReward is false when the video is closed before its reward event.
     */
    void onVideoAdClose(String sdk, String placementKey, boolean isReward);

    void onVideoAdLoadFail(String sdk, String placementKey);

    void onResume();

    void onPause();

    void afterShare();

    void networkStatusChanged(boolean isNet);

    void onReceiveAdwords();

    void adEvent(String event);

    void onBackPressed();

    void onPackageAdd(String packageName);

    void onInterstitialAdClose();
}
