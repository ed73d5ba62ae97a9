/*
 * Static logger whose tag and debug switch are set by init. verbose and debug write only when the
 * switch is on, while error always writes. Before init, the tag is empty and debug is off.
 */
package app.util;

import android.util.Log;

public class Logger {
    private static String tag = "";
    private static boolean debug = false;

    public static void init(String logTag, boolean isDebug) {
        tag = logTag;
        debug = isDebug;
    }

    public static void verbose(String logTag, String message) {
        if (debug) {
            Log.v(logTag, message);
        }
    }

    public static void verbose(String message) {
        verbose(tag, message);
    }

    public static void debug(String logTag, String message) {
        if (debug) {
            Log.d(logTag, message);
        }
    }

    public static void error(String message) {
        Log.e(tag, message);
    }
}
