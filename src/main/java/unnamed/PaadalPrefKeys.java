/*
 * Supplies the fixed preference key names that SetupKeys asks for: the setup flag, the setup date
 * and the last-run value.
 */
package unnamed;

public final class PaadalPrefKeys implements SetupKeys
{
  @Override
  public String getSetupFlagKey()
  {
    return "PREF_KEY_INITED";
  }

  @Override
  public String getSetupDateKey() {
    return "PREF_KEY_SETUP_DATE";
  }

  @Override
  public String getLastRunKey() {
    return "PREF_KEY_VERSION";
  }
}
