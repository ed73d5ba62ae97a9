/*
 * Tests the ad calls through CocosNativeCallAndroid's static entry points after launchReady. Each
 * result is checked by counting and reading the scripts logged under the engine bridge's tag, the
 * offerwall SDK logs, or the latest dialog. Two tests reset the static AdLauncher.adManager and
 * ServerConfig keys so that sendUID rebuilds the offerwalls. The keys are restored in finally
 * because later tests rely on them being empty.
 */
package com.zentafen.merge.hexagon.popruby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.appsflyer.independent.ad.AdListener;
import com.ironsource.mediationsdk.IronSource;
import com.tapjoy.Tapjoy;
import com.zentafen.merge.hexagon.popruby.protocol.CocosNativeCallAndroid;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import app.ads.AdLauncher;

/** Banner, interstitial, rewarded video, sendUID and the offerwalls. */
public class AdsTest extends AppTestSupport {
    @Test
    public void bannerIsShownAtTheBottomAndHidden() {
        RelativeLayout frame = launchReady().getFrameLayout();
        // The child count before showing is the index at which the banner gets appended, and
        // hiding must bring the count back to it.
        int views = frame.getChildCount();
        CocosNativeCallAndroid.showBottomBannerAd_popruby();
        View banner = frame.getChildAt(views);
        // RelativeLayout.TRUE is the value a set rule holds, so this checks that the banner is
        // pinned to the bottom edge.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        CocosNativeCallAndroid.hideBottomBannerAd_popruby();
        assertEquals(views, frame.getChildCount());
    }

    @Test
    public void interstitialIsPreloadedShownAndToldOnClose() {
        launchReady();
        CocosNativeCallAndroid.preLoadInterstitialAd_popruby("level_end");
        assertTrue(CocosNativeCallAndroid.isPreLoadInterstitialAdSuccess_popruby("level_end"));
        CocosNativeCallAndroid.showInterstitialAd_popruby("level_end");
        // After the whole sequence, only one script reaches the game: the close notice.
        assertEquals(1, logs(BRIDGE).size());
    }

    @Test
    public void rewardedVideoTellsOpenRewardedAndClose() {
        launchReady();
        CocosNativeCallAndroid.preLoadVideoAd_popruby("coins");
        assertTrue(CocosNativeCallAndroid.isPreLoadVideoAdSuccess_popruby("coins"));
        CocosNativeCallAndroid.showVideoAd_popruby("coins");
        List<String> scripts = logs(BRIDGE);
        // Three scripts arrive in order: open, rewarded and close. The rewarded script carries the
        // placement "coins", and the close script carries true for the reward.
        assertEquals(3, scripts.size());
        assertTrue(scripts.get(1).contains("coins"));
        assertTrue(scripts.get(2).contains("true"));
    }

    @Test
    public void videoClosedBeforeItsRewardTellsOnlyOpenAndClose() throws Exception {
        launchReady();
        // Reads the private videoAdListener by reflection so the test can fire show and close
        // without a reward; renaming that field breaks this test.
        Field field = ads.AdManager.class.getDeclaredField("videoAdListener");
        field.setAccessible(true);
        AdListener listener = (AdListener) field.get(ads.AdManager.getInstance());
        listener.onAdShow("coins");
        listener.onAdClosed("coins");
        List<String> scripts = logs(BRIDGE);
        // With no reward event, only open and close are sent, and the close script carries false.
        assertEquals(2, scripts.size());
        assertTrue(scripts.get(1).contains("false"));
    }

    @Test
    public void sendUidCreatesTheOfferwallsThatOpenOfferWallShowsBehindALoadingDialog() throws Exception {
        launchReady();
        // Clearing adManager makes sendUID build a new one, which the assertNotNull below then
        // sees.
        AdLauncher.getInstance().adManager = null;
        // Non-empty keys let both offerwalls be created; without them, as offerwallsNeedTheirKeys
        // shows, neither can show.
        ServerConfig.ironSourceAppKey = "ironsource-key";
        ServerConfig.tapjoySdkKey = "tapjoy-key";
        try {
            CocosNativeCallAndroid.sendUID_popruby("user-7");
            // sendUID keeps the uid as channelId and also persists it in the app's preferences.
            assertEquals("user-7", AppSettings.channelId);
            assertTrue(prefs().getAll().containsValue("user-7"));
            assertNotNull(AdLauncher.getInstance().adManager);

            // the placeholders of the two hidden offerwall names in app.ads.AdManager.openOfferWall
            CocosNativeCallAndroid.openOfferWall_popruby("AdManager.java#38.6");
            // IronSource shows its offerwall, and the loading dialog it shows behind has already
            // been dismissed by the time the call returns.
            assertTrue(logged(IronSource.TAG, "showOfferwall"));
            Dialog loading = ShadowDialog.getLatestDialog();
            assertNotNull(loading);
            assertFalse(loading.isShowing());
            // The second name opens Tapjoy content instead.
            CocosNativeCallAndroid.openOfferWall_popruby("AdManager.java#40.28");
            assertTrue(logged(Tapjoy.TAG, "showContent"));
        } finally {
            ServerConfig.ironSourceAppKey = "";
            ServerConfig.tapjoySdkKey = "";
        }
    }

    @Test
    public void offerwallsNeedTheirKeys() {
        launchReady();
        AdLauncher.getInstance().adManager = null;
        CocosNativeCallAndroid.sendUID_popruby("user-8");
        CocosNativeCallAndroid.openOfferWall_popruby("AdManager.java#38.6");
        CocosNativeCallAndroid.openOfferWall_popruby("AdManager.java#40.28");
        assertFalse(logged(IronSource.TAG, "showOfferwall"));
        assertFalse(logged(Tapjoy.TAG, "showContent"));
        assertNull(ShadowDialog.getLatestDialog());
    }
}
