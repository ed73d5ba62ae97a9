/*
 * Exposes a flat set of static calls that hand device facts, identifiers, preferences, sharing,
 * analytics events and navigation intents to a caller that passes plain strings and JSON. Most
 * methods use the shared SessionState.currentActivity as their Context, so that field must hold a
 * live activity before they are called. doShare uses AdLauncher.activity instead, and the
 * identifier and first-launch helpers use App.instance. Work that shows UI or starts activities is
 * posted to the UI thread with runOnUiThread, while identifier lookups such as aid() block the
 * calling thread while they poll. Several values come from constants decoded through
 * StringDecoder, and the first-launch answer is cached in a static field and in preferences.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.adjust.sdk.Adjust;
import com.google.gson.Gson;
import com.zentafen.merge.hexagon.popruby.App;
import com.zentafen.merge.hexagon.popruby.BuildConfig;
import com.zentafen.merge.hexagon.popruby.R;
import com.ut.device.UTDevice;

import ads.AnalyticsManager;

import app.ads.AdLauncher;
import app.model.LabelPair;
import app.model.UpdateInfo;
import app.util.AdIdProvider;
import app.util.AppUtils;
import util.ScreenUtil;
import app.util.EventTracker;
import app.util.Logger;
import app.util.RootChecker;
import app.util.ShareHelper;

import strings.StringDecoder;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class AppBridge {

    /**
     * Tag for logV, logD and the saveConfigMap error log; it is decoded once when the class loads.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Lowercase lookup table indexed by a 4-bit value from 0 to 15, used by toHexString, so hex
     * output is always lowercase.
     */
    protected static final char[] HEX_DIGITS
            = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    /**
     * Caches the first-launch answer for the life of the process; null means isFirstLaunch has not
     * read the preference yet.
     */
    private static Boolean firstRunFlag = null;


    public static void logV(String messageContent) {
        Logger.verbose(TAG, messageContent);
    }

    public static void logD(String log) {
        Logger.debug(TAG, log);
    }

    public static void toast(String log) {
        // Returns quietly when no activity is attached or it is being torn down, since a Toast
        // needs a live Context; the message is then dropped.
        if (SessionState.currentActivity == null || SessionState.currentActivity.isDestroyed() || SessionState.currentActivity.isFinishing()) {
            return;
        }
        // Posted to the UI thread because a Toast must be shown from a Looper thread, and the
        // caller may be on any thread.
        SessionState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SessionState.currentActivity, log, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void update(String launchInfo) {
        // Parsing happens on the calling thread, so malformed JSON throws here rather than inside
        // the try block below.
        UpdateInfo updateInfo = SessionState.GSON.fromJson(launchInfo, UpdateInfo.class);
        SessionState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    Log.v(StringDecoder.decode(new byte[]{}, ""), updateInfo.getFilePath());
                    // Store path: when the file path matches a decoded constant, two decoded
                    // constants match each other, or the app is the billing test package, the
                    // installed-app launch is skipped and the user goes straight to a store or to
                    // the given URL.
                    if (TextUtils.equals(updateInfo.getFilePath(), StringDecoder.decode(new byte[]{}, "")) || TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")) || AnalyticsManager.getInstance().isBillingTestPackName(App.instance)) {
                        // An empty URL means no direct link was supplied, so a channel market
                        // intent for the file path, treated as a package name, is used instead; a
                        // null intent starts nothing.
                        if (TextUtils.isEmpty(updateInfo.getUrl())) {
                            Intent goToMarket = AppUtils.getChannelMarketIntent(SessionState.currentActivity, updateInfo.getFilePath(), false);
                            if (goToMarket != null) {
                                SessionState.currentActivity.startActivity(goToMarket);
                            }
                        } else {
                            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(updateInfo.getUrl()));
                            SessionState.currentActivity.startActivity(intent);
                        }
                        return;
                    }
                    // Otherwise the file path is treated as a package name: if that app is
                    // installed and has a launcher entry it is opened, else the same store-or-URL
                    // fallback runs.
                    Intent intent = SessionState.currentActivity.getPackageManager().getLaunchIntentForPackage(updateInfo.getFilePath());
                    if (intent != null) {
                        SessionState.currentActivity.startActivity(intent);
                    } else {
                        if (TextUtils.isEmpty(updateInfo.getUrl())) {
                            Intent goToMarket = AppUtils.getChannelMarketIntent(SessionState.currentActivity, updateInfo.getFilePath(), false);
                            if (goToMarket != null) {
                                SessionState.currentActivity.startActivity(goToMarket);
                            }
                        } else {
                            Intent goToMarket = new Intent(StringDecoder.decode(new byte[]{}, ""), Uri.parse(updateInfo.getUrl()));
                            SessionState.currentActivity.startActivity(goToMarket);

                        }
                    }


                } catch (Exception e) {
                    // Any failure here, including an exception from startActivity, is only
                    // printed, and nothing is reported back to the caller.
                    e.printStackTrace();
                }

            }
        });

    }




    public static boolean isRoot() {
        return RootChecker.isRooted();
    }

    public static boolean isVPN() {
        return ScreenUtil.isVPN();

    }

    public static boolean isProxy() {
        return ScreenUtil.isProxy();
    }

    /**
     * Tries three sources in order and returns the first non-empty one: the Adjust adid, the ad id
     * cached in preferences, then the Android ID. Each of the first two polls up to 30 times with
     * 100 ms sleeps, so when both are missing the calling thread blocks about 6 seconds before the
     * fallback; keep it off the UI thread.
     */
    public static String aid() {
        String adid = getAdjustAdidWithRetry();
        if (!TextUtils.isEmpty(adid)) {
            return adid;
        }
        String googleAdid = readCachedAdIdWithRetry();
        if (!TextUtils.isEmpty(googleAdid)) {
            return googleAdid;
        }
        return getAndroidId();
    }

    /**
     * Polls the preference-cached ad id up to 30 times, 100 ms apart, about 3 seconds in all. On
     * interruption it makes one last read and returns that without sleeping again; after all tries
     * come back empty it returns an empty string.
     */
    public static String readCachedAdIdWithRetry() {
        for (int i = 0; i < 30; i++) {
            try {
                String result = readCachedAdId();
                if (!TextUtils.isEmpty(result)) {
                    return result;
                }
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return readCachedAdId();
            }
        }
        return "";
    }

    /**
     * Builds a two-field JSON object from the Adjust adid, which can block up to about 3 seconds,
     * and the Android ID; the field names are decoded constants. Returns null rather than an empty
     * object if building the JSON throws.
     */
    public static String getAdInfoJson() {
        try {
            String adid = getAdjustAdidWithRetry();
            String androidId = getDeviceIdFallback();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), adid);
            jsonObject.put(StringDecoder.decode(new byte[]{}, ""), androidId);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same polling pattern as readCachedAdIdWithRetry, but against Adjust.getAdid(), which can be
     * empty while the SDK has no id yet; returns an empty string after 30 tries.
     */
    public static String getAdjustAdidWithRetry() {
        for (int i = 0; i < 30; i++) {
            try {
                String adId = Adjust.getAdid();
                if (!TextUtils.isEmpty(adId)) {
                    return adId;
                }
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return Adjust.getAdid();
            }
        }
        return "";
    }
    private static String getDeviceIdFallback() {
        return getAndroidId();
    }

    /**
     * Reads the Secure setting named by a decoded constant from the current activity's resolver.
     * An empty result or any exception, including one from a null activity, yields the same
     * decoded default instead of null.
     */
    public static String getAndroidId() {
        try {
            String androidId = Settings.Secure.getString(
                    SessionState.currentActivity.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(androidId)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return androidId;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Uses App.instance rather than the current activity, so it can be read before any activity is
     * attached; the key is a decoded constant and the default is empty.
     */
    private static String readCachedAdId() {
        return ScreenUtil.getStringPreference(App.instance, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String getGoogleAdvertisingId() {
        try {
            return AdIdProvider.getGoogleAdId(SessionState.currentActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String umid() {
        return UTDevice.getUtdid(SessionState.currentActivity);
    }

    /**
     * Digests the app's first signing certificate and returns it Base64-encoded without line
     * breaks, or an empty string when there is no current activity. Only signatures[0] is read, so
     * additional signers do not change the result.
     */
    public static String hash() {
        try {
            Context context = SessionState.currentActivity;

            if (context == null) {
                return "";
            }
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // Each lookup step below catches its own checked exception and leaves a null behind;
            // the next dereference of that null then throws, and the outer catch turns it into an
            // empty string.
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            Signature[] signatures = packageInfo.signatures;
            byte[] cert = signatures[0].toByteArray();
            // 将Signature转换为InputStream
            InputStream input = new ByteArrayInputStream(cert);
            // 得到证书
            CertificateFactory cf = null;

            try {
                cf = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            X509Certificate c = null;
            try {
                c = (X509Certificate) cf.generateCertificate(input);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
            String encodedDigest = null;
            try {
                MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                // The parsed certificate is re-encoded with getEncoded before digesting;
                // encodedDigest stays null if the algorithm or the encoding fails, and null is
                // then returned.
                byte[] digest = md.digest(c.getEncoded());
                encodedDigest = Base64.encodeToString(digest, Base64.NO_WRAP);

            } catch (NoSuchAlgorithmException e1) {
                e1.printStackTrace();
            } catch (CertificateEncodingException e) {
                e.printStackTrace();
            }
            return encodedDigest;
        } catch (Exception e) {
            return "";
        }
    }

    public static String ver() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    public static int sdk_int() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Uses the deprecated Configuration.locale field; toString joins language and country with an
     * underscore, such as en_US, or gives just the language when no country is set.
     */
    public static String lang() {
        Configuration configuration = SessionState.currentActivity.getResources().getConfiguration();
        Locale locale = configuration.locale;
        return locale.toString();
    }

    /**
     * Manufacturer and model go through ScreenUtil.replaceMatchesWithSpace before being returned,
     * so callers do not get the raw Build values.
     */
    public static String dev_fac() {
        return ScreenUtil.replaceMatchesWithSpace(Build.MANUFACTURER);
    }

    public static String dev_model() {
        return ScreenUtil.replaceMatchesWithSpace(Build.MODEL);
    }

    public static String network() {
        return ScreenUtil.getNetworkType(SessionState.currentActivity);
    }

    /**
     * Since isReleaseBuild returns true, this returns false before isDebugBuild is consulted.
     */
    public static boolean debug() {
        if (isReleaseBuild()) {
            return false;
        }
        if (isDebugBuild()) {
            return true;
        }
        return false;
    }

    public static boolean isDebugBuild() {
        // Compares two decoded constants, so the answer is fixed by those constants and not by
        // anything at runtime.
        return TextUtils.equals(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Reports a build that is neither release nor debug; with isReleaseBuild returning true it
     * returns false.
     */
    public static boolean isOtherBuild() {
        if (isReleaseBuild()) {
            return false;
        }

        if (isDebugBuild()) {
            return false;
        }
        return true;
    }

    public static boolean isReleaseBuild() {
        return true;
    }

    /**
     * Parses the share payload on the calling thread, then on the UI thread tries to share
     * firstLabel to a target named by a decoded constant. If that share reports failure,
     * secondLabel is copied to the clipboard and offered through shareText with a null target.
     */
    public static void oneKeyShare(String jsonInfo) {
        Gson gson = new Gson();
        final LabelPair labelPair = gson.fromJson(jsonInfo, LabelPair.class);
        SessionState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set on every call before sharing and not cleared in this class.
                ShareHelper.isInitialized = true;
                if (!ShareHelper.shareText(SessionState.currentActivity, StringDecoder.decode(new byte[]{}, ""), labelPair.firstLabel)) {
                    ShareHelper.copyToClipboard(SessionState.currentActivity, labelPair.secondLabel, StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.shareText(SessionState.currentActivity, null, labelPair.secondLabel);
                }

            }
        });

    }

    /**
     * Same flow as oneKeyShare, but it first stores imgPath in ShareHelper.pendingPath, runs on
     * AdLauncher.activity, which must be non-null, instead of the session's current activity, and
     * does not set ShareHelper.isInitialized.
     */
    public static void doShare(String imgPath, String jsonInfo) {
        ShareHelper.pendingPath = imgPath;
        Gson gson = new Gson();
        final LabelPair labelPair = gson.fromJson(jsonInfo, LabelPair.class);
        AdLauncher.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!ShareHelper.shareText(AdLauncher.activity, StringDecoder.decode(new byte[]{}, ""), labelPair.firstLabel)) {
                    ShareHelper.copyToClipboard(AdLauncher.activity, labelPair.secondLabel, StringDecoder.decode(new byte[]{}, ""));
                    ShareHelper.shareText(AdLauncher.activity, null, labelPair.secondLabel);

                }
            }
        });

    }


    /**
     * @param packageName 包名
     */
    public static void openAppInGooglePlay(final String packageName) {
        // A null intent from getMarketIntent starts nothing, and any exception from startActivity
        // is swallowed, so the call gives no feedback.
        SessionState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Intent goToMarket = AppUtils.getMarketIntent(SessionState.currentActivity, packageName);
                if (goToMarket != null) {
                    try {
                        SessionState.currentActivity.startActivity(goToMarket);
                    } catch (Exception e) {

                    }
                }
            }
        });

    }

    public static void copy(final String content) {
        SessionState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareHelper.copyToClipboard(SessionState.currentActivity, content, "");
            }
        });
    }

    public static boolean isNetworkAvailable() {
        return AppUtils.hasConnectedNetwork(SessionState.currentActivity);
    }

    /**
     * Event calls are posted to the UI thread and run later, so they return before the event is
     * recorded.
     */
    public static void onEvent(final String eventName) {
        SessionState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventTracker.onEvent(SessionState.currentActivity, eventName);
            }
        });
    }

    public static void onEventParam(final String eventName, final String label) {
        SessionState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventTracker.onEvent(SessionState.currentActivity, eventName, label);
            }
        });
    }

    public static void onEventTime(final String eventName, final int milliseconds) {
        SessionState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The duration is passed as the event value together with a fresh, empty attribute
                // map.
                EventTracker.onEventValue(SessionState.currentActivity, eventName, new HashMap<String, String>(), milliseconds);
            }
        });
    }

    /**
     * These preference helpers use the current activity as Context, unlike the identifier helpers
     * that use App.instance, so they need an attached activity.
     */
    public static void putString(String key, String content) {
        ScreenUtil.putStringPreference(SessionState.currentActivity, key, content);
    }

    public static String getString(String key, String defaultValue) {
        return ScreenUtil.getStringPreference(SessionState.currentActivity, key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultBoolean) {
        return ScreenUtil.getBooleanPreference(SessionState.currentActivity, key, defaultBoolean);
    }

    public static void putBoolean(String key, boolean value) {
        ScreenUtil.putBooleanPreference(SessionState.currentActivity, key, value);
    }

    public static void openWebPage(final String url) {
        SessionState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri webpage = Uri.parse(url);
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, ""), webpage);
                // resolveActivity is checked first so a URL with no app to handle it is dropped
                // quietly instead of throwing from startActivity.
                if (intent.resolveActivity(SessionState.currentActivity.getPackageManager()) != null) {
                    SessionState.currentActivity.startActivity(intent);
                }
            }
        });
    }

    public static void exit() {
        // System.exit is posted to the UI thread, so the caller returns before the process ends.
        SessionState.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    System.exit(0);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Checks for a launch intent, so an installed package with no launcher activity still returns
     * false; any exception also gives false.
     */
    public static boolean isAppInstalled(String packageName) {
        try {
            if (SessionState.currentActivity.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                return true;
            }
        } catch (Exception e) {

        }
        return false;
    }

    public static void accountKitTokenCheck(String code) {
    }

    public static void directorInitSuccess() {

    }

    public static void googleLogin() {

    }

    public static void firebaseSignOut() {
    }

    public static void facebookLogin() {

    }

    public static void hideLoading() {
    }

    public static String channel() {
        return "";

    }

    public static void showLoading() {
    }

    public static boolean needReConnect() {
        return false;
    }

    public static void toFeedbackEmail(String eMail) {

    }

    /**
     * 版本序号
     */
    public static int ver_code() {
        return BuildConfig.VERSION_CODE;
    }

    public static String os_ver() {
        return "";
    }


    /**
     * Builds a plain-text report of the user's text followed by labelled lines for language,
     * support, device, OS release, app version and locale, then opens a mail chooser addressed to
     * recipient.
     */
    public static void sendFeedbackEmail(
            Context context, String recipient, int versionCode, String content, String support, String language) {
        // Try to pull the actual version name from the package

        String appName;
        String versionName = "";
        // If the package lookup fails, versionName keeps its empty default and the subject is then
        // just the app name.
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        appName = context.getString(R.string.app_name);

        String message = content;
        message += "\n\n";

        // The language line is added only for a non-empty value, while the support line is always
        // appended.
        if (!TextUtils.isEmpty(language)) {
            message += StringDecoder.decode(new byte[]{}, "") + language;
        }
        message += StringDecoder.decode(new byte[]{}, "") + support;
        message += StringDecoder.decode(new byte[]{}, "") + Build.MANUFACTURER + " " + Build.MODEL;
        message += StringDecoder.decode(new byte[]{}, "") + Build.VERSION.RELEASE;
        message += StringDecoder.decode(new byte[]{}, "") + versionName;
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        message += StringDecoder.decode(new byte[]{}, "") + locale.toString();
        message += "\n\n";

        Intent question = new Intent(StringDecoder.decode(new byte[]{}, ""));
        // Recipient, subject and body are each URI-encoded before being joined with decoded
        // separators, so spaces and newlines in the body survive; the subject joins name and
        // version with nothing between, so Puzzle and 1.2 give Puzzle1.2.
        question.setData(
                Uri.parse(StringDecoder.decode(new byte[]{}, "") + Uri.encode(recipient)
                        + StringDecoder.decode(new byte[]{}, "") + Uri.encode(appName + versionName)
                        + StringDecoder.decode(new byte[]{}, "") + Uri.encode(message)));

        // With no app able to handle the mail intent, a short Toast is shown instead of starting
        // the chooser.
        if (question.resolveActivity(context.getPackageManager()) != null) {
            Intent chooser = Intent.createChooser(question, StringDecoder.decode(new byte[]{}, ""));
            context.startActivity(chooser);
        } else {
            Toast.makeText(context, StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Digests the string's bytes in the platform default charset and returns the digest as
     * lowercase hex.
     */
    public static String digestStringToHex(String content) {
        return digestBytesToHex(content.getBytes());
    }

    public static String digestBytesToHex(byte[] content) {
        return toHexString(digestBytes(content));
    }

    private static byte[] digestStringBytes(String content) {
        return digestBytes(content.getBytes());
    }

    /**
     * If the digest algorithm is unavailable, the input bytes are returned unchanged, so callers
     * then get hex of the raw content rather than of a digest.
     */
    private static byte[] digestBytes(byte[] content) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            md.update(content);
            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * Each byte becomes two characters. The mask after the unsigned shift matters because b is
     * sign-extended to int: for 0xAB, which is -85, b >>> 4 gives 0x0FFFFFFA, masked to 0xA for
     * 'a', and b & 0xf gives 0xB for 'b', so the output is ab.
     */
    private static String toHexString(byte[] bytes) {
        char[] buf = new char[bytes.length * 2];
        int index = 0;

        for (byte b : bytes) { // 利用位运算进行转换
            buf[index++] = HEX_DIGITS[b >>> 4 & 0xf];
            buf[index++] = HEX_DIGITS[b & 0xf];
        }

        return new String(buf);
    }

    /**
     * Returns a one-character code cached in preferences. On first use it hashes the Android ID,
     * keeps only the last hex character and stores it, so the result is one of 16 values from 0 to
     * f and stays the same later even if the Android ID changes.
     */
    public static String getStoredDeviceCode() {
        String code = ScreenUtil.getStringPreference(App.instance, StringDecoder.decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(code)) {
            String androidId = getAndroidId();
            String hex = digestStringToHex(androidId);
            // hex can be empty only when digestBytes fell back to raw bytes and those bytes were
            // empty.
            if (TextUtils.isEmpty(hex)) {
                return "";
            }
            // For a digest whose hex ends in 3e this keeps e; toLowerCase leaves HEX_DIGITS output
            // unchanged.
            code = hex.substring(hex.length() - 1).toLowerCase();
            ScreenUtil.putStringPreference(App.instance, StringDecoder.decode(new byte[]{}, ""), code);
        }
        return code;
    }

    /**
     * Expects a JSON object whose values are objects, keeps one field from each inner object,
     * named by a decoded constant, and hands the resulting name-to-token map to AnalyticsManager.
     * For input with outer keys a and b, the map gets a and b each mapped to their inner field,
     * and a missing inner field maps to null.
     */
    public static void saveConfigMap(String jsonString) {
        try {
            Map<String, Map<String, String>> configMap =
                    App.GSON.fromJson(jsonString, new TypeToken<Map<String, Map<String, String>>>() {
                    }.getType());
            if (configMap == null || configMap.isEmpty()) {
                return;
            }
            Map<String, String> eventMap = new HashMap<String, String>();
            for (Map.Entry<String, Map<String, String>> entry :
                    configMap.entrySet()) {
                String key = entry.getKey();
                // A JSON null inner value makes the get below throw; the catch then logs and drops
                // the whole update, so no tokens are set.
                Map<String, String> stringStringMap = entry.getValue();
                String value = stringStringMap.get(StringDecoder.decode(new byte[]{}, ""));
                eventMap.put(key, value);
            }
            if (!eventMap.isEmpty()) {
                AnalyticsManager.getInstance().setTrackEventTokens(eventMap);
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Reads the preference once per process with a default of true, and writes false right away
     * when it was true. The next process start therefore sees false, while every call in this
     * process keeps returning the cached value.
     */
    public static Boolean isFirstLaunch() {
        if (firstRunFlag == null) {
            firstRunFlag = ScreenUtil.getBooleanPreference(App.instance, StringDecoder.decode(new byte[]{}, ""), true);
            if (firstRunFlag) {
                ScreenUtil.putBooleanPreference(App.instance, StringDecoder.decode(new byte[]{}, ""), false);
            }
        }
        return firstRunFlag;
    }

    public static boolean firebaseIsLogin() {
        return true;
    }

    public static String getFirebaseToken() {
        return "";
    }

    public static void getFirebaseUserInfo() {
    }

    public static boolean isResume() {
        return false;
    }
}
