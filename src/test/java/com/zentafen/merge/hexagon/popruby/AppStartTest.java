/*
 * Checks what App.onCreate leaves behind once Robolectric has created the application: the static
 * instance, the launcher class, the version code, a default crash handler and the AppsFlyer
 * mediation call. The advertising ID and a timing event arrive later on another thread, so the
 * test polls for them.
 */
package com.zentafen.merge.hexagon.popruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.appsflyer.independent.AppsFlyerLib;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;

import app.bridge.SessionState;

/** App.onCreate. */
public class AppStartTest extends AppTestSupport {
    @Test
    public void startInitialisesTheAppAndStoresTheAdIdWithATimingEvent() throws Exception {
        assertSame(app, App.instance);
        assertEquals(MainActivity.class, SessionState.launcherClass);
        assertEquals(3, App.VERSION_CODE);
        // Matching by prefix accepts App itself and any nested or anonymous class of it, such as
        // App$1.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith(App.class.getName()));
        assertTrue(logged(AppsFlyerLib.TAG, "setMediation"));

        String adId = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
        // The ad id is stored asynchronously, so the test polls up to 50 times at 100 ms, about 5
        // seconds, before failing.
        for (int i = 0; i < 50 && !prefs().getAll().containsValue(adId); i++) {
            Thread.sleep(100);
        }
        assertTrue(prefs().getAll().containsValue(adId));
        // The timing event is logged later too and gets the same 5-second poll.
        for (int i = 0; i < 50 && !logged(MobclickAgent.TAG, "onEventValue App.java"); i++) {
            Thread.sleep(100);
        }
        assertTrue(logged(MobclickAgent.TAG, "onEventValue App.java"));
    }
}
