/*
 * Application entry point that, when the process starts, installs an uncaught-exception filter,
 * fills static app state and starts background lookups of the advertising ID before registering
 * for activity lifecycle callbacks. onCreate installs the filter first so it is in place before
 * any SDK starts. initMain then configures logging, the launcher class and the version fields and
 * hands off to initSdk. initSdk starts two worker threads that each fetch an ID, store it in
 * preferences and send a timing event, then attaches the flavor listener. Only resume and pause
 * callbacks are forwarded to that listener, and the static instance, GSON and version fields are
 * read by other code.
 */
package com.zentafen.merge.hexagon.popruby;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import ads.AnalyticsManager;
import app.bridge.AppBridge;
import app.bridge.SessionState;
import app.referrer.InstallReferrerHandler;
import app.util.AdIdProvider;
import util.ScreenUtil;
import app.util.EventTracker;
import app.util.Logger;
import app.util.ShareHelper;
import strings.StringDecoder;

import java.util.HashMap;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    public static Gson GSON = new GsonBuilder().create();
    /**
     * Set in onCreate and again in initMain; both worker threads read it, so they depend on
     * onCreate having run first.
     */
    public static App instance;
    public static int VERSION_CODE;

    public static String VERSION_NAME;
    /**
     * Receives the forwarded resume and pause callbacks; the default subclass keeps the base no-op
     * behaviour.
     */
    private ActivityListener mLifeCycleListenerFlavor = new DefaultActivityListener();

    public void onCreate() {
        super.onCreate();
        instance = this;
        fixGMSException();
        // Stays empty if no running process entry has this pid; the loop stops at the first match.
        String currentProcessName = "";
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : getSystemService(ActivityManager.class).getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == myPid) {
                currentProcessName = runningAppProcessInfo.processName;
                break;
            }
        }
        // The result is not used; initialization runs in every process.
        TextUtils.equals(currentProcessName, getPackageName());
        initMain();
        // From API 28 a WebView data directory cannot be shared between processes, so each
        // non-main process gets its own suffix, which must be set before any WebView is created in
        // that process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    private void initMain() {
        // Runs first in this method so the later init steps log with this configuration.
        Logger.init(StringDecoder.decode(new byte[]{}, ""), AppBridge.isDebugBuild());
        SessionState.setLauncherClass(MainActivity.class);
        ShareHelper.shareText = "";
        instance = this;
        // The version code comes from the generated build constants, while the version name is
        // decoded instead.
        VERSION_CODE = BuildConfig.VERSION_CODE;
        VERSION_NAME = StringDecoder.decode(new byte[]{}, "");
        InstallReferrerHandler.getInstance().init(getApplicationContext());
        initSdk();
    }

    private void initSdk() {
        // Both ID lookups run on their own threads and return at once, so they may finish after
        // the later steps here and after onCreate returns.
        statisticGoogleAid();
        fetchIDFA();
        // The listener is attached before this object registers for lifecycle callbacks, so it is
        // ready when the first forwarded resume arrives.
        mLifeCycleListenerFlavor.attachApp(this);
        registerActivityLifecycleCallbacks(this);
        AnalyticsManager.getInstance().setVerboseLogging(BuildConfig.DEBUG);
        AnalyticsManager.getInstance().init(this);
    }

    private void fixGMSException() {
        // Any exception while installing the handler is ignored, and startup continues with the
        // previous handler still in place.
        try {
            handleGMSException();
        } catch (Exception ignored) {
        }
    }

    private void handleGMSException() {
        // Kept so unmatched exceptions still reach the previous handler, which normally ends the
        // process; matched ones are dropped and only the failing thread dies. If no previous
        // handler exists, the resulting NullPointerException is caught and ignored.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable throwable) {
                if (!App.this.isGMSException(thread, throwable)) {
                    try {
                        defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    private boolean isGMSException(Thread thread, Throwable throwable) {
        boolean isGms = true;
        // Never matches a null throwable or the thread with id 1, so crashes there always go to
        // the previous handler.
        if (throwable == null || thread.getId() == 1) {
            return false;
        }
        // Matches only when the top stack frame contains one decoded string and the message
        // contains another; an empty trace or a null message fails the test.
        if (throwable.getStackTrace() == null || throwable.getStackTrace().length <= 0 || !throwable.getStackTrace()[0].toString().contains(StringDecoder.decode(new byte[]{}, "")) || throwable.getMessage() == null || !throwable.getMessage().contains(StringDecoder.decode(new byte[]{}, ""))) {
            isGms = false;
        }
        return isGms;
    }

    private void statisticGoogleAid() {
        // Taken on the calling thread, so the reported time covers thread start-up plus the
        // lookup.
        final long currentTimeMillis = System.currentTimeMillis();
        new Thread(new Runnable() {
            public void run() {
                try {
                    String googleAdId = AdIdProvider.getGoogleAdId(App.instance);
                    Logger.verbose(StringDecoder.decode(new byte[]{}, ""), googleAdId);
                    if (!TextUtils.isEmpty(googleAdId)) {
                        ScreenUtil.putStringPreference(App.instance, StringDecoder.decode(new byte[]{}, ""), googleAdId);
                        // Elapsed milliseconds cast to int; for example, a lookup that finishes
                        // 350 ms after the start time reports 350. The value is stored and
                        // reported only for a non-empty ID.
                        int elapsed = (int) (System.currentTimeMillis() - currentTimeMillis);
                        EventTracker.onEventValue(App.instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<>(), elapsed);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void fetchIDFA() {
        final long currentTimeMillis = System.currentTimeMillis();
        new Thread() {
            public void run() {
                try {
                    // getAdvertisingIdInfo blocks and must not be called on the main thread, hence
                    // the worker thread.
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(App.this);
                    String id = advertisingIdInfo.getId();
                    advertisingIdInfo.isLimitAdTrackingEnabled();
                    // Unlike statisticGoogleAid, this stores the ID even when it is empty, but
                    // sends the event only for a non-empty ID.
                    ScreenUtil.putStringPreference(App.this, StringDecoder.decode(new byte[]{}, ""), id);
                    if (!TextUtils.isEmpty(id)) {
                        int elapsed = (int) (System.currentTimeMillis() - currentTimeMillis);
                        Log.v(StringDecoder.decode(new byte[]{}, ""), id);
                        EventTracker.onEventValue(App.instance, StringDecoder.decode(new byte[]{}, ""), new HashMap<>(), elapsed);
                    }
                } catch (Exception ignored) {
                }
            }
        }.start();
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * Only resume and pause reach the flavor listener; the other lifecycle callbacks above do
     * nothing.
     */
    public void onActivityResumed(Activity activity) {
        this.mLifeCycleListenerFlavor.onActivityResumed(activity);
    }

    public void onActivityPaused(Activity activity) {
        this.mLifeCycleListenerFlavor.onActivityPaused(activity);
    }
}
