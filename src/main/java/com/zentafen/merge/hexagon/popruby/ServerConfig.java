/*
 * Static keys, tokens and URL fields read by other code. Most are decoded once at class load,
 * final fields cannot change, and adUnitId and appId are fixed at null. The non-final keys can be
 * reassigned at runtime.
 */
package com.zentafen.merge.hexagon.popruby;

import strings.StringDecoder;

public class ServerConfig {
    public static final String adUnitId = null;
    public static final String apiKey = StringDecoder.decode(new byte[]{}, "");
    public static final String appId = null;
    public static String tapjoySdkKey = "";
    public static String accessToken = StringDecoder.decode(new byte[]{}, "");
    public static String ironSourceAppKey = "";

    public static String umengAppKey = StringDecoder.decode(new byte[]{}, "");
    public static final String salt = StringDecoder.decode(new byte[]{}, "");
    public static final String secretKey = StringDecoder.decode(new byte[]{}, "");
    public static final String serverUrl = StringDecoder.decode(new byte[]{}, "");
    public static final String trackingUrl = StringDecoder.decode(new byte[]{}, "");
}
