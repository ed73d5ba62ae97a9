package strings;

/**
 * Serves the hidden strings of the code. It decodes nothing: each call answers a stable placeholder that names
 * the line that called it (source file and line, such as "MainActivity.java#35"; no ':', so that it never reads as
 * a URI scheme).
 */
public class StringDecoder {
    public static String decode(byte[] data, String key) {
        StackTraceElement caller = new Throwable().getStackTrace()[1];
        return caller.getFileName() + "#" + caller.getLineNumber();
    }
}
