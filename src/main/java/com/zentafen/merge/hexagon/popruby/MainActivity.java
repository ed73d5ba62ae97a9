/*
 * Main Cocos2d-x game screen that sets up the engine view and the ad and analytics components,
 * then relays its lifecycle events to them. onCreate reports the device model on every creation.
 * Only the task-root instance goes on to set activeInstance and start AdLauncher, SDKWrapper and
 * AnalyticsManager, and a non-root instance leaves platformAgent null. Most callbacks relay to
 * SDKWrapper, and the platformAgent calls are guarded by a null check. Destroying the root
 * instance reports an event and exits the process.
 */
package com.zentafen.merge.hexagon.popruby;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.zentafen.merge.hexagon.popruby.protocol.AndroidCallCocosImpl;

import ads.AnalyticsManager;
import app.ads.AdLauncher;
import app.bridge.SessionState;
import app.keys.StringKeys;
import util.ScreenUtil;
import app.util.EventTracker;
import app.util.Logger;
import strings.StringDecoder;

import org.cocos2dx.javascript.SDKWrapper;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MainActivity extends Cocos2dxActivity {
    public static final String defaultString = StringDecoder.decode(new byte[]{}, "");
    private static final Handler handler = new Handler();
    /**
     * Set only by a task-root instance in onCreate and never cleared in this class.
     */
    public static MainActivity activeInstance = null;
    /**
     * Null for a non-root instance; the lifecycle methods test it to skip the ad calls and, in
     * onDestroy, the process exit.
     */
    private AdLauncher platformAgent;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Writes 0 to an int preference on every creation, before the task-root check.
        ScreenUtil.putIntPreference(this, StringDecoder.decode(new byte[]{}, ""), 0);
        AppSettings.channelId = ScreenUtil.getStringPreference(this, StringDecoder.decode(new byte[]{}, ""), "");
        reportDeviceModel();
        // An instance created inside an existing task stops here, so it has no platformAgent and
        // its onDestroy only calls super.
        if (!isTaskRoot()) {
            return;
        }
        activeInstance = this;
        initLayout();
        SessionState.init(this);
        this.platformAgent = AdLauncher.getInstance();
        // SessionState is initialized before the ad launcher starts, and AnalyticsManager is
        // marked initialized only after its ads are set up on the frame layout.
        this.platformAgent.start(this, new AndroidCallCocosImpl());
        SDKWrapper.getInstance().init(this);
        AnalyticsManager.getInstance().initAds(this, this.mFrameLayout);
        AnalyticsManager.getInstance().markInitialized();
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView cocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        cocos2dxGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(cocos2dxGLSurfaceView, this);
        return cocos2dxGLSurfaceView;
    }

    protected void onResume() {
        // Any exception, including one from super.onResume, is swallowed, and SDKWrapper is
        // skipped if an earlier step throws; onPause below behaves the same way.
        try {
            if (this.platformAgent != null) {
                this.platformAgent.onResume();
            }
            super.onResume();
            SDKWrapper.getInstance().onResume();
        } catch (Exception ignored) {
        }
    }

    protected void onPause() {
        try {
            if (this.platformAgent != null) {
                this.platformAgent.onPause();
            }
            super.onPause();
            SDKWrapper.getInstance().onPause();
        } catch (Exception ignored) {
        }
    }

    // Reports the exit and ends the process whether or not the teardown succeeded; an instance that is not
    // the task root only tears itself down.
    protected void onDestroy() {
        if (this.platformAgent == null) {
            super.onDestroy();
            return;
        }
        // An Exception falls through to the report-and-exit block below. Any other Throwable
        // reports and exits at once and is rethrown only if that attempt itself throws.
        try {
            this.platformAgent.onDestroy();
            super.onDestroy();
            SDKWrapper.getInstance().onDestroy();
        } catch (Exception ignored) {
        } catch (Throwable error) {
            try {
                EventTracker.onEvent(App.instance, StringKeys.destroyEventKey, StringDecoder.decode(new byte[]{}, ""));
                System.exit(0);
            } catch (Exception ignored) {
            }
            throw error;
        }
        try {
            EventTracker.onEvent(App.instance, StringKeys.destroyEventKey, StringDecoder.decode(new byte[]{}, ""));
            System.exit(0);
        } catch (Exception ignored) {
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    public void onBackPressed() {
        // super.onBackPressed is never called, so back presses go only to SDKWrapper and the ad
        // layer and do not finish the activity by default.
        SDKWrapper.getInstance().onBackPressed();
        if (this.platformAgent != null) {
            this.platformAgent.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        // SDKWrapper is notified before the superclass here and in the three methods below, the
        // reverse of the order in onActivityResult and onNewIntent.
        SDKWrapper.getInstance().onConfigurationChanged(configuration);
        super.onConfigurationChanged(configuration);
    }

    protected void onRestoreInstanceState(Bundle bundle) {
        SDKWrapper.getInstance().onRestoreInstanceState(bundle);
        super.onRestoreInstanceState(bundle);
    }

    protected void onSaveInstanceState(Bundle bundle) {
        SDKWrapper.getInstance().onSaveInstanceState(bundle);
        super.onSaveInstanceState(bundle);
    }

    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    /**
     * Exposes the superclass frame layout, the same one that initAds receives.
     */
    public RelativeLayout getFrameLayout() {
        return this.mFrameLayout;
    }

    private void initLayout() {
    }

    private void reportSystemProperty() {
        try {
            // Reads the system property named by a decoded string; String.valueOf lets a null
            // value be logged as text, while the raw value is sent with the event.
            String property = System.getProperty(StringDecoder.decode(new byte[]{}, ""));
            String tag = StringDecoder.decode(new byte[]{}, "");
            Logger.verbose(tag, String.valueOf(property));
            EventTracker.onEvent(App.instance, StringKeys.deviceInfoEventKey, property);
        } catch (Exception e) {
            Logger.error(StringDecoder.decode(new byte[]{}, "") + e.toString());
        }
    }

    private void reportDeviceModel() {
        // Starts from a decoded prefix, swapped for another when the device lists at least one
        // 64-bit ABI on API 21 or later, or for a third if that check throws. Build.MODEL is
        // appended when it is non-empty.
        String deviceInfo = StringDecoder.decode(new byte[]{}, "");
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                deviceInfo = StringDecoder.decode(new byte[]{}, "");
            }
        } catch (Exception ignored) {
            deviceInfo = StringDecoder.decode(new byte[]{}, "");
        }
        if (!TextUtils.isEmpty(Build.MODEL)) {
            deviceInfo = deviceInfo + Build.MODEL;
        }
        EventTracker.onEvent(this, StringKeys.deviceInfoEventKey, deviceInfo);
    }
}
