/*
 * Click listener that must be attached to a PreferenceScreen: it sets that screen's existing
 * dialog window background to the preferences color resource.
 */
package unnamed;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import in.bellavik.tamil.devotionalsongs.PaadalSettings;
import in.bellavik.tamil.devotionalsongs.R;

public final class WindowBackgroundClickListener implements Preference.OnPreferenceClickListener {
    final PaadalSettings settings;

    public WindowBackgroundClickListener(PaadalSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ((PreferenceScreen) preference).getDialog().getWindow().setBackgroundDrawableResource(R.color.prefs_screen_background);
        // Returning false keeps the click unconsumed, so the framework's usual handling still
        // runs.
        return false;
    }
}
