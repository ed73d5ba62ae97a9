package strings;

/**
 * Serves the hidden strings of the code. It decodes nothing: each call answers a stable placeholder that names
 * the place that called it (source file, line and the caller's bytecode index, such as "MainActivity.java#35.12";
 * no ':', so that it never reads as a URI scheme), so that two calls on one line stay apart.
 */
public class StringDecoder {
    public static String decode(byte[] data, String key) {
        StackWalker.StackFrame caller = StackWalker.getInstance().walk(frames -> frames.skip(1).findFirst()).get();
        return caller.getFileName() + "#" + caller.getLineNumber() + "." + caller.getByteCodeIndex();
    }
}
