package app.flags;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Holds a set of keys and answers checks on keys and parameters.
 */
public class FeatureFlags {

    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private static final int VALUE_TWO = 2;
    private static final int VALUE_ONE = 1;

    private final Set<String> allowedKeys = new HashSet<>();

    /**
     *
     * @param key Key to strip hyphens from
     * @return String without hyphens
     */
    public static String stripHyphens(String key) {
        return key.replace("-", "");
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    private FeatureFlags() {
    }

    /**
     * Checks if specified key is in the set of allowed keys
     *
     * @param key key to check
     * @return true if key is allowed, false otherwise
     */
    public boolean isAllowed(final String key) {
        return allowedKeys.contains(key);
    }

    /**
     *
     * @return always false
     */
    public boolean isOptedOut() {
        return false;
    }

    /**
     * @param key Key associated with the parameters
     * @param params Map key value pairs
     * @return always true
     */
    public boolean allowsParams(final String key, final Map<String, Object> params) {
        return true;
    }

    /**
     * @param key A key
     * @param param Parameter key
     * @return always true
     */
    public boolean allowsPair(final String key, final String param) {
        return true;
    }

    /**
     * @param key A key
     * @param param Parameter value
     * @return always true
     */
    public boolean allowsValue(final String key, final String param) {
        return true;
    }

    public boolean allowsCount(String key, int count) {
       return true;
   }
}
