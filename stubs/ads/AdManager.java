// Stand-in for the ad mediation SDK's manager: it keeps its listeners, has ads once init2 ran, plays a blank ad
// to its end and shows a plain banner at the bottom of the container. No network, no real ads.
package ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appsflyer.independent.ad.AdListener;

public class AdManager {
    private static final AdManager instance = new AdManager();
    private AdListener videoAdListener;
    private AdListener interstitialAdListener;
    private AdListener bannerAdListener;
    private Activity activity;
    private ViewGroup container;
    private TextView bannerView;

    public static AdManager getInstance() {
        return instance;
    }

    public void setVideoAdListener2(AdListener listener) {
        videoAdListener = listener;
    }

    public void setInterstitialAdListener2(AdListener listener) {
        interstitialAdListener = listener;
    }

    public void setBannerAdListener2(AdListener listener) {
        bannerAdListener = listener;
    }

    public void init2(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public boolean hasRewardedVideo(String name) {
        return activity != null;
    }

    public void showRewardedVideo(String name) {
        if (hasRewardedVideo(name)) {
            videoAdListener.onAdShow(name);
            videoAdListener.onAdRewarded(name);
            videoAdListener.onAdClosed(name);
        }
    }

    public boolean hasInterstitialAd(String name) {
        return activity != null;
    }

    public void showInterstitialAd(String name) {
        if (hasInterstitialAd(name)) {
            interstitialAdListener.onAdShow(name);
            interstitialAdListener.onAdClosed(name);
        }
    }

    public void showBannerAd(int position) {
        if (activity == null || bannerView != null) {
            return;
        }
        bannerView = new TextView(activity);
        bannerView.setText("AD");
        bannerView.setGravity(Gravity.CENTER);
        bannerView.setTextColor(Color.BLACK);
        bannerView.setBackgroundColor(Color.rgb(255, 214, 0));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, Math.round(50 * activity.getResources().getDisplayMetrics().density));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(bannerView, params);
        bannerAdListener.onAdShow("banner");
    }

    public void hideBannerAd() {
        if (bannerView != null) {
            container.removeView(bannerView);
            bannerView = null;
            bannerAdListener.onAdClosed("banner");
        }
    }
}
