// Stand-in for the ad SDK's listener type.
package com.appsflyer.independent.ad;

public interface AdListener {
    void onAdLoaded(String unitId);

    void onAdLoadFailed(String unitId);

    void onAdShow(String unitId);

    void onAdClicked(String unitId);

    void onAdRewarded(String unitId);

    void onAdClosed(String unitId);
}
