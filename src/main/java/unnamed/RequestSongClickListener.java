/*
 * Preference click handler that first tries the settings' page-opening helper and, only when that
 * returns false, sends an email with a fixed song-request subject; the click is always reported as
 * handled.
 */
package unnamed;

import android.preference.Preference;

import in.bellavik.tamil.devotionalsongs.PaadalSettings;

public final class RequestSongClickListener implements Preference.OnPreferenceClickListener {
    final PaadalSettings settings;

    public RequestSongClickListener(PaadalSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        if (!PaadalSettings.openFacebookPageFrom(this.settings)) {
            PaadalSettings.sendEmailFrom(this.settings, "Tamil Devotional - new song request");
        }
        return true;
    }
}
