/*
 * Holds string keys as public static fields, each set once when the class is initialized by
 * calling strings.StringDecoder.decode with a byte array and a second string argument. FIXED_KEY
 * is final, but the other fields are mutable, so any code can reassign them and every later reader
 * sees the new value. A failure inside decode shows up when the class is first used, as an
 * ExceptionInInitializerError.
 */
package app.keys;

public class StringKeys {

    public static final String FIXED_KEY = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey1 = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey2 = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey3 = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey4 = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey5 = strings.StringDecoder.decode(new byte[]{},"");
    public static String stringKey6 = strings.StringDecoder.decode(new byte[]{},"");
    public static String stringKey7 = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey8 = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey9 = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey10 = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey11 = strings.StringDecoder.decode(new byte[]{},"");
    public static String stringKey12 = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey13 = strings.StringDecoder.decode(new byte[]{}, "");
    public static String stringKey14 = strings.StringDecoder.decode(new byte[]{},"");
    public static String destroyEventKey = strings.StringDecoder.decode(new byte[]{}, "");
    public static String deviceInfoEventKey = strings.StringDecoder.decode(new byte[]{}, "");

}
