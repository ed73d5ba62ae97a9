/*
 * Reads device and app details, identifiers and checks through CocosNativeCallAndroid on a
 * launched, ready MainActivity. It also covers the log, toast, vibrate and exit calls, screen
 * sizes and the loading overlay. Expected values are those of Robolectric's default device and
 * this release build; network and foreground changes go through the Robolectric shadows and the
 * activity controller.
 */
package com.zentafen.merge.hexagon.popruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ut.device.UTDevice;
import com.zentafen.merge.hexagon.popruby.protocol.CocosNativeCallAndroid;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdLauncher;
import util.ScreenUtil;

/** Device and app info, identifiers, checks, logs, toast, vibrate, exit, loading. */
public class DeviceInfoTest extends AppTestSupport {
    @Test
    public void deviceAndAppInfo() {
        launchReady();
        // Country and language come from Robolectric's default en_US locale.
        assertEquals("US", CocosNativeCallAndroid.country_popruby());
        assertEquals("en_US", CocosNativeCallAndroid.lang_popruby());
        assertEquals(Build.MANUFACTURER, CocosNativeCallAndroid.dev_fac_popruby());
        assertEquals(Build.MODEL, CocosNativeCallAndroid.dev_model_popruby());
        assertEquals(3, CocosNativeCallAndroid.ver_code_popruby());
        // 35 is the SDK level this Robolectric setup runs at.
        assertEquals(35, CocosNativeCallAndroid.sdk_int_popruby());
        assertEquals(3, CocosNativeCallAndroid.buildType_popruby());
        assertFalse(CocosNativeCallAndroid.debug_popruby());
        // Channel and hash both answer an empty string here.
        assertEquals("", CocosNativeCallAndroid.channel_popruby());
        assertEquals(UTDevice.getUtdid(app), CocosNativeCallAndroid.umid_popruby());
        assertFalse(CocosNativeCallAndroid.network_popruby().isEmpty());
        assertFalse(CocosNativeCallAndroid.ver_popruby().isEmpty());
        assertFalse(CocosNativeCallAndroid.platform_popruby().isEmpty());
        assertFalse(CocosNativeCallAndroid.pg_popruby().isEmpty());
        assertEquals("", CocosNativeCallAndroid.hash_popruby());
    }

    @Test
    public void identifiers() throws Exception {
        launchReady();
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), CocosNativeCallAndroid.googleAdId_popruby());
        assertEquals("", CocosNativeCallAndroid.getFirebaseToken_popruby());
        String code = CocosNativeCallAndroid.cfc_popruby();
        // cfc is a single lowercase hex digit, and repeated calls return the same digit.
        assertTrue(code.matches("[0-9a-f]"));
        assertEquals(code, CocosNativeCallAndroid.cfc_popruby());
        // isNewUser must be stable across calls, whichever value it has.
        assertEquals(CocosNativeCallAndroid.isNewUser_popruby(), CocosNativeCallAndroid.isNewUser_popruby());
        assertEquals("", CocosNativeCallAndroid.idfa_popruby());
        String androidId = CocosNativeCallAndroid.aid_popruby();
        assertFalse(androidId.isEmpty());
        // ids answers valid JSON that contains the Android ID.
        assertTrue(new JSONObject(CocosNativeCallAndroid.ids_popruby()).toString().contains(androidId));
    }

    @Test
    public void checksFollowTheNetworkAndTheForeground() {
        launchReady();
        assertTrue(CocosNativeCallAndroid.isNetworkAvailable_popruby());
        // needReConnect is true only while the network is up and the activity is in the
        // foreground; each is turned off in turn below.
        assertTrue(CocosNativeCallAndroid.needReConnect_popruby());
        assertTrue(CocosNativeCallAndroid.isResume_popruby());
        controller.pause();
        assertFalse(CocosNativeCallAndroid.isResume_popruby());
        assertFalse(CocosNativeCallAndroid.needReConnect_popruby());
        // Resume first, so that the next false comes from the missing network alone.
        controller.resume();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(CocosNativeCallAndroid.isNetworkAvailable_popruby());
        assertFalse(CocosNativeCallAndroid.needReConnect_popruby());
        assertFalse(CocosNativeCallAndroid.isRoot_popruby());
        assertFalse(CocosNativeCallAndroid.isVPN_popruby());
        assertFalse(CocosNativeCallAndroid.isProxy_popruby());
    }

    @Test
    public void logsToastVibrateAndExit() {
        launchReady();
        CocosNativeCallAndroid.logV_popruby("verbose line");
        CocosNativeCallAndroid.logD_popruby("debug line");
        // a release build: Logger, initialised by App with isDebugBuild(), writes nothing
        assertFalse(ShadowLog.getLogs().stream().anyMatch(item -> "verbose line".equals(item.msg) || "debug line".equals(item.msg)));
        CocosNativeCallAndroid.toast_popruby("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        // The float duration arrives as 40 ms at the Vibrator.
        CocosNativeCallAndroid.vibrate_popruby(40f);
        assertEquals(40, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
        // exitApp asks for exit status 0, which exitStatusOf catches.
        assertEquals(0, exitStatusOf(CocosNativeCallAndroid::exitApp_popruby));
    }

    @Test
    public void screenSidesAndDpFollowTheDisplay() {
        // The "+" adds landscape and xhdpi to the current qualifiers, so the width is larger than
        // the height.
        RuntimeEnvironment.setQualifiers("+land-xhdpi");
        DisplayMetrics metrics = app.getResources().getDisplayMetrics();
        assertTrue(metrics.widthPixels > metrics.heightPixels);
        assertEquals(metrics.heightPixels, ScreenUtil.getScreenShortSide(app));
        assertEquals(metrics.widthPixels, ScreenUtil.getScreenLongSide(app));
        // Converting 100 dp to px and back must give 100 again. That holds whether both directions
        // use the density (2 at xhdpi, so 200 px) or xdpi (400/160 = 2.5, so 250 px), but fails if
        // they use different factors.
        metrics.xdpi = 400f;
        assertEquals(100, ScreenUtil.pxToDp(app, ScreenUtil.dpToPx(app, 100)));
    }

    @Test
    public void loadingIsShownOverTheGameAndHidden() {
        MainActivity activity = launchReady();
        CocosNativeCallAndroid.showLoading_popruby();
        // Showing attaches the loading view to the game's frame layout, and hiding detaches it.
        assertSame(activity.getFrameLayout(), AdLauncher.getInstance().loadingView.getParent());
        CocosNativeCallAndroid.hideLoading_popruby();
        assertNull(AdLauncher.getInstance().loadingView.getParent());
    }
}
