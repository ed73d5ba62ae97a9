// Stand-in for the Play install-referrer client: there is no Play Store here. It answers the referrer that the run
// hands it in the system property "installReferrer", else SERVICE_UNAVAILABLE.
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    public static final String REFERRER_PROPERTY = "installReferrer";

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    private String referrer;
    private long connectedAtSeconds;

    public void startConnection(InstallReferrerStateListener listener) {
        referrer = System.getProperty(REFERRER_PROPERTY);
        connectedAtSeconds = System.currentTimeMillis() / 1000;
        listener.onInstallReferrerSetupFinished(referrer == null
                ? InstallReferrerResponse.SERVICE_UNAVAILABLE : InstallReferrerResponse.OK);
    }

    public ReferrerDetails getInstallReferrer() {
        return new ReferrerDetails(referrer, connectedAtSeconds);
    }

    public void endConnection() {
    }
}
