/*
 * Reports a rooted device when the build tags contain test-keys or any listed su binary or
 * Superuser package exists; the first match returns true.
 */
package app.util;

import android.os.Build;

import java.io.File;

public class RootChecker {
    private static final String[] suPaths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public static boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : suPaths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
