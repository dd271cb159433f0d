/*
 * Keeps preference summaries in step with new values before they are saved: the sync list shows a
 * derived summary, ringtones show their title, the notification checkboxes and the time preference
 * rebuild a combined notification summary, and any other preference shows the raw value. It always
 * returns true, so every change is accepted.
 */
package unnamed;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.RingtonePreference;
import android.text.TextUtils;

import in.bellavik.lib.apputils.AppTimePreference;
import in.bellavik.tamil.devotionalsongs.PaadalSettings;
import in.bellavik.tamil.devotionalsongs.R;

public final class PreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    final PaadalSettings settings;

    public PreferenceChangeListener(PaadalSettings settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Every branch works from this string form; for a checkbox it is "true" or "false".
        String stringValue = newValue.toString();

        if (preference instanceof ListPreference) {
            String key = preference.getContext().getResources().getString(R.string.app_sync_key);
            // Only the sync list gets a new summary; other list preferences keep theirs unchanged.
            if (preference.getKey().equalsIgnoreCase(key)) {
                ListPreference listPreference = (ListPreference) preference;
                // findIndexOfValue gives -1 for an unknown value, so the bounds check below passes
                // a null entry label to syncSummary instead of failing.
                int index = listPreference.findIndexOfValue(stringValue);

                preference.setSummary(
                        PaadalSettings.syncSummary(stringValue,
                                ((index >= 0) && (index < ((ListPreference) preference).getEntries().length))
                                        ? ((ListPreference) preference).getEntries()[index]
                                        : null));
            }
        } else if (preference instanceof RingtonePreference) {
            // An empty value (silent) leaves the summary untouched; a URI that resolves to no
            // ringtone clears it.
            if (!TextUtils.isEmpty(stringValue)) {
                Ringtone ringtone = RingtoneManager.getRingtone(preference.getContext(), Uri.parse(stringValue));
                if (ringtone == null) {
                    preference.setSummary(null);
                } else {
                    preference.setSummary(ringtone.getTitle(preference.getContext()));
                }
            }
        } else if (preference instanceof CheckBoxPreference) {
            CheckBoxPreference festCheckBoxPreference = (CheckBoxPreference) settings.findPreference(PaadalSettings.getFestNotifKey(settings));
            CheckBoxPreference asupCheckBoxPreference = (CheckBoxPreference) settings.findPreference(PaadalSettings.getAsupNotifKey(settings));
            CheckBoxPreference dailyCheckBoxPreference = (CheckBoxPreference) settings.findPreference(PaadalSettings.getDailyNotifKey(settings));

            AppLog.logDebug("PaadalSettings", "Pref " + preference.getKey() + " newValue: " + newValue);
            // The new value is not stored yet when this runs, so the changed box is represented by
            // isChecked, while the other two boxes use their current state.
            boolean isChecked = (Boolean) newValue;
            try {
                // The three key checks are independent, and a key matching none of them causes no
                // update; this branch always passes 0 as the time.
                if (preference.getKey().equals(settings.getResources().getString(R.string.app_notific_fest_key))) {
                    PaadalSettings.updateNotifSummary(settings, 0L, isChecked, asupCheckBoxPreference.isChecked(), dailyCheckBoxPreference.isChecked());
                }

                if (preference.getKey().equals(settings.getResources().getString(R.string.app_notific_asup_key))) {
                    PaadalSettings.updateNotifSummary(settings, 0, festCheckBoxPreference.isChecked(), isChecked, dailyCheckBoxPreference.isChecked());
                }

                if (preference.getKey().equals(settings.getResources().getString(R.string.app_notific_dly_key))) {
                    PaadalSettings.updateNotifSummary(settings, 0, festCheckBoxPreference.isChecked(), asupCheckBoxPreference.isChecked(), isChecked);
                }
            } catch (Throwable e) {
                // Any failure here, such as a checkbox that isn't found, is only logged, so the
                // change is still accepted.
                AppLog.logError("PaadalSettings", "Pref change err: " + e);
            } finally {
                AppLog.logDebug("PaadalSettings", "Pref change done");
            }
        } else if (preference instanceof AppTimePreference) {
            final CheckBoxPreference festCheckBoxPreference = (CheckBoxPreference) settings.findPreference(PaadalSettings.getFestNotifKey(settings));
            final CheckBoxPreference asupCheckBoxPreference = (CheckBoxPreference) settings.findPreference(PaadalSettings.getAsupNotifKey(settings));
            final CheckBoxPreference dailyCheckBoxPreference = (CheckBoxPreference) settings.findPreference(PaadalSettings.getDailyNotifKey(settings));

            // Stays 0 when the value isn't a number; for example, "abc" logs an error and yields
            // 0.
            long time = 0;
            try {
                time = Long.parseLong(stringValue);
            } catch (Throwable e) {
                AppLog.logError("PaadalSettings", "App notif setting unexpected time: " + stringValue);
            }

            // This branch combines the parsed time with the stored states of all three checkboxes.
            PaadalSettings.updateNotifSummary(settings, time, festCheckBoxPreference.isChecked(), asupCheckBoxPreference.isChecked(), dailyCheckBoxPreference.isChecked());
        } else {
            // Fallback for any other preference type: the raw string becomes the summary.
            preference.setSummary(stringValue);
        }
        return true;
    }
}
