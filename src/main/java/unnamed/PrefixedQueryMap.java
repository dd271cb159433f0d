/*
 * Builds a fresh map from the stored entries with the prefix prepended to every key, e.g. "q" plus
 * "id" gives "qid"; the values are kept as they are.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class PrefixedQueryMap {
    Map<String, String> entries = new HashMap();

    public final Map<String, String> withPrefix(String prefix) {
        Map result = new HashMap();
        for (Map.Entry entry : entries.entrySet()) {
            result.put(prefix + ((String) entry.getKey()), entry.getValue());
        }

        return result;
    }
}
