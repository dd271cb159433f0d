/*
 * Click listener for a nested preference screen that tints the screen's dialog window with the
 * preferences background color; it expects that dialog to exist already.
 */
package unnamed;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import in.bellavik.tamil.devotionalsongs.PaadalSettings;
import in.bellavik.tamil.devotionalsongs.R;

public final class BackgroundDialogClickListener implements Preference.OnPreferenceClickListener {
    final PaadalSettings settings;

    public BackgroundDialogClickListener(PaadalSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        ((PreferenceScreen) preference).getDialog().getWindow().setBackgroundDrawableResource(R.color.prefs_screen_background);
        // False leaves the click unconsumed, so the framework's normal handling continues.
        return false;
    }
}
