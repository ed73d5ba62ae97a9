/*
 * Reads the Play install referrer through InstallReferrerClient. When the referrer has an install
 * or click timestamp and a non-empty string, it logs chosen query parameters as an event, stores
 * the referrer in a preference and notifies AdLauncher's callback. init opens a connection, and
 * the listener ends it after every setup result. A service disconnection before any referrer is
 * handled leads back to init, first at once and later through a delayed Handler post. The handled
 * flag and retry counter are static, so every call shares them.
 */
package app.referrer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.ads.AdLauncher;
import util.ScreenUtil;
import app.util.EventTracker;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class InstallReferrerHandler {

    public static String TAG = strings.StringDecoder.decode(new byte[]{}, "");

    /**
     * Set only after a non-empty referrer went through handleReferrer without throwing. While it
     * is false, disconnections keep scheduling retries.
     */
    private static boolean referrerHandled = false;
    /**
     * Never reset, so once it reaches 120 no further reconnection is ever scheduled.
     */
    private static int retryCount = 0;

    private InstallReferrerClient referrerClient;

    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class, and
     * that thread must have one.
     */
    private static final Handler handler = new Handler();
    /**
     * Created once on the first delayed retry and then reused, so removeCallbacks can cancel that
     * same pending instance.
     */
    private Runnable runnable = null;

    /**
     * @return The instance of this singleton class
     * */
    public static InstallReferrerHandler getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {

        private static final InstallReferrerHandler instance = new InstallReferrerHandler();

    }

    private InstallReferrerHandler() {

    }

    /**
     * Returns without connecting for a restricted context. Each call builds a new client into
     * referrerClient and replaces the previous one, so the listener's endConnection calls act on
     * the latest client.
     */
    public void init(final Context context) {

        if (context.isRestricted()) {
            return;
        }

        referrerClient = InstallReferrerClient.newBuilder(context.getApplicationContext()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED: {
                        // The ability to obtain install referrer is not available on this device
                        Log.v(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
                    }
                    break;
                    case InstallReferrerClient.InstallReferrerResponse.OK: {
                        // Connection established, fetch the referrers and handle the result
                        Log.v(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
                        try {
                            // getInstallReferrer can throw if the connection has dropped. The
                            // catch below then leaves referrerHandled false.
                            ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                            // only referrers with an install or click timestamp are handled
                            if (referrerDetails.getInstallBeginTimestampSeconds() > 0 ||
                                    referrerDetails.getReferrerClickTimestampSeconds() > 0) {
                                String responseData = referrerDetails.getInstallReferrer();
                                Log.v(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + responseData);
                                if (!TextUtils.isEmpty(responseData)) {
                                    handleReferrer(context.getApplicationContext(), responseData);
                                    referrerHandled = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE: {
                        // No connection could be established with the Play Store
                        Log.v(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
                    }
                    break;
                    default: break;
                }

                // The connection is ended after every setup response, including OK, because the
                // referrer was already read synchronously above.
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                Log.v(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
                if (referrerClient != null) {
                    referrerClient.endConnection();
                }

                // Until the referrer is handled, reconnect at once up to 100 times, then every three minutes until 120 attempts
                if (!referrerHandled && retryCount < 100) {
                    // Immediate retries run when retryCount is 0 to 99 on entry, which makes 100
                    // in total.
                    retryCount++;
                    init(context.getApplicationContext());
                } else if (!referrerHandled) {

                    // The counter goes up before the check. Entering with 100 gives 101 and a
                    // delayed post, while entering with 119 gives 120 and cancels, so 19 delayed
                    // retries follow.
                    retryCount++;

                    if (retryCount < 120) {
                        if (runnable == null) {
                            runnable = new Runnable() {
                                @Override
                                public void run() {
                                    init(context.getApplicationContext());
                                }
                            };
                        }
                        // 180000 ms is three minutes.
                        handler.postDelayed(runnable, 180000);
                    } else {
                        if (runnable != null) {
                            // Removes any pending delayed retry and drops the runnable, so none
                            // runs after the limit.
                            handler.removeCallbacks(runnable);
                            runnable = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * Parameters are tracked from the full referrer first, then at most its first 1024 characters
     * are stored. For example, a 1500-character referrer is saved as characters 0 to 1023.
     */
    private void handleReferrer(Context context, String referrer) {
        trackReferrerParams(context, referrer);
        String trimmedReferrer = referrer;
        if (referrer.length() > 1024) {
            trimmedReferrer = referrer.substring(0, 1024);
        }
        ScreenUtil.putStringPreference(context, strings.StringDecoder.decode(new byte[]{}, ""), trimmedReferrer);
        // The callback is optional and fires only after the preference is written.
        if (AdLauncher.adCallback != null) {
            AdLauncher.adCallback.onReceiveAdwords();
        }
    }

    private void trackReferrerParams(Context context, String referrer) {
        // Parses a fixed prefix joined to the referrer as a Uri, so the five listed names can be
        // looked up with getQueryParameter.
        Uri referrerUri = Uri.parse(strings.StringDecoder.decode(new byte[]{}, "") + referrer);
        List<String> referrerParams = Arrays.asList(
                strings.StringDecoder.decode(new byte[]{}, ""),
                strings.StringDecoder.decode(new byte[]{}, ""),
                strings.StringDecoder.decode(new byte[]{}, ""),
                strings.StringDecoder.decode(new byte[]{}, ""),
                strings.StringDecoder.decode(new byte[]{}, "")
        );
        // LinkedHashMap keeps the list's order for the log lines and the event. Names missing from
        // the referrer are left out.
        Map<String, String> paramsMap = new LinkedHashMap<>();
        for (String param : referrerParams) {
            putQueryParam(referrerUri, param, paramsMap);
        }
        for (Map.Entry<String, String> param : paramsMap.entrySet()) {
            Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + param.getKey() + strings.StringDecoder.decode(new byte[]{}, "") + param.getValue());
        }
        // The event is sent even when no parameter matched, and then it carries an empty map.
        EventTracker.onEvent(context, strings.StringDecoder.decode(new byte[]{}, ""), paramsMap);
    }

    private void putQueryParam(Uri referrerUri, String paramKey, Map<String, String> paramsMap) {
        // getQueryParameter returns null when the name is absent. TextUtils.isEmpty treats null
        // and an empty value alike, so neither is stored.
        String paramValue = referrerUri.getQueryParameter(paramKey);
        if (!TextUtils.isEmpty(paramValue)) {
            paramsMap.put(paramKey, paramValue);
        }
    }

}
