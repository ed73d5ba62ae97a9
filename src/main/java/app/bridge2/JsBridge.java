/*
 * Declares the calls the game makes into the Android side: sign-in, device and network checks, a
 * loading overlay, banner, interstitial and rewarded-video ads, analytics events, string storage,
 * sharing, links, and getters for device and app details. The tests reach many of these through
 * static methods of CocosNativeCallAndroid that carry the same name plus a _popruby suffix.
 */
package app.bridge2;

public interface JsBridge {
    void getFirebaseUserInfo();

    boolean firebaseIsLogin();

    void firebaseSignOut();

    String getFirebaseToken();

    boolean isVPN();

    boolean isProxy();

    boolean isNetworkAvailable();

    boolean isRoot();

    boolean debug();

    void update(String launchInfo);

    void showLoading();

    void hideLoading();

    void showBottomBannerAd();

    void hideBottomBannerAd();

    void showInterstitialAd(String placementId);

    /**
     * The tests use ads in a fixed order: preload with a placement id, check success with that
     * same id, then show it.
     */
    boolean isPreLoadInterstitialAdSuccess(String placementId);

    boolean isResume();

    void preLoadInterstitialAd(String placementId);

    /**
     * Follows the same preload, check and show order as the interstitial calls, keyed by placement
     * id.
     */
    boolean isPreLoadVideoAdSuccess(String placementId);

    void preLoadVideoAd(String placementId);

    void showVideoAd(String placementId);

    void googleLogin();

    void facebookLogin();

    void accountKitTokenCheck(String accountKitToken);

    boolean needReConnect();

    void directorInitSuccess();

    void onEvent(String name);

    void onEventParam(String name, String label);

    void onEventTime(String name, int milliseconds);

    void sendUID(String uid);

    void putString(String key, String value);

    String getString(String key, String strDef);

    void copy(String content);

    void oneKeyShare(String jsonInfo);

    void toFeedbackEmail(String address);

    void exit();

    void logD(String text);

    void logV(String text);

    void toast(String text);

    void openWebPage(String url);

    void openAppInGooglePlay(String packageName);

    void openOffWall(String aid);

    String aid();

    String lang();

    String channel();

    String hash();

    String umid();

    String ver();

    int ver_code();

    String dev_fac();

    String dev_model();

    String os_ver();

    int sdk_int();

    String network();
}
