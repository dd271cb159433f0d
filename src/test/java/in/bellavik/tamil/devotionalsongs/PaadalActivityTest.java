/*
 * Activity tests around the song config. Without a server, the bundled config at version 1 lists
 * two gods; a served version 2 adds a third god and brings up an update prompt. A god's card opens
 * its song table, and back asks for a rating only when the setup date stored in preferences is the
 * served number of days old. God cards are read from the Download tab, which is pager page 2.
 */
package in.bellavik.tamil.devotionalsongs;

import static in.bellavik.tamil.devotionalsongs.AppTestSupport.settle;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.texts;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.ViewGroup;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.AppUtils;
import unnamed.PaadalPrefKeys;
import unnamed.TamilTextFixer;

@RunWith(RobolectricTestRunner.class)
public class PaadalActivityTest {
	@Rule
	public ServerRule server = new ServerRule();

	private List<String> godCards(PaadalActivity activity) {
		PaadalActivity.getViewPager(activity).setCurrentItem(2);
		settle();
		return texts((ViewGroup) activity.findViewById(R.id.paadals_container), R.id.paadalItemText);
	}

	@Test
	public void unreachableServerLeavesTheBundledGodsOnTheDownloadPage() throws Exception {
		// The rule's server is never started here, so the sync cannot reach it.
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		long end = System.currentTimeMillis() + 1000;
		// Idles the looper for a full second of real time, giving a failed sync time to post
		// whatever it would post.
		waitFor(() -> System.currentTimeMillis() > end);
		assertEquals(1, PaadalActivity.getConfig(activity).getVersion());
		assertEquals(List.of("Vinayagar", "Murugan"), godCards(activity));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void servedConfigWithAHigherVersionReachesTheDownloadPage() throws Exception {
		server.start();
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		waitFor(() -> PaadalActivity.getConfig(activity).getVersion() == 2);
		assertEquals(List.of("Vinayagar", "Murugan", "Amman"), godCards(activity));
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("the served version name 1.1 offers an update", update);
	}

	@Test
	public void aGodsCardOpensItsSongList() throws Exception {
		PaadalActivity activity = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		ViewGroup cards = activity.findViewById(R.id.paadals_container);
		godCards(activity);
		// Card 1 is Murugan in the bundled config, and its two songs are expected below.
		cards.getChildAt(1).performClick();
		settle();
		ViewGroup table = activity.findViewById(R.id.remotePaadalsTableLayout);
		assertEquals(List.of(TamilTextFixer.toLegacyGlyphs("கந்த சஷ்டி கவசம்"), TamilTextFixer.toLegacyGlyphs("முருகன் பாடல்")),
				texts(table, R.id.txtViewPaadalTitle));
		// Row 1, the first song under the header, has a download button.
		assertNotNull(table.getChildAt(1).findViewById(R.id.btnDownload));
	}

	@Test
	public void backAsksForARatingOnlyOnceTheServedDaysHavePassedSinceSetup() throws Exception {
		server.serveSongConfigWith("\"PrefAppRatingsEnabled\": true, \"PrefAppRatingsShowMsg\": true,"
				+ " \"PrefAppRatingsShowAfterDays\": 3, \"PrefAppRatingsMsg\": \"Enjoying the songs? Rate us!\",");
		server.start();
		// The setup date is written with the app's own pattern so that the app can read it back.
		SimpleDateFormat format = new SimpleDateFormat(AppUtils.dateFormatPattern);
		String setupDateKey = new PaadalPrefKeys().getSetupDateKey();
		Calendar threeDaysAgo = Calendar.getInstance();
		threeDaysAgo.add(Calendar.DAY_OF_MONTH, -3);

		PaadalActivity activity = AppTestSupport.launchSynced();
		// Sets the setup date to three days ago, matching the served PrefAppRatingsShowAfterDays
		// value of 3.
		PaadalActivity.getPrefs(activity).putString(setupDateKey, format.format(threeDaysAgo.getTime()));
		activity.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Enjoying the songs? Rate us!", shadowOf(prompt).getMessage().toString());
		// While the prompt is showing, back does not finish the activity.
		assertFalse(activity.isFinishing());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle();
		// The positive button opens this package's store page through the market scheme.
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());

		PaadalActivity newUser = AppTestSupport.launchSynced();
		// A setup date of today gives zero days, below the served 3, so back simply finishes.
		PaadalActivity.getPrefs(newUser).putString(setupDateKey, format.format(Calendar.getInstance().getTime()));
		newUser.onBackPressed();
		assertTrue(newUser.isFinishing());
		// The latest dialog is still the first prompt, so no new prompt was shown.
		assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
	}
}
