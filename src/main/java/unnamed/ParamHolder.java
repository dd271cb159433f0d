package unnamed;

import java.util.Map;

/**
 * Holds a map of string parameters.
 */
public final class ParamHolder {

    /**
     * The key/value pairs.
     */
    public Map<String, String> params;
}
