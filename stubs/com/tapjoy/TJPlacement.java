// Stand-in for a Tapjoy placement: its content is a plain offerwall that is shown and dismissed at once.
package com.tapjoy;

import android.util.Log;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        listener.onRequestSuccess(this);
        listener.onContentReady(this);
    }

    public void showContent() {
        Log.i(Tapjoy.TAG, "showContent " + name);
        listener.onContentShow(this);
        listener.onContentDismiss(this);
    }
}
