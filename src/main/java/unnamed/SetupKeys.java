/*
 * Supplies the preference key names for the setup flag, setup date and last run.
 */
package unnamed;

public interface SetupKeys {
    String getSetupFlagKey();

    String getSetupDateKey();

    String getLastRunKey();
}
