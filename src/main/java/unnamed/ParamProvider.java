package unnamed;

/**
 * Provides parameter values by key.
 */
interface ParamProvider {

    /**
     * Return parameter value for given key. Return null if not available.
     *
     * @param key parameter key.
     * @return corresponding parameter value. Can be null if not available.
     */
    public String getParam(String key);

}
