/*
 * Shows the IronSource offerwall for the current activity. It initialises the SDK with the channel
 * id as user id and registers itself as the offerwall listener, so SDK callbacks close the loading
 * dialog inherited from OfferwallBase.
 */
package app.offerwall;

import android.app.Activity;

import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.zentafen.merge.hexagon.popruby.AppSettings;
import com.zentafen.merge.hexagon.popruby.ServerConfig;

import strings.StringDecoder;

public class IronSourceOfferwall extends OfferwallBase implements OfferwallListener {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public IronSourceOfferwall(Activity activity) {
        super(activity);

        IronSource.shouldTrackNetworkState(activity, true);

        // Client-side callbacks are turned off, so credits are not handled in this class, and
        // onOfferwallAdCredited below only closes the dialog.
        SupersonicConfig.getConfigObj().setClientSideCallbacks(false);

        IronSource.setUserId(AppSettings.channelId);

        // offerwall init
        IronSource.init(activity, ServerConfig.ironSourceAppKey, IronSource.AD_UNIT.OFFERWALL);
        IronSource.setOfferwallListener(this);
    }

    @Override
    public void show() {
        super.show();

        // The user id is set again before each show, so a channelId that changed after
        // construction is the one used.
        IronSource.setUserId(AppSettings.channelId);

        // When the offerwall is unavailable, nothing is shown and no loading dialog opens.
        if (IronSource.isOfferwallAvailable()) {
            showLoading();
            IronSource.showOfferwall();
        }
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    @Override
    public void onOfferwallAvailable(boolean isAvailable) {
        if (isAvailable) {
            hideLoading();
        }
    }

    @Override
    public void onOfferwallOpened() {
        hideLoading();
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError ironSourceError) {
        hideLoading();
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        hideLoading();

        return true;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) {
        hideLoading();
    }

    @Override
    public void onOfferwallClosed() {
        hideLoading();
    }
}
