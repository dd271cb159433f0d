/*
 * Tests the daily suggestion service against a suggestion config built for today, with one
 * festival entry dated today and one entry for today's weekday. Each test turns on one
 * notification checkbox in the default shared preferences, runs the service the way its alarm
 * would, waits until the service stops itself, and then reads notifications by id: 15 for the
 * day's suggestion and 25 for the new-songs notice. The last test checks that launching the
 * activity schedules this service daily at 8:00.
 */
package in.bellavik.tamil.devotionalsongs;

import static in.bellavik.tamil.devotionalsongs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class ArivikkaiTest {
	@Rule
	public ServerRule server = new ServerRule();
	private final Context context = RuntimeEnvironment.getApplication();

	/** The served suggestion config has a festival today and an entry for today's weekday. */
	@Before
	public void serveTodaysSuggestions() throws Exception {
		File data = server.data();
		Date today = new Date();
		String date = new SimpleDateFormat("MMM d, yyyy").format(today);
		// The weekday is lower-cased in the ROOT locale, which is how the weekday entry below is
		// written.
		String weekday = new SimpleDateFormat("EEEE").format(today).toLowerCase(Locale.ROOT);
		// Language id 10 matches the 10 in the file name written below.
		String config = "{\"paadalArivikkaiCfgVer\": 3, \"paadalArivikkaiLangId\": 10, \"paadalArivikkaigal\": ["
				+ "{\"marutharavu\": 3, \"vishesham\": \"Pongal\", \"kadavulgal\": [\"Surya\", \"Indra\"], \"naatkal\": [\"" + date + "\"]},"
				+ "{\"marutharavu\": 1, \"vishesham\": \"Weekly puja\", \"kadavulgal\": [\"Amman\"], \"naatkal\": [\"" + weekday + "\"]}]}";
		// Writes the suggestion file into the rule's data directory before the server is started.
		Files.write(new File(data, "om/arivikkai10.json").toPath(), config.getBytes(StandardCharsets.UTF_8));
		server.start();
	}

	private void allow(int checkboxKey) {
		// commit writes synchronously, so a service created right afterwards already sees the
		// checkbox turned on.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(context.getString(checkboxKey), true).commit();
	}

	/** Starts the service as the alarm does and waits until it stops itself. */
	private NotificationManager runService() throws InterruptedException {
		// startCommand(0, 1) passes flags 0 and start id 1, as one start from the alarm would.
		PaadalArivikkaiService service = Robolectric.buildService(PaadalArivikkaiService.class).create().startCommand(0, 1).get();
		// isStoppedBySelf turns true once the service calls stopSelf, so waiting for it lets the
		// service's background work finish before any notification is read.
		waitFor(() -> shadowOf(service).isStoppedBySelf());
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void festivalTodayIsSuggestedNewSongsAnnouncedAndTheServiceStops() throws Exception {
		allow(R.string.app_notific_fest_key);
		NotificationManager notifications = runService();
		// Only the festival checkbox is on here, so the weekday entry is not the one found at id
		// 15.
		Notification festival = shadowOf(notifications).getNotification(15);
		assertEquals("Today is Pongal", shadowOf(festival).getContentTitle().toString());
		assertEquals("Auspicious for Surya,Indra", shadowOf(festival).getContentText().toString());
		Intent opens = shadowOf(festival.contentIntent).getSavedIntent();
		assertEquals(PaadalActivity.class.getName(), opens.getComponent().getClassName());
		// The suggestion opens the activity with start type 1, and the new-songs notice opens it
		// with start type 2.
		assertEquals(1, opens.getIntExtra("start_type_key", 0));

		// The new-songs notice appears at id 25 even though this test sets no checkbox for it.
		Notification newSongs = shadowOf(notifications).getNotification(25);
		assertEquals("New songs available!", newSongs.tickerText.toString());
		assertEquals(2, shadowOf(newSongs.contentIntent).getSavedIntent().getIntExtra("start_type_key", 0));
	}

	@Test
	public void suggestionsWhoseCheckboxIsOffAreNotPosted() throws Exception {
		// With no checkbox set, neither entry is posted at id 15.
		assertNull(shadowOf(runService()).getNotification(15));
	}

	@Test
	public void todaysWeekdayIsMatchedByName() throws Exception {
		allow(R.string.app_notific_dly_key);
		Notification daily = shadowOf(runService()).getNotification(15);
		assertEquals("Today is Weekly puja", shadowOf(daily).getContentTitle().toString());
		assertEquals("Auspicious for Amman", shadowOf(daily).getContentText().toString());
	}

	@Test
	public void theAppSchedulesTheServiceDailyAtTheSettingsTime() {
		Robolectric.buildActivity(PaadalActivity.class).setup();
		AppTestSupport.settle();
		AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// The next scheduled alarm is the one registered during the activity's setup.
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertNotNull(alarm);
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(8, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(0, at.get(Calendar.MINUTE));
		Intent service = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(PaadalArivikkaiService.class.getName(), service.getComponent().getClassName());
		// Together with the 8:00 check, this requires the next upcoming 8:00, not one that has
		// already passed.
		assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
	}
}
