/*
 * Preference click handler that calls PaadalSettings.openMarket on the settings screen and returns
 * true, so the click counts as handled.
 */
package unnamed;

import android.preference.Preference;

import in.bellavik.tamil.devotionalsongs.PaadalSettings;

public final class SettingsActionClickListener implements Preference.OnPreferenceClickListener {
    final PaadalSettings settings;

    public SettingsActionClickListener(PaadalSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        PaadalSettings.openMarket(this.settings);
        return true;
    }
}
