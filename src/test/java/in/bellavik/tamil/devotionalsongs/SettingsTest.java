/*
 * Tests the settings screen under Robolectric. Each test reaches PaadalSettings the way a user
 * would, through the intent the main activity starts from its options menu. The tests then drive
 * preferences by clicking them and check the summaries shown and the values in the default
 * SharedPreferences. settle() runs after every click so posted work has finished before any
 * assertion.
 */
package in.bellavik.tamil.devotionalsongs;

import static in.bellavik.tamil.devotionalsongs.AppTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;
import java.util.Date;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private PaadalSettings settings;

	/** Opens Settings from the app's options menu. */
	@Before
	public void openFromTheAppsMenu() {
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		// Clicks the options menu item with id 1. The test relies on it starting the settings
		// activity, which the next two lines check.
		shadowOf(activity).clickMenuItem(1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PaadalSettings.class.getName(), intent.getComponent().getClassName());
		// The settings activity is built from the captured intent, so it gets whatever that intent
		// carries.
		settings = Robolectric.buildActivity(PaadalSettings.class, intent).setup().get();
		settle();
	}

	/**
	 * Preference keys are string resources, so the resource id is turned into its key text first.
	 * A missing key gives null, and the caller then fails with a NullPointerException.
	 */
	private Preference find(int key) {
		return settings.findPreference(settings.getString(key));
	}

	private void click(int key) {
		find(key).performClick(settings.getPreferenceScreen());
		settle();
	}

	@Test
	public void uncheckingAllSuggestionsSaysDisabledAndStoresIt() {
		Preference suggestions = find(R.string.app_notific_key);
		assertTrue(suggestions.getSummary().toString().contains("ENABLED"));
		// This assumes all three checkboxes start checked. Each click turns one off, and the
		// summary says DISABLED only once none is left on.
		for (int key : new int[] { R.string.app_notific_fest_key, R.string.app_notific_asup_key, R.string.app_notific_dly_key })
			click(key);
		assertTrue(suggestions.getSummary().toString().contains("DISABLED"));
		SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(settings);
		// The default is true, so a key that was never stored fails the check instead of passing
		// it.
		assertFalse(stored.getBoolean(settings.getString(R.string.prefd), true));
		assertFalse(stored.getBoolean(settings.getString(R.string.prefm), true));
		assertFalse(stored.getBoolean(settings.getString(R.string.prefa), true));
		assertFalse(((CheckBoxPreference) find(R.string.app_notific_fest_key)).isChecked());
	}

	/**
	 * Searches the dialog's view tree depth-first and returns the first TimePicker it finds. It
	 * returns null if there is none.
	 */
	private static TimePicker findPicker(View view) {
		if (view instanceof TimePicker)
			return (TimePicker) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TimePicker found = findPicker(((ViewGroup) view).getChildAt(i));
				if (found != null)
					return found;
			}
		return null;
	}

	@Test
	public void choosingATimeStoresAndShowsIt() {
		click(R.string.app_notific_time_key);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		TimePicker picker = findPicker(dialog.getWindow().getDecorView());
		// The picker is set to 9:30 and then confirmed with the positive button. The stored long
		// is formatted back with the device's own time format.
		picker.setCurrentHour(9);
		picker.setCurrentMinute(30);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// The default of -1 formats as a time just before the epoch, not 9:30, so a missing value
		// fails the test.
		long stored = PreferenceManager.getDefaultSharedPreferences(settings)
				.getLong(settings.getString(R.string.app_notific_time_key), -1);
		String shown = DateFormat.getTimeFormat(settings).format(new Date(stored));
		// Only the prefix is checked, so a 12-hour format can add " AM" after "9:30".
		assertTrue(shown.startsWith("9:30"));
		assertEquals(shown, find(R.string.app_notific_time_key).getSummary().toString());
		assertTrue(find(R.string.app_notific_key).getSummary().toString().endsWith("time: " + shown));
	}

	@Test
	public void syncEntryShowsTheStoredChoiceAndDisabledWhenOff() {
		ListPreference sync = (ListPreference) find(R.string.app_sync_key);
		// Before anything changes, the summary names the default choice 'Daily'.
		assertTrue(sync.getSummary().toString().endsWith("'Daily'"));
		click(R.string.app_sync_key);
		// List item 0 has the value "-1", which the summary reports as syncing disabled.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		settle();
		assertEquals("-1", sync.getValue());
		assertTrue(sync.getSummary().toString().endsWith("syncing is DISABLED."));
	}

	@Test
	public void storeSongRequestAndContactEntriesFireTheirIntents() {
		click(R.string.app_rating_key);
		// getNextStartedActivity takes started intents off in order, so each click is checked
		// against its own intent.
		Intent store = shadowOf(settings).getNextStartedActivity();
		assertEquals("market://details?id=" + settings.getPackageName(), store.getDataString());

		click(R.string.app_facebook_key);
		assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());

		click(R.string.app_contact_key);
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The contact entry wraps the ACTION_SEND mail intent in a chooser, and EXTRA_INTENT holds
		// that inner intent.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
	}
}
