// Stand-in for the IronSource SDK's offerwall settings.
package com.ironsource.adapters.supersonicads;

public class SupersonicConfig {
    private static final SupersonicConfig configObj = new SupersonicConfig();
    private boolean clientSideCallbacks;

    public static SupersonicConfig getConfigObj() {
        return configObj;
    }

    /**
     * Only stores the flag, and nothing here reads it; in the IronSource SDK, true makes offerwall
     * credits reach the app through onOfferwallAdCredited.
     */
    public void setClientSideCallbacks(boolean clientSideCallbacks) {
        this.clientSideCallbacks = clientSideCallbacks;
    }
}
