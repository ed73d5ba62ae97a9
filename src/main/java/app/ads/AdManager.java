package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.zentafen.merge.hexagon.popruby.ServerConfig;

import app.offerwall.IronSourceOfferwall;
import app.offerwall.TapjoyOfferwall;
import strings.StringDecoder;

public class AdManager {

    private Activity activity;
    private IronSourceOfferwall interstitialAd;
    private TapjoyOfferwall bannerAd;


    /**
     * 构造函数
     */
    public AdManager(Activity activity) {
        this.activity = activity;

        if (!TextUtils.isEmpty(ServerConfig.pushSenderId)){
            this.interstitialAd = new IronSourceOfferwall(this.activity);
        }
        if (!TextUtils.isEmpty(ServerConfig.gameServerUrl)){
            this.bannerAd = new TapjoyOfferwall(this.activity);
        }

    }

    /**
     * 处理传入的事件
     */
    public void handleEvent(String eventName) {
        if (eventName.equals(StringDecoder.decode(new byte[]{}, ""))) {
            this.showInterstitial();
        } else if (eventName.equals(StringDecoder.decode(new byte[]{}, ""))) {
            this.showBanner();
        }
    }

    public void showInterstitial() {
        if (this.interstitialAd != null) {
            this.interstitialAd.show();
        }
    }

    public void showBanner() {
        if (this.bannerAd != null) {
            this.bannerAd.show();
        }
    }
}
