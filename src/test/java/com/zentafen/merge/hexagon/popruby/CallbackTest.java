/*
 * Checks that every AdCallback method reaches the game only after the director is ready. All
 * callbacks are called once before directorInitSuccess and once after, and the logged scripts are
 * counted and read by position.
 */
package com.zentafen.merge.hexagon.popruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentafen.merge.hexagon.popruby.protocol.CocosNativeCallAndroid;

import org.junit.Test;

import java.util.List;

import app.ads.AdLauncher;
import app.bridge2.AdCallback;
import app.util.ShareHelper;

/** Every AndroidCallCocosImpl callback, held back until the director is ready. */
public class CallbackTest extends AppTestSupport {
    @Test
    public void callbacksWaitForTheDirectorThenEachEvaluatesAScript() {
        // launch without the ready call, so directorReady is still false from @Before.
        launch();
        AdCallback callback = AdLauncher.adCallback;
        // A pending path gives afterShare something to send; it shows up in the tenth script, at
        // index 9.
        ShareHelper.pendingPath = "/shot.png";
        callAll(callback);
        assertEquals(0, logs(BRIDGE).size());

        CocosNativeCallAndroid.directorInitSuccess_popruby();
        idle();
        callAll(callback);
        List<String> scripts = logs(BRIDGE);
        // Sixteen scripts, one per call in the second round, shows that the first round's calls
        // left no script behind.
        assertEquals(16, scripts.size());
        // Indexes follow the call order in callAll: 0 is onLoginBindToken and 14 is onPackageAdd.
        assertTrue(scripts.get(0).contains("token-1"));
        assertTrue(scripts.get(9).contains("/shot.png"));
        assertTrue(scripts.get(14).contains("com.other.game"));
    }

    /**
     * Calls every method except canCallCocosMethod, in declaration order. A new callback must be
     * added here and the expected count of 16 raised.
     */
    private static void callAll(AdCallback callback) {
        callback.onLoginBindToken("token-1");
        callback.updatePersonInfo("info");
        callback.onAccountKitMobile("mobile");
        callback.onVideoAdOpen("sdk", "pid");
        callback.onVideoAdRewarded("sdk", "pid");
        callback.onVideoAdClose("sdk", "pid", true);
        callback.onVideoAdLoadFail("sdk", "pid");
        callback.onResume();
        callback.onPause();
        callback.afterShare();
        callback.networkStatusChanged(true);
        callback.onReceiveAdwords();
        callback.adEvent("event");
        callback.onBackPressed();
        callback.onPackageAdd("com.other.game");
        callback.onInterstitialAdClose();
    }
}
