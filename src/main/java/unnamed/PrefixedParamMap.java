/*
 * Returns a new map in which each stored key carries the prefix, e.g. prefix "p" turns key "a"
 * into "pa"; the values and the stored entries are unchanged.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PrefixedParamMap {
    Map<String, String> entries = new HashMap();

    public final Map<String, String> withPrefix(String prefix) {
        Map result = new HashMap();
        for (Map.Entry entry : entries.entrySet()) {
            result.put(prefix + ((String) entry.getKey()), entry.getValue());
        }

        return result;
    }
}
