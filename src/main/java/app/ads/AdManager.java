/*
 * Creates offerwall wrappers for the providers that have a key in ServerConfig, and opens one of
 * them by name. The keys are checked once, in the constructor; a provider with no key then gets no
 * wrapper, and its show method does nothing even if the key is set later. openOfferWall compares
 * the name with two decoded names and ignores any other value.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.zentafen.merge.hexagon.popruby.ServerConfig;

import app.offerwall.IronSourceOfferwall;
import app.offerwall.TapjoyOfferwall;
import strings.StringDecoder;

public class AdManager {

    private Activity activity;
    private IronSourceOfferwall ironSourceOfferwall;
    private TapjoyOfferwall tapjoyOfferwall;


    /**
     * 构造函数
     */
    public AdManager(Activity activity) {
        this.activity = activity;

        // TextUtils.isEmpty treats both null and an empty string as no key.
        if (!TextUtils.isEmpty(ServerConfig.ironSourceAppKey)){
            this.ironSourceOfferwall = new IronSourceOfferwall(this.activity);
        }
        if (!TextUtils.isEmpty(ServerConfig.tapjoySdkKey)){
            this.tapjoyOfferwall = new TapjoyOfferwall(this.activity);
        }

    }

    /**
     * 打开传入的积分墙
     */
    public void openOfferWall(String offerWall) {
        // offerWall must not be null, since equals is called on it; the first branch that matches
        // wins.
        if (offerWall.equals(StringDecoder.decode(new byte[]{}, ""))) {
            this.showIronSourceOfferwall();
        } else if (offerWall.equals(StringDecoder.decode(new byte[]{}, ""))) {
            this.showTapjoyOfferwall();
        }
    }

    public void showIronSourceOfferwall() {
        if (this.ironSourceOfferwall != null) {
            this.ironSourceOfferwall.show();
        }
    }

    public void showTapjoyOfferwall() {
        if (this.tapjoyOfferwall != null) {
            this.tapjoyOfferwall.show();
        }
    }
}
