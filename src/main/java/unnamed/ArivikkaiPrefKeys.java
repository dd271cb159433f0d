/*
 * Supplies the fixed key names that ConfigKeys asks for, one for the reminder config and one for
 * its version.
 */
package unnamed;

public final class ArivikkaiPrefKeys implements ConfigKeys
{
  @Override
  public String getConfigKey() {
    return "PREF_KEY_ARIVIKKAI_CONFIG_LATEST";
  }

  @Override
  public String getVersionKey() {
    return "PREF_KEY_ARIVIKKAI_CONFIG_LATEST_VERSION";
  }
}
