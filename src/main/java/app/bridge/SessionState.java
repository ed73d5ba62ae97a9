/*
 * Holds process-wide static state for the bridge: decoded key strings, one shared Gson instance,
 * the launcher class and the current Activity.
 */
package app.bridge;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import strings.StringDecoder;

public class SessionState {

    public static final String facebookUidKey = StringDecoder.decode(new byte[]{}, "");
    public static final String adwordsReferrerKey = StringDecoder.decode(new byte[]{}, "");
    public static final String launcherTypeKey = StringDecoder.decode(new byte[]{}, "");
    public static final String firstInstallKey = StringDecoder.decode(new byte[]{}, "");
    public static final String idfaKey = StringDecoder.decode(new byte[]{}, "");
    public static final String defaultValue = StringDecoder.decode(new byte[]{}, "");

    /**
     * Null until setLauncherClass runs, so readers must handle null.
     */
    public static Class launcherClass = null;

    public static Gson GSON = new GsonBuilder().create();

    /**
     * Set by init; it keeps a static reference to that Activity until replaced.
     */
    public static Activity currentActivity = null;

    public static void init(Activity activity) {
        currentActivity = activity;
    }

    public static void setLauncherClass(Class c) {
        launcherClass = c;
    }
}
