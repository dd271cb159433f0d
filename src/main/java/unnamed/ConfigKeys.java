/*
 * Supplies the preference key names for the stored config JSON and its version.
 */
package unnamed;

public interface ConfigKeys {
    String getConfigKey();

    String getVersionKey();
}
