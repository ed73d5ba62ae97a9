/*
 * Bundles one analytics, mediation and billing facade (the AppsFlyerLib singleton) and the
 * AdManager singleton behind one process-wide instance. init stores the Application and picks
 * mediation settings, from ServerConfig or, in debuggable builds, from replacement values. It then
 * configures the facade in one call chain. initAds installs video, interstitial and banner
 * listeners that forward show, reward and close events to AdLauncher.adCallback, then starts
 * AdManager. The other methods pass calls straight through to the facade or AdManager.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.view.ViewGroup;

import app.ads.AdLauncher;
import com.appsflyer.independent.AppsFlyerLib;
import com.appsflyer.independent.ad.AdListener;
import com.zentafen.merge.hexagon.popruby.ServerConfig;
import strings.StringDecoder;

import java.util.Map;

public class AnalyticsManager {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Created eagerly, so getInstance always returns this same object and no lazy setup can race.
     */
    private static final AnalyticsManager instance = new AnalyticsManager();
    /**
     * Null until init runs; the isDebug(context) checks in init read it right after it is
     * assigned.
     */
    private Context context;
    private boolean initialized = false;

    private AnalyticsManager() {
    }

    public static AnalyticsManager getInstance() {
        return instance;
    }

    private Context getContext() {
        return context;
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application flags. Any flags value with that bit set
     * gives a nonzero AND, and so true, whatever the other bits hold.
     */
    public static boolean isDebug(Context mContext) {
        return (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Tracks whether the current rewarded video granted its reward. It is cleared when a video is
     * requested or shown, set by onAdRewarded and read when the video closes.
     */
    private boolean rewarded = false;

    public void setVerboseLogging(boolean verbose) {
        AppsFlyerLib.getInstance().setVerboseLogging(verbose);
    }

    public void init(Application cxt) {
        // Must come before the isDebug checks below, since they read this field rather than the
        // parameter.
        context = cxt;
        String appId = ServerConfig.appId;
        String adUnitId = ServerConfig.adUnitId;
        String firstExtra = StringDecoder.decode(new byte[]{}, "");
        String secondExtra = StringDecoder.decode(new byte[]{}, "");
        String thirdExtra = StringDecoder.decode(new byte[]{}, "");
        // Debug builds replace the mediation settings depending on the active mediation SDK
        if (isDebug(context) && TextUtils.equals(StringDecoder.decode(new byte[]{}, ""),
                AppsFlyerLib.getInstance().mediationSdk())) {
            // Reached only in a debuggable build whose mediationSdk value matches the first
            // comparison string; all five settings are replaced.
            appId = StringDecoder.decode(new byte[]{}, "");
            adUnitId = StringDecoder.decode(new byte[]{}, "");
            firstExtra = StringDecoder.decode(new byte[]{}, "");
            secondExtra = StringDecoder.decode(new byte[]{}, "");
            thirdExtra = StringDecoder.decode(new byte[]{}, "");
        } else if (isDebug(context) && TextUtils.equals(StringDecoder.decode(new byte[]{}, ""),
                AppsFlyerLib.getInstance().mediationSdk())) {
            // Checked only when the first branch did not match. Four settings are replaced, and
            // appId is cleared to an empty string.
            adUnitId = StringDecoder.decode(new byte[]{}, "");
            firstExtra = StringDecoder.decode(new byte[]{}, "");
            secondExtra = StringDecoder.decode(new byte[]{}, "");
            thirdExtra = StringDecoder.decode(new byte[]{}, "");
            appId = "";
        }
        // Each setter returns the facade, so the calls chain. setMediation gets whichever values
        // survived the debug checks: in a non-debuggable build, the ServerConfig ids plus the
        // three values decoded above.
        AppsFlyerLib.getInstance().setEvents(cxt).setUM(cxt, ServerConfig.umengAppKey).setAdjust(cxt, StringDecoder.decode(new byte[]{}, "")).setMediation(cxt, appId, adUnitId, firstExtra, secondExtra, thirdExtra);
    }

    public void initAds(Activity activity, ViewGroup container) {
        // All three listeners are set before init2 is called at the end of this method, so they
        // are in place when AdManager starts.
        AdManager.getInstance().setVideoAdListener2(new AdListener() {
            @Override
            public void onAdLoaded(String unitId) {
            }

            @Override
            public void onAdLoadFailed(String unitId) {
            }

            @Override
            public void onAdShow(String unitId) {
                // Cleared on show so that a reward from an earlier video cannot leak into this
                // video's close event.
                rewarded = false;
                if (AdLauncher.adCallback != null) {
                    AdLauncher.adCallback.onVideoAdOpen(StringDecoder.decode(new byte[]{}, ""),
                            unitId);
                }
            }

            @Override
            public void onAdClicked(String unitId) {
            }

            @Override
            public void onAdRewarded(String unitId) {
                // Only records the reward; adCallback hears about it later, in onAdClosed.
                rewarded = true;
            }

            @Override
            public void onAdClosed(String unitId) {
                // With no callback installed, the close is dropped and rewarded keeps its value.
                if (AdLauncher.adCallback == null) {
                    return;
                }
                // Example: show, reward, close sends onVideoAdRewarded and then onVideoAdClose
                // with true. Show then close with no reward sends only onVideoAdClose with false.
                if (rewarded) {
                    AdLauncher.adCallback.onVideoAdRewarded(StringDecoder.decode(new byte[]{}, ""),
                            unitId);
                }
                AdLauncher.adCallback.onVideoAdClose(StringDecoder.decode(new byte[]{}, ""),
                        unitId, rewarded);
            }

        });
        // Of the interstitial events, only close is forwarded, and only when adCallback is set.
        AdManager.getInstance().setInterstitialAdListener2(new AdListener() {
            @Override
            public void onAdLoaded(String unitId) {
            }

            @Override
            public void onAdLoadFailed(String unitId) {
            }

            @Override
            public void onAdShow(String unitId) {
            }

            @Override
            public void onAdClicked(String unitId) {
            }

            @Override
            public void onAdRewarded(String unitId) {
            }

            @Override
            public void onAdClosed(String unitId) {
                if (AdLauncher.adCallback != null) {
                    AdLauncher.adCallback.onInterstitialAdClose();
                }
            }

        });
        // No banner event is forwarded to AdLauncher; every method of this listener is empty.
        AdManager.getInstance().setBannerAdListener2(new AdListener() {
            @Override
            public void onAdLoaded(String unitId) {
            }

            @Override
            public void onAdLoadFailed(String unitId) {
            }

            @Override
            public void onAdShow(String unitId) {
            }

            @Override
            public void onAdClicked(String unitId) {
            }

            @Override
            public void onAdRewarded(String unitId) {
            }

            @Override
            public void onAdClosed(String unitId) {
            }

        });
        AdManager.getInstance().init2(activity, container);
    }

    public void markInitialized() {
        initialized = true;
    }

    public boolean hasRewardedVideo(String name) {
        return AdManager.getInstance().hasRewardedVideo(name);
    }

    public void showRewardedVideo(String name) {
        // Reset before the request, so a stale true from a previous ad is not reported at close.
        rewarded = false;
        AdManager.getInstance().showRewardedVideo(name);
    }

    public boolean hasInterstitialAd(String name) {
        return AdManager.getInstance().hasInterstitialAd(name);
    }

    public void showInterstitialAd(String name) {
        AdManager.getInstance().showInterstitialAd(name);
    }

    public void showBanner() {
        AdManager.getInstance().showBannerAd(1);
    }

    public void hideBannerAd() {
        AdManager.getInstance().hideBannerAd();
    }

    /**
     * Lifecycle calls go to the facade unchanged and need the Activity whose lifecycle is being
     * reported.
     */
    public void onResume(Activity activity) {
        AppsFlyerLib.getInstance().onResume(activity);
    }

    public void onPause(Activity activity) {
        AppsFlyerLib.getInstance().onPause(activity);
    }

    public void onDestroy(Activity activity) {
        AppsFlyerLib.getInstance().onDestroy(activity);
    }

    public boolean isBillingTestPackName(Context context) {
        return AppsFlyerLib.getInstance().isBillingTestPackName(context);
    }

    /**
     * The key is passed as given to adjustTrackEventByEventKey.
     */
    public void trackEventByKey(String key) {
        AppsFlyerLib.getInstance().adjustTrackEventByEventKey(key);
    }

    public void setTrackEventTokens(Map<String, String> map) {
        AppsFlyerLib.getInstance().adjustSetTrackEventTokenMap(map);
    }

    /**
     * This overload carries a login type; the one-argument overload below forwards only the uid.
     */
    public void onLoginSuccess(String uid, String loginType) {
        AppsFlyerLib.getInstance().onLoginSuccess(uid, loginType);
    }

    public void logUserEvent(String key, int level) {
        AppsFlyerLib.getInstance().logUserEvent(key, level);
    }

    public void logUserStatus(String key, String status) {
        AppsFlyerLib.getInstance().logUserStatus(key, status);
    }

    public void logNormal(String key, String data) {
        AppsFlyerLib.getInstance().logNormal(key, data);
    }

    public void logNormalForJson(String key, String json) {
        AppsFlyerLib.getInstance().logNormalForJson(key, json);
    }


    public void onLoginSuccess(String uid) {
        AppsFlyerLib.getInstance().onLoginSuccess(uid);
    }

    /**
     * Billing calls and price lookups go to the facade unchanged; this class keeps no billing
     * state.
     */
    public void queryPurchaseHistory() {
        AppsFlyerLib.getInstance().queryPurchaseHistory();
    }

    /**
     * Both arrays are passed through as given, with no checks for null or empty.
     */
    public void queryProductDetails(String[] productIds, String[] oldProductIds) {
        AppsFlyerLib.getInstance().queryProductDetails(productIds, oldProductIds);
    }

    public boolean isBillingInitSuccess() {
        return AppsFlyerLib.getInstance().isBillingInitSuccess();
    }

    public void launchBillingFlow(String productId) {
        AppsFlyerLib.getInstance().launchBillingFlow(productId);
    }

    public String getProductPrice(String productId) {
        return AppsFlyerLib.getInstance().getProductPrice(productId);
    }
    public String getProductOriginalPrice(String productId) {
        return AppsFlyerLib.getInstance().getProductOriginalPrice(productId);
    }
}
