/*
 * Preference click handler that starts an email from the settings screen with a fixed greeting
 * subject and returns true, marking the click as handled.
 */
package unnamed;

import android.preference.Preference;

import in.bellavik.tamil.devotionalsongs.PaadalSettings;

public final class ShareAppClickListener implements Preference.OnPreferenceClickListener {
    final PaadalSettings settings;

    public ShareAppClickListener(PaadalSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        PaadalSettings.sendEmailFrom(this.settings, "Hi Tamil Devotional!");
        return true;
    }
}
