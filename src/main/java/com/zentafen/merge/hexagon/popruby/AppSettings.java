package com.zentafen.merge.hexagon.popruby;

public class AppSettings {
    public static boolean adsEnabled = true;
    public static String channelId = "";
    public static boolean debugMode = false;
    public static boolean soundEnabled = true;
    public static boolean testMode = false;
    public static String userId = "";
    public static boolean vibrationEnabled = true;
}
