/*
 * Receives the outcome of a remote config fetch: either the applied config or a failure.
 */
package unnamed;

public interface ConfigListener<T extends VersionedConfig> {
    void onConfigLoaded(final T config);

    void onConfigFailed();
}
