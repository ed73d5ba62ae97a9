/*
 * Reads the device's Google advertising ID through Play services. The call blocks and throws on
 * failure, so it must run off the main thread.
 */
package app.util;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class AdIdProvider {
    public static String getGoogleAdId(Context context) throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }
}
