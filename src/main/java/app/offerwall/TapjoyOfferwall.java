/*
 * Connects to Tapjoy with the channel id as user id. On show it requests a placement, shows the
 * content as soon as the request succeeds, and covers the wait with OfferwallBase's loading
 * dialog. Request failure, content shown and dismissal each close the dialog. After dismissal a
 * currency listener is set and the balance is queried, though both callbacks do nothing.
 */
package app.offerwall;

import android.app.Activity;

import com.zentafen.merge.hexagon.popruby.AppSettings;
import com.zentafen.merge.hexagon.popruby.ServerConfig;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJEarnedCurrencyListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.Tapjoy;

import java.util.Hashtable;

import strings.StringDecoder;

public class TapjoyOfferwall extends OfferwallBase {
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    public TapjoyOfferwall(Activity activity) {
        super(activity);

        // Hashtable rejects null values, so a null AppSettings.channelId would throw
        // NullPointerException here.
        Hashtable<String, String> connectFlags = new Hashtable<>();
        connectFlags.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        connectFlags.put(StringDecoder.decode(new byte[]{}, ""), AppSettings.channelId);

        Tapjoy.setUserID(AppSettings.channelId);

        // The connection completes asynchronously and both outcomes are ignored; show checks
        // Tapjoy.isConnected instead.
        Tapjoy.connect(activity.getApplication(), ServerConfig.tapjoySdkKey, connectFlags, new TJConnectListener() {
            // Called if the call to the Tapjoy servers was successful.
            @Override
            public void onConnectSuccess() {
            }

            // Called if there was a problem which caused the call to
            // Tapjoy servers to fail.
            @Override
            public void onConnectFailure() {
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // Until the connection succeeds, show does nothing: no dialog opens and no request is
        // sent.
        if (Tapjoy.isConnected()) {
            Tapjoy.setUserID(AppSettings.channelId);

            showLoading();
            requestPlacement();
        }
    }

    private void requestPlacement() {
        // the TJPlacementListener receives callbacks
        // when the content is ready or fails to show
        Tapjoy.getPlacement(StringDecoder.decode(new byte[]{}, ""), new TJPlacementListener() {
            @Override
            public void onRequestSuccess(TJPlacement placement) {
                // Content is shown right after the request succeeds rather than waiting for
                // onContentReady, which is left empty.
                placement.showContent();
            }

            @Override
            public void onRequestFailure(TJPlacement placement, TJError error) {
                // On failure no content ever appears, so the dialog must be closed here or it
                // would stay up.
                hideLoading();
            }

            @Override
            public void onContentShow(TJPlacement placement) {
                hideLoading();
            }

            @Override
            public void onContentDismiss(TJPlacement placement) {
                hideLoading();

                // The earned-currency listener is set again on every dismissal.
                Tapjoy.setEarnedCurrencyListener(new TJEarnedCurrencyListener() {
                    @Override
                    public void onEarnedCurrency(String currencyName, int amount) {
                    }
                });
                // The balance query is sent after every dismissal, but its results are neither
                // stored nor passed on.
                Tapjoy.getCurrencyBalance(new TJGetCurrencyBalanceListener() {
                    @Override
                    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
                    }

                    @Override
                    public void onGetCurrencyBalanceResponseFailure(String error) {
                    }
                });
            }

            @Override
            public void onClick(TJPlacement placement) {
            }

            @Override
            public void onContentReady(TJPlacement placement) {
            }

            @Override
            public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
            }

            @Override
            public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
            }
        }).requestContent();
    }

    @Override
    String getName() {
        return StringDecoder.decode(new byte[]{}, "");
    }
}
