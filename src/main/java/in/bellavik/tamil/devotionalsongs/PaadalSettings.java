/*
 * Builds the settings screen by stacking preference XML resources under categories added in code,
 * then fills in summaries, icons and click handlers for each entry. onCreate only reads preference
 * keys from resources and the latest remote version from the launching intent. onPostCreate relies
 * on those keys to find each preference, so it must run after onCreate. Change events for the
 * suggestion checkboxes, the time entry and the sync entry all go to one shared listener. Static
 * helpers let code holding this instance read the keys, open the market page or an email chooser,
 * and refresh the suggestion summary.
 */
package in.bellavik.tamil.devotionalsongs;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import in.bellavik.lib.apputils.AppTimePreference;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.AppLog;
import unnamed.PaadalConstants;
import unnamed.BackgroundDialogClickListener;
import unnamed.SettingsActionClickListener;
import unnamed.RequestSongClickListener;
import unnamed.WindowBackgroundClickListener;
import unnamed.SettingsOptionClickListener;
import unnamed.ShareAppClickListener;
import unnamed.HomeUpClickListener;
import unnamed.PreferenceChangeListener;

/**
 * Activity showing app settings loaded from xml preference configs.
 */
public class PaadalSettings extends PreferenceActivity {

	// keys
	private String storageKey;
	/**
	 * Each key is null until onCreate loads it from string resources, so the static key getters
	 * below return null if called earlier.
	 */
	private String syncKey;
	private String notifScreenKey;
	private String festNotifKey;
	private String asupNotifKey;
	private String dailyNotifKey;
	private String notifTimeKey;
	private String facebookKey;
	private String ratingKey;
	private String shareKey;
	private String copyrightKey;
	private String legalScreenKey;
	private String contactKey;
	private String versionKey;
	private String updateKey;

	/**
	 * "NA" means no remote version is known. onCreate replaces it with the intent extra, which may
	 * be null, and getAppUpdateMessage treats both null and "NA" as up to date.
	 */
	private String appLatestVersion = "NA";

	/**
	 * Listener bound to the notification preferences.
	 */
	private Preference.OnPreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(
			this);

	/**
	 * Builds a new listener for each nested screen. It is used only from Honeycomb on, where it
	 * replaces the listener set first.
	 */
	private Preference.OnPreferenceClickListener screenClickListener(
			final PreferenceScreen scr) {
		return new HomeUpClickListener(this, scr);
	}

	/**
	 * Falls back to "NA" when the package lookup fails; the error is logged, not rethrown.
	 */
	private String getAppVersion() {
		String v = "NA";
		try {
			v = getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException ne) {
			AppLog.logError("PaadalSettings", "Error in getAppVer: " + ne);
		}
		return v;
	}

	/**
	 * Static, so it builds the text without an instance. "-1" selects the DISABLED sentence, and
	 * any other interval quotes the given description. A null interval throws, since equals is
	 * called on it.
	 */
	public static String syncSummary(final String syncInterval, final CharSequence syncTimeSum) {
		final String default_msg = "Periodically app can contact server to retrieve information on new songs/albums available for download. ";
		String sumMsg = "";
		
		if (syncInterval.equals("-1"))
			sumMsg = default_msg + " Currently syncing is DISABLED.";
		else 
			sumMsg = default_msg + " Currently syncing happens '"+syncTimeSum+"'";
		return sumMsg;	
	}
	
	private static String suggestionSummary(final boolean festNotif,
			final boolean asupNotif, final boolean dailyNotif, final CharSequence time) {
		final String default_msg = "Get song suggestions based on Festivals, Auspicious days or Daily rituals, tithi, nakshatra, yoga., ";
		String sumMsg = "";
		// Suggestion counts as disabled only when all three kinds are off. For example, false,
		// true, false gives the ENABLED text followed by the time.
		if (!(festNotif || asupNotif || dailyNotif)) {
			sumMsg = default_msg + " Currently suggestion is DISABLED";
		} else {
			sumMsg = default_msg + " Currently suggestion is ENABLED, time: "+time;
		}
		return sumMsg;
	}

	/**
	 * Attaches the change listener to a preference and, except for time
	 * preferences, triggers it at once with the stored value.
	 * 
	 * @see #preferenceChangeListener
	 */
	private void bindPreference(final Preference preference) {
		// Set the listener to watch for value changes.
		preference.setOnPreferenceChangeListener(preferenceChangeListener);

		// Trigger the listener immediately with the preference's
		// current value.
		if (preference instanceof CheckBoxPreference) {
			// Checkbox values are read as booleans with true as the default, so a checkbox with
			// nothing saved is reported to the listener as checked.
			preferenceChangeListener
					.onPreferenceChange(
							preference,
							PreferenceManager
									.getDefaultSharedPreferences(
											preference.getContext())
									.getBoolean(
											preference.getKey(),
											true));
		} else if (preference instanceof AppTimePreference) {
			// time preference is not triggered here
		} else {
			// Any other preference gets its stored string, or an empty string when nothing is
			// saved.
			preferenceChangeListener
					.onPreferenceChange(
							preference,
							PreferenceManager
									.getDefaultSharedPreferences(
											preference.getContext())
									.getString(
											preference.getKey(), ""));
		}
	}

	/** Opens this app's page in the market app. **/
	public static void openMarket(PaadalSettings act) {
		// Uses the market: scheme with this package name. If no app handles it, startActivity
		// throws and a toast is shown instead.
		final Uri uri = Uri.parse("market://details?id="
				+ act.getPackageName());
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		try {
			act.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(act, "Unable to find market app",
					Toast.LENGTH_LONG).show();
		}
	}

	public static void updateNotifSummary(PaadalSettings ps, final long timeInMills, 
			final boolean isFest, final boolean isAsup ,final boolean isDly) {
		try {
			// Any failure here, such as a missing preference, a null time summary or a root
			// adapter that is not a BaseAdapter, is caught and logged, so callers never see an
			// exception.
			final PreferenceScreen screen = (PreferenceScreen) ps
					.findPreference(ps.notifScreenKey);
			final AppTimePreference timePref = (AppTimePreference) ps.findPreference(ps.notifTimeKey);
			String timeMsg = timePref.getSummary().toString();
			
			// Zero or a negative value keeps the time preference's current summary text. A
			// positive value is formatted with the device's time format, which follows its 12- or
			// 24-hour setting.
			if (timeInMills > 0L) {
				java.text.DateFormat timeFormat =
					    DateFormat.getTimeFormat(timePref.getContext());
				Date d = new Date(timeInMills);
				timeMsg = timeFormat.format(d);
			}
			
			AppLog.logDebug("PaadalSettings", "App notif time get summary msg: "+ timeMsg+", festNotif: "+isFest+", asupNotif: "+isAsup+", dailyNotif: "+isDly);
			screen.setSummary(suggestionSummary(isFest, isAsup, isDly, timeMsg));		  
			// reset preference view
			ListAdapter la = ps.getPreferenceScreen().getRootAdapter();
			((BaseAdapter) la).notifyDataSetChanged();
		} catch (Exception e) {
			AppLog.logError("PaadalSettings", "Error setting notif summary: "+e);
		} finally {
			// This runs even when setting the summary failed, so the message alone does not mean
			// success.
			AppLog.logDebug("PaadalSettings", "Summary msg set!");
		}
	}

	/**
	 * Static bridge to the private sendEmail. Returns whether the chooser was started.
	 */
	public static boolean sendEmailFrom(PaadalSettings paadalSettings, String subj) {
		return paadalSettings.sendEmail(subj);
	}

	private boolean sendEmail(String subj) {
		boolean sent = false;
		Intent i = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle email.
		i.setType("message/rfc822");
		i.putExtra(Intent.EXTRA_EMAIL,
				PaadalConstants.SUPPORT_EMAILS);
		i.putExtra(Intent.EXTRA_SUBJECT, subj);
		i.putExtra(Intent.EXTRA_TEXT,
				"I am interested in tamil devotional song ...");
		try {
			// sent becomes true only if startActivity returns. Any Throwable, such as no matching
			// activity, shows a dialog instead and leaves sent false.
			startActivity(Intent.createChooser(i, "Email:"));
			sent = true;
		} catch (Throwable ne) {
			new AlertDialog.Builder(this)
					.setTitle("No Email Access!")
					.setMessage(
							"Couldn't find an email client. Please email us song details at your convenience.")
					.setNegativeButton("ok", null).show();
		}
		return sent;
	}

	private String getAppUpdateMessage() {
		String appCurrentVer;
		String msg = "You are at the latest version!";
		try {
			appCurrentVer = getPackageManager()
					.getPackageInfo(getPackageName(), 0).versionName;
			AppLog.logDebug("PaadalSettings", "appCurrentVer: "+ appCurrentVer);
			// Compares by plain string inequality, not by version order. Latest "1.3" against
			// current "1.2" gives the update text, and so would any other differing string. A null
			// or "NA" latest version keeps the up-to-date text, as does any exception.
			if (appLatestVersion != null && !appLatestVersion.equals("NA")) {
				if (appCurrentVer != null
						&& !appLatestVersion.equals(appCurrentVer)) {
					msg = "New version " + appLatestVersion
							+ " available. Click to update the app from Google play store!";
				}
			}
		} catch (Throwable ne) {
			AppLog.logError("PaadalSettings", "Error in getAppUpdMsg: " + ne);
		}
		return msg;
	}

	public static boolean openFacebookPageFrom(PaadalSettings paadalSettings) {
		return paadalSettings.openFacebookPage();
	}
	
	/**
	 * These static accessors expose private keys and actions to code outside the class; every key
	 * is null before onCreate.
	 */
	public static String getFestNotifKey(PaadalSettings paadalSettings) {
		return paadalSettings.festNotifKey;
	}

	/**
	 * Detects the app only by a package lookup. Any exception, including the not-found one, counts
	 * as not installed.
	 */
	private boolean isFacebookInstalled() {
		try {
			getPackageManager().getPackageInfo(
					"com.facebook.katana", 0);
			return true;
		} catch (final Exception e) {
			return false;
		}
	}

	public static String getAsupNotifKey(PaadalSettings paadalSettings) {
		return paadalSettings.asupNotifKey;
	}
	
    private boolean openFacebookPage() {
        try {
            getPackageManager().getPackageInfo("com.facebook.katana", 0);
            // If the package lookup throws, control skips the app link and falls through to the
            // web link. The result is false only when both launches fail.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000")));
            return true;
        } catch (Exception e) {
            try {
            	startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://www.facebook.com/sample.page")));
                return true;
            } catch (Exception ee) {
                return false;
            }
        }
    }

	public static String getDailyNotifKey(PaadalSettings paadalSettings) {
		return paadalSettings.dailyNotifKey;
	}
	
	/** {@inheritDoc} **/
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// Only loads keys and the remote version here; the preferences themselves are built in
		// onPostCreate, which depends on these fields being set first.
		super.onCreate(savedInstanceState);
		storageKey = getResources().getString(
				R.string.app_storage_key);

		// set sync key
		syncKey = getResources().getString(
				R.string.app_sync_key);
		
		// other keys 
		notifScreenKey = getResources().getString(R.string.app_notific_key);
		festNotifKey = getResources().getString(R.string.app_notific_fest_key);
		asupNotifKey = getResources().getString(R.string.app_notific_asup_key);
		dailyNotifKey = getResources().getString(R.string.app_notific_dly_key);
		notifTimeKey = getResources().getString(R.string.app_notific_time_key);
		

		facebookKey = getResources()
				.getString(R.string.app_facebook_key);
		ratingKey = getResources().getString(
				R.string.app_rating_key);
		
		shareKey = getResources().getString(
				R.string.app_shareto_key);
		copyrightKey = getResources().getString(
				R.string.app_copyright_key);
		legalScreenKey = getResources().getString(
				R.string.app_legal_screen_key);
		versionKey = getResources().getString(
				R.string.app_version_key);
		updateKey = getResources().getString(
				R.string.app_update_key);
		contactKey = getResources().getString(
				R.string.app_contact_key);
		
		// The extra overrides "NA" only when present. getStringExtra may still yield null, which
		// getAppUpdateMessage handles.
		if (getIntent() != null) {
			if (getIntent().hasExtra("extra_paadal_remote_app_ver")) {
				appLatestVersion = getIntent()
						.getStringExtra("extra_paadal_remote_app_ver");
				AppLog.logDebug("PaadalSettings", "appLatestVersion: "
						+ appLatestVersion);
			}
		}
	}

	/**
	 * Multi-pane layout is not used.
	 */
	@Override
	public boolean onIsMultiPane() {
		return false;
	}

	/** {@inheritDoc} **/
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			finish();
		}
		// Returns true for every item, so all menu selections are consumed here. Only home
		// finishes the activity.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void onPostCreate(final Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Reads the music folder from a separate private preferences file, not from the default
		// shared preferences that bindPreference uses.
		SharedPreferences settings = getSharedPreferences(
				"AppPrefMain", MODE_PRIVATE);
		String musicDir = settings.getString(
				"PREF_KEY_PLAYER_MUSIC_DIR", "");
		AppLog.logDebug("PaadalSettings", " musicDir: " + musicDir);

		PreferenceCategory storageCat = new PreferenceCategory(this);
		// The empty screen comes first, so the storage category can head its entries.
		addPreferencesFromResource(R.xml.dummy_pref);
		storageCat.setTitle(R.string.app_settings_storage_title);
		getPreferenceScreen().addPreference(storageCat);
		addPreferencesFromResource(R.xml.pref_storage);
		// Preference.setIcon exists only from Honeycomb on, so every icon call in this method is
		// guarded by an SDK check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			findPreference(storageKey).setIcon(R.drawable.ic_menu_storage);
		}
		String sumMsg = "";
		// Decides by substring. A musicDir containing the external storage root path picks the SD
		// card text. An empty or internal path picks the phone memory text.
		if (musicDir
				.contains(Environment.getExternalStorageDirectory()
						.getAbsolutePath())) {
			sumMsg = "Songs are stored on "
					+ "External Storage (SD Card). If you want to reclaim External Storage space, remember to delete songs before uninstalling the app!";
		} else {
			sumMsg = "Songs are stored on "
					+ "Phone memory. Songs get deleted automatically on uninstalling this app.";
		}
		findPreference(storageKey).setSummary(sumMsg);

		// music settings category
		PreferenceCategory playerCat = new PreferenceCategory(this);
		playerCat.setTitle(R.string.app_settings_player_title);
		getPreferenceScreen().addPreference(playerCat);
		addPreferencesFromResource(R.xml.pref_notification);
		final PreferenceScreen musicSettings = (PreferenceScreen) findPreference(notifScreenKey);
		// set icon if supported
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			musicSettings.setIcon(R.drawable.ic_media_play);
		}
		// Below Honeycomb this listener stays; from Honeycomb on it is replaced just after.
		musicSettings.setOnPreferenceClickListener(
				new BackgroundDialogClickListener(this));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// replace click listener
			musicSettings.setOnPreferenceClickListener(
					this.screenClickListener(musicSettings));
		}
		
		// show summaries
		CheckBoxPreference festSugPref = (CheckBoxPreference) findPreference(festNotifKey);
		CheckBoxPreference asupSugPref = (CheckBoxPreference) findPreference(asupNotifKey);
		CheckBoxPreference dlySugPref = (CheckBoxPreference) findPreference(dailyNotifKey);
		AppTimePreference timePref = (AppTimePreference) findPreference(notifTimeKey);
				
		// set default to 8.
		Calendar c = new GregorianCalendar();
		AppTimePreference.parseTime(c, AppTimePreference.formatTime(8, 0));
		timePref.setDefaultValue(c.getTimeInMillis());
		
		// set prefs icons if supported
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			festSugPref.setIcon(R.drawable.ic_menu_settings);
			asupSugPref.setIcon(R.drawable.ic_menu_settings);
			dlySugPref.setIcon(R.drawable.ic_menu_settings);
			timePref.setIcon(R.drawable.ic_menu_time);
		}
		// populate actual values
		bindPreference(festSugPref);
		bindPreference(asupSugPref);
		bindPreference(dlySugPref);
		bindPreference(timePref);
		musicSettings.setSummary(
				suggestionSummary(festSugPref.isChecked(), asupSugPref.isChecked(), 
						dlySugPref.isChecked(), timePref.getSummary()));
		// add server sync category
		PreferenceCategory syncCat = new PreferenceCategory(this);
		syncCat.setTitle(R.string.app_server_sync_title);
		getPreferenceScreen().addPreference(syncCat);
		addPreferencesFromResource(R.xml.pref_server);
		// Bound to the same shared listener as the suggestion entries, so its stored value is
		// reported immediately.
		bindPreference(findPreference(syncKey));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			findPreference(ratingKey).setIcon(R.drawable.ic_menu_star);
		}
		findPreference(ratingKey).setSummary(
				"Immense efforts have gone in developing this free Tamil app"
						+ ". Support us with your 5 star ratings and encouraging comments!");
		findPreference(ratingKey)
				.setOnPreferenceClickListener(
						new SettingsActionClickListener(this));
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (this.isFacebookInstalled()) {
				findPreference(facebookKey).setIcon(
						R.drawable.ic_menu_facebook);
			} else {
				findPreference(facebookKey).setIcon(
						R.drawable.ic_menu_chat);
			}
		}
		findPreference(facebookKey)
				.setSummary(
						"Not finding your favourite devotional song in the download list ?"
								+ " Post your song request on our facebook wall or contact us at contact@mail.example, "
								+ "and we will add your song to the download list based on the demand!");
		findPreference(facebookKey)
				.setOnPreferenceClickListener(
						new RequestSongClickListener(this));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			findPreference(copyrightKey)
					.setIcon(R.drawable.ic_menu_legal);
		}
		findPreference(copyrightKey)
				.setSummary(
						"No copyright infringement intended. Songs in this app are only for promotional purposes and are retrieved from search engine results."
								+ " These songs can be purchased at Play store."
								+ " Please reach us at contact@mail.example on any objections.");
		
		//add app info category
		addPreferencesFromResource(R.xml.pref_appinfo);
		// pref_appinfo is added without a category of its own, unlike the resources above.
		final PreferenceScreen legalScreen = (PreferenceScreen) findPreference(legalScreenKey);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// set icon if supported
			legalScreen.setIcon(R.drawable.ic_menu_info);
		}
		// As with the music screen, this listener remains only below Honeycomb.
		legalScreen.setOnPreferenceClickListener(
				new WindowBackgroundClickListener(this));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// replace click listener
			legalScreen.setOnPreferenceClickListener(
					this.screenClickListener(legalScreen));
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// set icon if supported
			findPreference(versionKey).setIcon(R.drawable.ic_menu_version);
			findPreference(updateKey).setIcon(R.drawable.ic_menu_update);
			findPreference(contactKey).setIcon(R.drawable.ic_menu_contact);
		}
		findPreference(versionKey).setSummary(
				this.getAppVersion());
		// Uses appLatestVersion from onCreate. The summary is computed once and is not refreshed
		// while the screen stays open.
		findPreference(updateKey).setSummary(
				this.getAppUpdateMessage());
		findPreference(updateKey)
				.setOnPreferenceClickListener(
						new SettingsOptionClickListener(this));
		findPreference(contactKey).setSummary(
				"Feel free to contact us at contact@mail.example on any"
						+ " comments, questions or suggestions.");
		findPreference(contactKey).setOnPreferenceClickListener(
				new ShareAppClickListener(this));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// getActionBar exists only from Honeycomb on. The home button it shows is handled by
			// onOptionsItemSelected, which finishes the activity.
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}
}
