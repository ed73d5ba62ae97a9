package app.events;

import strings.StringDecoder;

public class PlatformNames {
    public static String platformTag = "";

    public static String platformName = StringDecoder.decode(new byte[]{}, "");
}
