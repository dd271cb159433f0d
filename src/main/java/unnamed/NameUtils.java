package unnamed;

public final class NameUtils {

    /**
     * Constructs name for index-based parameter.
     *
     * @param baseName base parameter name.
     * @param index    parameter index.
     * @return parameter name, or an empty string if the index is not positive.
     */
    static String indexedName(String baseName, int index) {
        // Index 0 and negative indexes are logged and give an empty name. For example, ("cd", 3)
        // gives "cd3".
        if (index <= 0) {
            AppLog.logDebug("NameUtils", "index out of range for " + baseName + " (" + index + ")");
            return "";
        }
        return baseName + index;
    }
}
