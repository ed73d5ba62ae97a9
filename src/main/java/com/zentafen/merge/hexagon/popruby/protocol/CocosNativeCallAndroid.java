/*
 * Static entry points that the Cocos game layer calls to reach the Android host. Each method hands
 * off to AdLauncher, AnalyticsManager, AppBridge, ScreenUtil preferences or platform APIs and
 * returns plain values. Calls that touch views or ad SDKs are posted with runOnUiThread on
 * AdLauncher.activity, so they run later and give the caller no result, while getters answer on
 * the calling thread. Most methods use AdLauncher.activity or App.instance without a null check,
 * so both must be set before the game calls in. Shared state goes out through
 * AppSettings.channelId, AppSettings.directorReady and PlatformNames.videoPlacement, and
 * encryptedString_popruby and decryptedString_popruby form a matched pair around an appended
 * pattern.
 */
package com.zentafen.merge.hexagon.popruby.protocol;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.zentafen.merge.hexagon.popruby.App;
import com.zentafen.merge.hexagon.popruby.AppSettings;
import com.zentafen.merge.hexagon.popruby.R;
import com.umeng.analytics.MobclickAgent;

import ads.AnalyticsManager;

import app.bridge.AppBridge;

import app.util.AdIdProvider;
import app.util.AppUtils;
import util.ScreenUtil;
import app.util.EventTracker;
import app.util.Logger;
import app.util.VibrationHelper;

import app.events.EventNames;
import app.events.PlatformNames;

import app.ads.AdLauncher;

import app.crypto.CryptoManager;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Locale;

public class CocosNativeCallAndroid {

    /**
     * Log tag for the verbose line in isPreLoadInterstitialAdSuccess_popruby, decoded once when
     * the class loads; it is public, static and not final, so any code can replace it.
     */
    public static String COCOS_LOG = StringDecoder.decode(new byte[]{

    }, "");

    // Ad
    public static void hideBottomBannerAd_popruby() {
        // Banner show and hide calls are posted to the UI thread because the banner views belong
        // to it; the game thread returns at once.
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsManager.getInstance().hideBannerAd();
            }
        });
    }

    public static void hideCenterBannerAdAd_popruby() {
    }

    public static void showBottomBannerAd_popruby() {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsManager.getInstance().showBanner();
            }
        });
    }

    public static void showCenterBannerAdAd_popruby() {
    }

    public static void showInterstitialAd_popruby(final String placement) {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The placement argument is not forwarded; the interstitial is requested under a
                // fixed decoded placement name.
                AnalyticsManager.getInstance().showInterstitialAd(StringDecoder.decode(new byte[]{

                }, ""));
            }
        });
    }

    public static boolean isPreLoadInterstitialAdSuccess_popruby(String placement) {
        // Runs on the caller's thread, queries the same fixed decoded placement as
        // showInterstitialAd_popruby rather than the argument, and logs the answer under COCOS_LOG
        // before returning it.
        boolean b = AnalyticsManager.getInstance().hasInterstitialAd(StringDecoder.decode(new byte[]{

        }, ""));
        Logger.verbose(COCOS_LOG, StringDecoder.decode(new byte[]{

        }, "") + b);
        return b;
    }

    public static void preLoadInterstitialAd_popruby(String placement) {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only asks on the UI thread whether an interstitial is available and discards the
                // boolean; any loading this may cause happens inside AnalyticsManager.
                AnalyticsManager.getInstance().hasInterstitialAd(StringDecoder.decode(new byte[]{

                }, ""));
            }
        });
    }

    public static void showVideoAd_popruby(final String placement) {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The placement is recorded before the video is shown, so reward handling
                // elsewhere can read which placement was played; both steps run on the UI thread
                // after this method has returned.
                PlatformNames.videoPlacement = placement;
                AnalyticsManager.getInstance().showRewardedVideo(placement);
            }
        });
    }

    public static boolean isPreLoadVideoAdSuccess_popruby(String placement) {
        // Unlike preLoadVideoAd_popruby, this check runs on the calling thread so that its boolean
        // can be returned to the game.
        return AnalyticsManager.getInstance().hasRewardedVideo(placement);
    }

    public static void preLoadVideoAd_popruby(final String placement) {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AnalyticsManager.getInstance().hasRewardedVideo(placement);
            }
        });
    }

    public static void fetchFyberOfferWall_popruby(String src) {
    }

    public static void openOfferWall_popruby(final String src) {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // adManager stays null until sendUID_popruby triggers initAdManager, and a request
                // made before then is dropped without any callback.
                if (AdLauncher.getInstance().adManager != null) {
                    AdLauncher.getInstance().adManager.openOfferWall(src);
                }
            }
        });
    }

    public static void adLimitConfig_popruby(String adLimit) {
    }

    public static void adConfig_popruby(String adConfig) {
    }

    public static float getNumber_popruby(String key, float defaultValue) {
        // Numbers are kept as float preferences through ScreenUtil, so an integer saved by the
        // game comes back as a float. Booleans and strings use AppBridge instead.
        return ScreenUtil.getFloatPreference(App.instance, key, defaultValue);
    }

    public static void putNumber_popruby(String key, float value) {
        ScreenUtil.putFloatPreference(App.instance, key, value);
    }

    public static boolean getBoolean_popruby(String key, boolean defaultValue) {
        return AppBridge.getBoolean(key, defaultValue);
    }

    public static void putBoolean_popruby(String key, boolean value) {
        AppBridge.putBoolean(key, value);
    }

    public static String getString_popruby(String key, String defaultValue) {
        return AppBridge.getString(key, defaultValue);
    }

    public static void putString_popruby(String key, String value) {
        AppBridge.putString(key, value);
    }

    public static void firebaseSignOut_popruby() {
    }

    public static boolean firebaseIsLogin_popruby() {
        return true;
    }
    public static void onLoginSuccess_popruby(String loginPlatform, String userId) {
        // The two arguments are passed to AnalyticsManager in reverse order, with userId first.
        AnalyticsManager.getInstance().onLoginSuccess(userId, loginPlatform);
    }

    public static void accountKitTokenCheck_popruby(String code) {
    }

    public static void getFirebaseUserInfo_popruby() {
    }

    public static void facebookLogin_popruby() {
    }

    public static void googleLogin_popruby() {
    }

    public static String encryptedString_popruby(String source, String data, String pattern) {
        // Encryption runs only on API 23 (M) and later. On older devices, or on any exception, the
        // method returns "", so the caller cannot tell a failure from an empty result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                CryptoManager manager = CryptoManager.getInstance(AdLauncher.activity);
                if (!TextUtils.isEmpty(pattern)) {
                    // With a non-empty pattern the plaintext becomes data + decoded separator +
                    // pattern, which decryptedString_popruby checks for and strips; with an empty
                    // pattern the data is encrypted unchanged.
                    data = data + StringDecoder.decode(new byte[]{}, "") + pattern;
                }

                return manager.encrypt(data, null);
            } catch (Exception ex) {
                // Failures are logged, reported to Umeng with the source label and the exception
                // text, and printed, and then execution falls through to the final return of "".
                Log.e(StringDecoder.decode(new byte[]{

                }, ""), StringDecoder.decode(new byte[]{

                }, "") + source);
                MobclickAgent.reportError(AdLauncher.activity, StringDecoder.decode(new byte[]{

                }, "") + source + StringDecoder.decode(new byte[]{

                }, "") + ex.toString());
                ex.printStackTrace();
            }
        }

        return "";
    }

    public static String decryptedString_popruby(String source, String data, String pattern) {
        // Null or empty input returns "" before any key access, so nothing is decrypted or
        // reported in that case.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                CryptoManager manager = CryptoManager.getInstance(AdLauncher.activity);
                // Decryption uses the same CryptoManager instance and null second argument as
                // encryption, so only values produced by encryptedString_popruby can be read back.
                data = manager.decrypt(data, null);
                // If the decrypted text is empty the pattern check is skipped and "" is returned
                // as is.
                if (!TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(data)) {
                    pattern = StringDecoder.decode(new byte[]{}, "") + pattern;
                    // Text that lacks the trailing separator + pattern is rejected with "", which
                    // covers a value encrypted with a different pattern or with none.
                    if (!data.endsWith(pattern)) {
                        return "";
                    }
                    // lastIndexOf cuts at the trailing suffix, so earlier copies of the pattern
                    // inside the payload are kept. For example, with pattern p1 and decrypted text
                    // made of score, separator and p1, the result is score.
                    data = data.substring(0, data.lastIndexOf(pattern));
                }

                return data;
            } catch (Exception ex) {
                Log.e(StringDecoder.decode(new byte[]{

                }, ""), StringDecoder.decode(new byte[]{

                }, "") + source);
                MobclickAgent.reportError(AdLauncher.activity, StringDecoder.decode(new byte[]{

                }, "") + source + StringDecoder.decode(new byte[]{

                }, "") + ex.toString());
                ex.printStackTrace();
            }
        }
        return "";
    }

    public static void contactUs_popruby(final String address, final String packageName) {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The game's packageName is put in front of the localized feedback text, and a
                    // stored preference string, defaulting to "", is passed as a further field.
                    // Any exception is printed and swallowed.
                    AppBridge.sendFeedbackEmail(AdLauncher.activity, address, R.string.feedback_subject, packageName
                            + AdLauncher.activity.getString(R.string.feedback_text),
                            ScreenUtil.getStringPreference(App.instance, StringDecoder.decode(new byte[]{

                            }, ""), ""), "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public static void setGlobalTimeInterval_popruby(int min) {
    }

    public static boolean isHitIDP_popruby() {
        return true;
    }

    public static String country_popruby() {
        // Returns a decoded fallback when the activity or its configuration locale is null.
        // Otherwise it returns the locale's country code, which is "" for a locale without a
        // country.
        if (AdLauncher.activity == null) {
            return StringDecoder.decode(new byte[]{

            }, "");
        }
        Locale locale = AdLauncher.activity.getResources().getConfiguration().locale;
        if (locale == null) {
            return StringDecoder.decode(new byte[]{

            }, "");
        }
        return locale.getCountry();
    }

    public static void setIDP_popruby(int idp) {
    }

    public static void reportError_popruby(String error) {
        // Only report an error if it differs from the last one reported
        int errorHash = (error + "").hashCode();
        // (error + "") turns a null error into "null", so hashCode cannot throw. Only the latest
        // hash is kept in preferences, and it survives restarts: the sequence A, A is reported
        // once, while A, B, A is reported three times.
        int lastHashCode = ScreenUtil.getIntPreference(AdLauncher.activity, StringDecoder.decode(new byte[]{

        }, ""), 0);

        if (errorHash != lastHashCode) {
            MobclickAgent.reportError(AdLauncher.activity, error);
            ScreenUtil.putIntPreference(AdLauncher.activity, StringDecoder.decode(new byte[]{

            }, ""), errorHash);
        }
    }

    public static void logAd_popruby(String state, String evn, String network, String adType, String fba, float duration) {
    }

    public static void logV_popruby(String log) {
        AppBridge.logV(log);
    }

    public static void logD_popruby(String log) {
        AppBridge.logD(log);
    }

    public static void toast_popruby(String message) {
        AppBridge.toast(message);
    }

    public static void update_popruby(String value) {
        AppBridge.update(value);
    }

    public static void vibrate_popruby(final float duration) {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The float is cast to long, so the fractional part is dropped; for example, 30.9
                // becomes 30.
                VibrationHelper.vibrate(AdLauncher.activity, (long) duration);
            }
        });
    }

    public static void getAppLists_popruby(Object appList) {
    }

    public static void logNormal_popruby(String key, String data) {
        AnalyticsManager.getInstance().logNormal(key, data);
    }

    public static void logNormalForJson_popruby(String key, String data) {
        AnalyticsManager.getInstance().logNormalForJson(key, data);
    }

    public static void logUserEvent_popruby(String key, int level) {
        AnalyticsManager.getInstance().logUserEvent(key, level);
    }

    public static void logUserStatus_popruby(String key, String status) {
        AnalyticsManager.getInstance().logUserStatus(key, status);
    }

    public static void toFeedbackEmail_popruby(final String address) {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppBridge.sendFeedbackEmail(AdLauncher.activity, address, R.string.feedback_subject,
                            AdLauncher.activity.getString(R.string.feedback_text),
                            ScreenUtil.getStringPreference(App.instance, StringDecoder.decode(new byte[]{

                            }, ""), ""), "");
                } catch (Exception ignored){
                    Log.e(StringDecoder.decode(new byte[]{

                    }, ""), StringDecoder.decode(new byte[]{

                    }, ""));
                }
            }
        });
    }

    public static boolean appIsInstall_popruby(String packageName) {
        // An empty or null name returns false before AppBridge is asked. isApkInstalled_popruby
        // does the same check through PackageManager directly.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return AppBridge.isAppInstalled(packageName);
    }

    public static void openAppInGooglePlay_popruby(String value) {
        AppBridge.openAppInGooglePlay(value);
    }

    public static void doShare_popruby(String imgPath, String jsonInfo) {
        AppBridge.doShare(imgPath, jsonInfo);
    }

    public static void oneKeyShare_popruby(String value) {
        AppBridge.oneKeyShare(value);
    }

    public static void openWebPage_popruby(String url) {
        AppBridge.openWebPage(url);
    }

    public static void exitApp_popruby() {
        AppBridge.exit();
    }

    public static void copy_popruby(String uid) {
        AppBridge.copy(uid);
    }

    public static boolean isNetworkAvailable_popruby() {
        // Uses the activity as the context for the connectivity check, while needReConnect_popruby
        // uses App.instance.
        return AppUtils.hasConnectedNetwork(AdLauncher.activity);
    }

    public static boolean isNewUser_popruby() {
        // Uses the same first-launch flag that directorInitSuccess_popruby reads when it decides
        // whether to end the first-launch event.
        return AdLauncher.getInstance().isFirstLaunch();
    }

    public static String googleAdId_popruby() {
        // Any exception from the lookup is printed and turned into "".
        try {
            return AdIdProvider.getGoogleAdId(AdLauncher.activity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static void onEvent_popruby(String value) {
        AppBridge.onEvent(value);
    }

    public static void onEventParam_popruby(String key, String value) {
        AppBridge.onEventParam(key, value);
    }

    public static void onEventTime_popruby(String key, int milliSec) {
        AppBridge.onEventTime(key, milliSec);
    }

    public static boolean isRoot_popruby() {
        return AppBridge.isRoot();
    }

    public static boolean isVPN_popruby() {
        return AppBridge.isVPN();
    }

    public static boolean isProxy_popruby() {
        return AppBridge.isProxy();
    }

    public static String aid_popruby() {
        // Fallback chain: the cached ad id, then the Adjust id, then the Android ID. The first
        // non-empty value wins, and the Android ID is returned even if it is empty.
        String cached = AppBridge.readCachedAdIdWithRetry();
        if (!TextUtils.isEmpty(cached)) return cached;
        String adjust = AppBridge.getAdjustAdidWithRetry();
        if (!TextUtils.isEmpty(adjust)) return adjust;
        return AppBridge.getAndroidId();
    }

    public static String imsi_popruby() {
        return "";
    }

    public static void trackEventByEventKey_popruby(String key) {
        AnalyticsManager.getInstance().trackEventByKey(key);
    }

    public static void sendUID_popruby(final String uid) {
        // The uid is logged at error level and stored in AppSettings.channelId at once on the
        // caller's thread. Persisting it happens later on the UI thread.
        Logger.error( StringDecoder.decode(new byte[]{

        }, "") + uid);
        AppSettings.channelId = uid;

        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ScreenUtil.putStringPreference(AdLauncher.activity,
                        StringDecoder.decode(new byte[]{

                        }, ""),
                        uid);
                // Only the first call with a null adManager builds the ad manager; later calls
                // just overwrite the stored uid. Ad features that need adManager, such as the
                // offer wall, therefore depend on this call.
                if (AdLauncher.getInstance().adManager == null) {
                    AdLauncher.getInstance().initAdManager();
                }
            }
        });
    }

    public static boolean needReConnect_popruby() {
        // True only while the app is in the foreground and a network is connected.
        return AppSettings.isInForeground && AppUtils.hasConnectedNetwork(App.instance);
    }

    public static boolean isResume_popruby() {
        return AppSettings.isInForeground;
    }

    public static boolean isApkInstalled_popruby(String packageName) {

        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = AdLauncher.activity.getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
        } catch (PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return applicationInfo != null;
    }

    public static void directorInitSuccess_popruby() {
        // Marks the director as ready for the rest of the app, then ends a startup event. A second
        // event is ended only on first launch.
        AppSettings.directorReady = true;
        EventTracker.endEvent(App.instance, StringDecoder.decode(new byte[]{

        }, ""));

        if (AdLauncher.getInstance().isFirstLaunch()) {
            EventTracker.endEvent(App.instance, StringDecoder.decode(new byte[]{

            }, ""));
        }

        // Reports load time as milliseconds since AdLauncher.startTime minus 800. For example, a
        // start at 10,000 ms and a current time of 13,500 ms give 2,700, which is cast to int.
        EventTracker.onEventValue(App.instance, EventNames.KEY_AD_LOAD, new HashMap<String, String>(), (int) (System.currentTimeMillis() - AdLauncher.getInstance().startTime - 800));

        // Fade out the mask view, then remove it
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AdLauncher.getInstance().maskView != null) {
                    // Animates a decoded property of maskView from 1.0 to 0.0 over 700 ms. If
                    // there is no mask, nothing runs and removeMask is never called.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(AdLauncher.getInstance().maskView, StringDecoder.decode(new byte[]{
                            }
                    , ""), 1.0f, 0.0f);
                    animator.setDuration(700);
                    animator.start();
                    // The listener is added after start(), but the 700 ms animation cannot finish
                    // while this UI-thread task is still running, so onAnimationEnd still fires
                    // and removes the mask.
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            AdLauncher.getInstance().removeMask();
                        }
                    });
                }
            }
        });
    }

    public static void showLoading_popruby() {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Loading overlays are shown and removed on the UI thread because they are views
                // owned by AdLauncher.
                AdLauncher.getInstance().showLoading();
            }
        });
    }

    public static void hideLoading_popruby() {
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdLauncher.getInstance().removeLoading();
            }
        });
    }

    public static String idfa_popruby() {
        // Returns only the cached ad id, without the Adjust and Android ID fallbacks that
        // aid_popruby adds.
        return AppBridge.readCachedAdIdWithRetry();
    }

    public static int buildType_popruby() {
        // 3 = release, 1 = debug, 2 = otherwise
        if (AppBridge.isReleaseBuild()) {
            return 3;
        } else if (AppBridge.isDebugBuild()) {
            return 1;
        } else {
            return 2;
        }
    }

    public static String platform_popruby() {
        return StringDecoder.decode(new byte[]{

        }, "");
    }

    public static String umid_popruby() {
        return AppBridge.umid();
    }

    public static String hash_popruby() {
        return AppBridge.hash();
    }

    public static String lang_popruby() {

        return AppBridge.lang();
    }

    public static String dev_fac_popruby() {

        return AppBridge.dev_fac();
    }

    public static String dev_model_popruby() {

        return AppBridge.dev_model();
    }

    public static String ver_popruby() {

        return AppBridge.ver();
    }

    public static int ver_code_popruby() {
        return AppBridge.ver_code();
    }

    public static int sdk_int_popruby() {
        // The raw API level of the device, the same value that gates encryption and decryption.
        return Build.VERSION.SDK_INT;
    }

    public static String network_popruby() {
        return AppBridge.network();
    }

    public static String channel_popruby() {
        return AppBridge.channel();
    }

    public static String getFirebaseToken_popruby() {
        // The stored token is logged at verbose level. The emptiness check means a null value also
        // comes back as "".
        String token = ScreenUtil.getStringPreference(App.instance, StringDecoder.decode(new byte[]{

        }, ""), "");
        Logger.verbose(StringDecoder.decode(new byte[]{

        }, ""), StringDecoder.decode(new byte[]{

        }, "") + token);
        if (!TextUtils.isEmpty(token)) {
            return token;
        }

        return "";

    }

    public static boolean debug_popruby() {
        return AppBridge.debug();
    }

    public static String ids_popruby() {
        return AppBridge.getAdInfoJson();
    }

    public static String cfc_popruby() {
        return AppBridge.getStoredDeviceCode();
    }

    public static String pg_popruby() {
        String packageName = StringDecoder.decode(new byte[]{

        }, "");
        // A decoded suffix is appended to the decoded base name only when AnalyticsManager
        // recognizes a billing test package.
        if (AnalyticsManager.getInstance().isBillingTestPackName(App.instance)) {
            packageName += StringDecoder.decode(new byte[]{

            }, "");
        }
        return packageName;
    }

    public static void setTrackEventTokenMap_popruby(String json) {
        // The game's JSON is handed unchanged to AppBridge.saveConfigMap, which stores it.
        AppBridge.saveConfigMap(json);
    }

}
