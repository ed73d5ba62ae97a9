/*
 * Sets up a host activity's ad, analytics and network-status layer through one shared instance.
 * start stores the activity and callback, keeps the screen on, inflates the loading and mask
 * overlays, registers a connectivity receiver, shows the mask and records loading-start events.
 * The lifecycle methods pass resume, pause, back and destroy on to the analytics manager and the
 * callback, and keep AppSettings.isInForeground current. start must run before any other method,
 * because they use activity, adCallback and mFrameLayout without null checks.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.zentafen.merge.hexagon.popruby.AppSettings;
import com.zentafen.merge.hexagon.popruby.MainActivity;
import com.zentafen.merge.hexagon.popruby.R;

import ads.AnalyticsManager;

import app.bridge.AppBridge;
import app.bridge2.AdCallback;
import app.events.EventNames;
import app.util.AppUtils;
import app.util.EventTracker;
import app.util.Logger;
import strings.StringDecoder;

public class AdLauncher {
    /**
     * Created eagerly when the class loads; the private constructor leaves getInstance as the only
     * way to reach it.
     */
    private static AdLauncher instance = new AdLauncher();
    /**
     * Static, so the assignment in start replaces the activity for every reader of
     * AdLauncher.activity; it is null until start runs.
     */
    public static MainActivity activity;
    /**
     * Also static and null until start; onResume, onPause, onBackPressed and the receiver call it
     * unchecked and would throw NullPointerException before then.
     */
    public static AdCallback adCallback = null;
    public View loadingView;
    public View maskView;
    public NetworkReceiver networkReceiver;
    private RelativeLayout mFrameLayout = null;
    public AdManager adManager;
    /**
     * Reset again in initView, so after start it marks when setup began rather than when the class
     * loaded.
     */
    public long startTime = System.currentTimeMillis();
    private Boolean sdkReady = null;


    private AdLauncher() {
    }

    public static AdLauncher getInstance() {
        return instance;
    }

    /**
     * The activity and callback are stored before onCreate because initView reads the activity's
     * frame layout and the receiver can call the callback as soon as it is registered.
     */
    public void start(MainActivity activity, AdCallback adCallback) {
        this.activity = activity;
        this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.adCallback = adCallback;
        this.onCreate();
    }

    private void onCreate() {
        this.initView();
        this.initAnalytics();
        this.initSdk();
    }

    public void onResume() {
        AppSettings.isInForeground = true;
        AnalyticsManager.getInstance().onResume(this.activity);
        adCallback.onResume();
        // afterShare runs on every resume, straight after onResume on the same callback.
        adCallback.afterShare();
        EventTracker.onEvent(this.activity, EventNames.EVENT_RESUME);
        // The first-launch event is sent in addition to the general resume event, not in place of
        // it.
        if (this.isFirstLaunch()) {
            EventTracker.onEvent(this.activity, EventNames.EVENT_RESUME_FIRST_LAUNCH);
        }
    }

    public void onPause() {
        AppSettings.isInForeground = false;
        AnalyticsManager.getInstance().onPause(this.activity);
        adCallback.onPause();
    }

    public void onDestroy() {
        // The receiver is registered in initView; the null check lets onDestroy run even if start
        // never ran.
        if (this.networkReceiver != null) {
            this.activity.unregisterReceiver(this.networkReceiver);
        }
        AnalyticsManager.getInstance().onDestroy(this.activity);
    }

    public void onBackPressed() {
        adCallback.onBackPressed();
    }

    private void initView() {
        // Must be set before showMask runs at the end of this method, since showMask adds the mask
        // to it.
        mFrameLayout = activity.getFrameLayout();

        startTime = System.currentTimeMillis();
        //获取load视图
        loadingView = LayoutInflater.from(this.activity).inflate(R.layout.popruby_main_loading_view, null);
        maskView = LayoutInflater.from(this.activity).inflate(R.layout.popruby_main_mask, null);
        // 注册网络监听
        this.networkReceiver = new NetworkReceiver();
        IntentFilter filter = new IntentFilter();
        // The receiver is only called for broadcasts whose action equals this decoded string.
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        this.activity.registerReceiver(this.networkReceiver, filter);
        // The mask stays on screen until some caller runs removeMask.
        showMask();
    }

    private void initAnalytics() {
        EventTracker.onEvent(this.activity, EventNames.EVENT_LOADING_START);
        EventTracker.startEvent(this.activity, StringDecoder.decode(new byte[]{}, ""));
        if (this.isFirstLaunch()) {
            EventTracker.onEvent(this.activity, EventNames.EVENT_LOADING_START_FIRST_LAUNCH);
            EventTracker.startEvent(this.activity,
                    StringDecoder.decode(new byte[]{}, ""));
        }
    }


    private void showMask() {
        // A View can have only one parent and addView throws IllegalStateException for an attached
        // view, so detaching first lets showMask be called repeatedly.
        removeMask();
        if (maskView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mFrameLayout.addView(maskView, params);
        }
    }

    public void removeMask() {
        // Does nothing when the view is not attached; otherwise it detaches the view from
        // whichever ViewGroup holds it, not just mFrameLayout.
        if (maskView != null && maskView.getParent() != null) {
            ((ViewGroup) maskView.getParent()).removeView(maskView);
        }
    }


    public void showLoading() {
        // Detaches first for the same single-parent reason as showMask.
        removeLoading();
        if (this.loadingView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.mFrameLayout.addView(this.loadingView, params);
        }
    }

    public void removeLoading() {
        if (this.loadingView != null && this.loadingView.getParent() != null) {
            ((ViewGroup) this.loadingView.getParent()).removeView(this.loadingView);
        }
    }


    public void initAdManager() {
        // Each call builds a new AdManager and its offerwalls, replacing any earlier one.
        this.adManager = new AdManager(this.activity);

    }

    public boolean isFirstLaunch() {
        return AppBridge.isFirstLaunch();
    }

    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connectivity is checked again on every broadcast instead of being read from the
            // intent.
            boolean hasNetwork = AppUtils.hasConnectedNetwork(context);
            System.out.println(StringDecoder.decode(new byte[]{}, "") + hasNetwork);
            Logger.verbose(StringDecoder.decode(new byte[]{}, "") + hasNetwork);
            // The global flag is updated before the callback runs, so the callback sees the new
            // value.
            AppSettings.networkAvailable = hasNetwork;
            adCallback.networkStatusChanged(hasNetwork);
        }
    }

    private void initSdk() {

    }

    public void onSdkReady() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
