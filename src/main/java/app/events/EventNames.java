/*
 * Holds analytics keys and event names, each decoded through StringDecoder once, when the class
 * first initializes. The KEY_APP_ group is final. All other fields are public and non-final, so
 * any code can reassign them, and events sent after that use the new value.
 */
package app.events;

import strings.StringDecoder;

public class EventNames {
    /**
     * App metadata keys; as final constants they keep their decoded values for the life of the
     * process.
     */
    public static final String KEY_APP_ID = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_APP_NAME = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_APP_VERSION = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_APP_STORE = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_APP_CHANNEL = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_APP_LANGUAGE = StringDecoder.decode(new byte[]{}, "");
    public static final String KEY_APP_REGION = StringDecoder.decode(new byte[]{}, "");

    /**
     * SDK-related keys, mutable like all the groups below.
     */
    public static String KEY_SDK_INIT = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_SDK_VERSION = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_SDK_LOG = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_SDK_DEBUG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Ad-format and ad-load keys.
     */
    public static String KEY_AD_UNIT = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_AD_BANNER = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_AD_INTERSTITIAL = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_AD_REWARD = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_AD_NATIVE = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_AD_LOAD = StringDecoder.decode(new byte[]{}, "");

    /**
     * AdLauncher sends the two loading-start names from initAnalytics and the two resume names
     * from onResume; the first-launch variants are sent only when AppBridge.isFirstLaunch returns
     * true.
     */
    public static String EVENT_LOADING_START = StringDecoder.decode(new byte[]{}, "");
    public static String EVENT_LOADING_START_FIRST_LAUNCH = StringDecoder.decode(new byte[]{}, "");
    public static String EVENT_RESUME = StringDecoder.decode(new byte[]{}, "");
    public static String EVENT_RESUME_FIRST_LAUNCH = StringDecoder.decode(new byte[]{}, "");
    /**
     * Ad lifecycle keys for close, show, click, failure, request and reward grant.
     */
    public static String KEY_AD_CLOSE = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_AD_SHOW = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_AD_CLICK = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_AD_FAIL = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_AD_REQUEST = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_AD_REWARD_GRANT = StringDecoder.decode(new byte[]{}, "");

    /**
     * User-profile and level-progress keys.
     */
    public static String KEY_USER_ID = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_USER_LEVEL = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_USER_SCORE = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_USER_COINS = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_LEVEL_START = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_LEVEL_END = StringDecoder.decode(new byte[]{}, "");
    public static String KEY_LEVEL_FAIL = StringDecoder.decode(new byte[]{}, "");
}
