/*
 * Checks MainActivity.onCreate before the director is ready: the view stack, window flag,
 * analytics, network receiver and rewarded-video setup. It then checks that directorInitSuccess
 * sets the ready flag at once but removes the mask only after the main looper runs.
 */
package com.zentafen.merge.hexagon.popruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.zentafen.merge.hexagon.popruby.protocol.CocosNativeCallAndroid;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

import app.ads.AdLauncher;

/** MainActivity.onCreate and the director ready. */
public class MainScreenTest extends AppTestSupport {
    @Test
    public void mainScreenPutsTheMaskOverTheGameView() {
        MainActivity activity = launch();
        RelativeLayout frame = activity.getFrameLayout();
        View mask = AdLauncher.getInstance().maskView;

        // onCreate publishes the new activity as the static activeInstance.
        assertSame(activity, MainActivity.activeInstance);
        // The GL view is the first child, drawn beneath the others, and the mask is the last
        // child, on top at full height.
        assertTrue(frame.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(mask, frame.getChildAt(frame.getChildCount() - 1));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, mask.getLayoutParams().height);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The device model shows up in MobclickAgent's log.
        assertTrue(logged(MobclickAgent.TAG, Build.MODEL));
        Object networkReceiver = AdLauncher.getInstance().networkReceiver;
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(r -> r.getBroadcastReceiver() == networkReceiver));
        // A rewarded video named "video" is already registered at startup.
        assertTrue(ads.AnalyticsManager.getInstance().hasRewardedVideo("video"));
    }

    @Test
    public void directorReadyEnablesCallbacksAndFadesTheMaskAway() {
        MainActivity activity = launch();
        View mask = AdLauncher.getInstance().maskView;

        CocosNativeCallAndroid.directorInitSuccess_popruby();
        // The flag is set synchronously, but the mask stays attached until idle runs its posted
        // removal.
        assertTrue(AppSettings.directorReady);
        assertSame(activity.getFrameLayout(), mask.getParent());
        idle();
        assertNull(mask.getParent());
    }
}
