/*
 * Exposes the integer version that AppConfigEngine compares with the stored one.
 */
package unnamed;

public interface VersionedConfig {
    abstract int getVersion();
}
