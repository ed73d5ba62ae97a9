/*
 * Covers two inputs from outside the app. The first is an install referrer, fed through a system
 * property, which must be stored cut to 1024 characters, reported to analytics and told to the
 * game. The second is the network-change broadcast, whose action is read from the receiver
 * AdLauncher registered. Each case runs the posted work with idle before asserting.
 */
package com.zentafen.merge.hexagon.popruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.installreferrer.api.InstallReferrerClient;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.List;

import app.ads.AdLauncher;
import app.referrer.InstallReferrerHandler;

/** The install referrer and the network change broadcast. */
public class BroadcastTest extends AppTestSupport {
    @Test
    public void installReferrerIsStoredCutReportedAndToldToTheGame() throws Exception {
        launchReady();
        // The prefix is 33 characters, so the referrer is 1133 characters long, and only its first
        // 1024 should be stored.
        String referrer = "utm_source=bars&utm_medium=cpc&x=" + "z".repeat(1100);
        // Baseline count, so that only the referrer's own script is counted afterwards.
        int scripts = logs(BRIDGE).size();
        // The referrer client reads its value from this property. Clearing it in finally keeps it
        // from leaking into other tests.
        System.setProperty(InstallReferrerClient.REFERRER_PROPERTY, referrer);
        try {
            InstallReferrerHandler.getInstance().init(app);
        } finally {
            System.clearProperty(InstallReferrerClient.REFERRER_PROPERTY);
        }
        idle();
        assertTrue(prefs().getAll().containsValue(referrer.substring(0, 1024)));
        // The analytics event is logged with an empty parameter map.
        assertTrue(logged(MobclickAgent.TAG, "onEvent InstallReferrerHandler.java#164.227 {}"));
        assertEquals(scripts + 1, logs(BRIDGE).size());
    }

    @Test
    public void networkChangeIsStoredAndToldToTheGame() {
        launchReady();
        // The action is taken from the first action in the receiver's own filter instead of being
        // written out, so the test follows whatever the receiver listens for.
        Object networkReceiver = AdLauncher.getInstance().networkReceiver;
        String action = shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver() == networkReceiver).findFirst().get().getIntentFilter().getAction(0);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);

        // With no active network, the flag turns false, and the last script sent to the game
        // carries false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(action));
        idle();
        assertFalse(AppSettings.networkAvailable);
        List<String> scripts = logs(BRIDGE);
        assertTrue(scripts.get(scripts.size() - 1).contains("false"));

        // A connected Wi-Fi network makes the flag true again.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(action));
        idle();
        assertTrue(AppSettings.networkAvailable);
    }
}
