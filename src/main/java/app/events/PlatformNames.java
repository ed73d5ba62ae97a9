/*
 * Mutable global names; videoPlacement stays empty until code assigns it.
 */
package app.events;

import strings.StringDecoder;

public class PlatformNames {
    public static String videoPlacement = "";

    public static String platformName = StringDecoder.decode(new byte[]{}, "");
}
