/*
 * Network and Play Store helpers: one reports whether any network is connected, the others build a
 * market-scheme intent for a package and return it only when some activity can handle it.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class AppUtils {
    public static boolean hasConnectedNetwork(Context context) {
        // A null context answers "no network" rather than throwing.
        if (context == null) {
            return false;
        }
        // getActiveNetworkInfo is null when no network is active, which the next line treats as
        // disconnected.
        NetworkInfo networkInfo = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * @return the store's page of the package, or null when nothing can show it
     */
    public static Intent getMarketIntent(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }

    /**
     * A null from getMarketIntent passes through unchanged, so callers must still check for null.
     */
    public static Intent getChannelMarketIntent(Context context, String packageName, boolean newTask) {
        Intent intent = getMarketIntent(context, packageName);
        if (intent != null && newTask) {
            // NEW_TASK is needed to start the store page from a context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
