/*
 * Process-wide mutable flags and identifiers shared through static fields; MainActivity.onCreate
 * overwrites channelId from a stored preference.
 */
package com.zentafen.merge.hexagon.popruby;

public class AppSettings {
    public static boolean isInForeground = true;
    public static String channelId = "";
    public static boolean directorReady = false;
    public static boolean soundEnabled = true;
    public static boolean testMode = false;
    public static String userId = "";
    public static boolean networkAvailable = true;
}
