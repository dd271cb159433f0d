/*
 * Preference click handler that passes the settings screen to PaadalSettings.openMarket and
 * returns true, marking the click as handled.
 */
package unnamed;

import android.preference.Preference;

import in.bellavik.tamil.devotionalsongs.PaadalSettings;

public final class SettingsOptionClickListener implements Preference.OnPreferenceClickListener {
    final PaadalSettings settings;

    public SettingsOptionClickListener(PaadalSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        PaadalSettings.openMarket(settings);
        return true;
    }
}
