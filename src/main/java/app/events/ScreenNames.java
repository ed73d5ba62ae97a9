/*
 * Screen names decoded once through StringDecoder when the class initializes. The SCREEN_
 * constants are final, while the SCREEN_NAME_ fields can be reassigned by any code at run time.
 */
package app.events;

import strings.StringDecoder;

public class ScreenNames {
    public static final String SCREEN_MAIN = StringDecoder.decode(new byte[]{}, "");
    public static final String SCREEN_GAME = StringDecoder.decode(new byte[]{}, "");
    public static final String SCREEN_SETTINGS = StringDecoder.decode(new byte[]{}, "");
    public static final String SCREEN_SHOP = StringDecoder.decode(new byte[]{}, "");
    public static final String SCREEN_RESULT = StringDecoder.decode(new byte[]{}, "");
    public static final String SCREEN_PAUSE = StringDecoder.decode(new byte[]{}, "");
    public static final String SCREEN_LOADING = StringDecoder.decode(new byte[]{}, "");
    /**
     * Being non-final, these can drift from the matching SCREEN_ constants above once reassigned.
     */
    public static String SCREEN_NAME_MAIN = StringDecoder.decode(new byte[]{}, "");
    public static String SCREEN_NAME_GAME = StringDecoder.decode(new byte[]{}, "");
    public static String SCREEN_NAME_SETTINGS = StringDecoder.decode(new byte[]{}, "");
    public static String SCREEN_NAME_SHOP = StringDecoder.decode(new byte[]{}, "");
    public static String SCREEN_NAME_RESULT = StringDecoder.decode(new byte[]{}, "");
}
