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

    void update(String url);

    void showLoading();

    void hideLoading();

    void showBottomBannerAd();

    void hideBottomBannerAd();

    void showInterstitialAd(String pid0);

    boolean isPreLoadInterstitialAdSuccess(String placementId0);

    boolean isResume();

    void preLoadInterstitialAd(String placementId0);

    boolean isPreLoadVideoAdSuccess(String placementId0);

    void preLoadVideoAd(String placementId0);

    void showVideoAd(String placementId0);

    void googleLogin();

    void facebookLogin();

    void accountKitTokenCheck(String accountKitToken);

    boolean needReConnect();

    void directorInitSuccess();

    void onEvent(String name);

    void onEventParam(String name, String key);

    void onEventTime(String name, int seconds);

    void sendUID(String uid);

    void putString(String key, String value);

    String getString(String key, String strDef);

    void copy(String content);

    void oneKeyShare(String fileUrl);

    void toFeedbackEmail(String path);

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
