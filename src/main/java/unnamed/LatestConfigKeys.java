/*
 * Supplies the preference keys for the latest configuration and its version.
 */
package unnamed;

public final class LatestConfigKeys implements ConfigKeys {

	@Override
	public final String getConfigKey() {
		return "PREF_KEY_CONFIG_LATEST";
	}

	@Override
	public final String getVersionKey() {
		return "PREF_KEY_CONFIG_LATEST_VERSION";
	}
}
