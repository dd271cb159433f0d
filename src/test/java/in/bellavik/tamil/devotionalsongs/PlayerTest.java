/*
 * Player tests with two downloaded songs added to the playlist and page 0 showing the player.
 * Robolectric runs no started service by itself, so runStartedService takes the last service
 * intent the app asked for, builds PaadalService from it and runs its start command. Each play,
 * next or previous tap is followed by that call. Every song lasts 3 s through ShadowMediaPlayer's
 * info provider, so idling the main looper past 3 s reaches the end of a song, and the active song
 * uid saved in preferences tells which song is current.
 */
package in.bellavik.tamil.devotionalsongs;

import static in.bellavik.tamil.devotionalsongs.AppTestSupport.settle;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.texts;
import static in.bellavik.tamil.devotionalsongs.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.SeekBar;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import unnamed.PaadalPlayState;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
	@Rule
	public ServerRule server = new ServerRule();
	private PaadalActivity activity;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		// The media device is the host's: every song lasts 3 s.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		server.start();
		activity = AppTestSupport.launchSynced();
		// Both songs arrive through the Download tab before any playlist is built.
		AppTestSupport.download(activity, 0, 0);
		AppTestSupport.download(activity, 1, 0);
		ViewGroup library = AppTestSupport.library(activity);
		// Library rows 0 and 1 both go into the playlist, which gives it two songs.
		AppTestSupport.chooseFromRowMenu(library, 0, R.id.menu_download_add_to_playlist);
		AppTestSupport.chooseFromRowMenu(library, 1, R.id.menu_download_add_to_playlist);
		PaadalActivity.getViewPager(activity).setCurrentItem(0);
		settle();
	}

	/** The system's part: runs the service that the app last asked to start. */
	private PaadalService runStartedService() {
		Intent started = null;
		// Drains the queue of started services and keeps only the newest intent, so requests left
		// over from earlier taps are not run.
		for (Intent next; (next = shadowOf(app).getNextStartedService()) != null;)
			started = next;
		assertNotNull("no service was started", started);
		// Building the service from the intent lets its start command see the request's extras.
		PaadalService service = Robolectric.buildService(PaadalService.class, started).create()
				.startCommand(0, 1).get();
		settle();
		return service;
	}

	/** The current song as the player saved it. */
	private String activeUid() {
		return PaadalActivity.getPrefs(activity).getString("PREF_KEY_PLAYER_ACTIVE_PAADAL_UID", null);
	}

	private PaadalService playFromThePlayButton() {
		activity.findViewById(R.id.play_pause_button).performClick();
		return runStartedService();
	}

	@Test
	public void playButtonPlaysTheSongInTheServiceAndARestartRestoresThePlaylist() {
		PaadalService service = playFromThePlayButton();
		assertTrue(PaadalService.getMediaPlayer(service).isPlaying());
		assertNotNull(shadowOf(service).getLastForegroundNotification());
		// Half of the 3 s song lets the seek bar move past 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		SeekBar seekBar = activity.findViewById(R.id.seekbar_timeline);
		// The seek bar's maximum is the song length in milliseconds, 3000 here.
		assertEquals(3000, seekBar.getMax());
		assertTrue(seekBar.getProgress() > 0);

		List<String> playlist = texts((ViewGroup) activity.findViewById(R.id.playlist_layout), R.id.playlist_paadal_song);
		PaadalActivity restarted = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		settle();
		assertEquals(playlist, texts((ViewGroup) restarted.findViewById(R.id.playlist_layout), R.id.playlist_paadal_song));
		assertEquals(2, playlist.size());
	}

	@Test
	public void atASongsEndTheLoopSettingPicksTheNextTheSameOrNone() {
		playFromThePlayButton();
		String firstUid = activeUid();
		// 3.5 s passes the end of the 3 s song, after which the app asks for a new service start
		// for the following song.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		runStartedService();
		String secondUid = activeUid();
		// The default loop setting moves on to another song.
		assertFalse("loop over the playlist plays the next song", firstUid.equals(secondUid));

		// The first tap on loop switches to single-song loop, and the second switches to no loop.
		activity.findViewById(R.id.loop_button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		runStartedService();
		assertEquals("loop single plays the same song", secondUid, activeUid());

		activity.findViewById(R.id.loop_button).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		// With no loop, reaching the end requests no further service start.
		assertNull("no loop stops", shadowOf(app).getNextStartedService());
	}

	@Test
	public void pauseGoesToTheServiceAndPreviousPlaysThePreviousSong() {
		PaadalService service = playFromThePlayButton();
		String first = activeUid();
		// A second tap on the same button pauses, and it reaches the running service without any
		// new start command being run here.
		activity.findViewById(R.id.play_pause_button).performClick();
		settle();
		assertEquals(PaadalPlayState.PAADAL_PAUSED, PaadalService.getPlayState(service));
		assertFalse(PaadalService.getMediaPlayer(service).isPlaying());
		// Previous has to change the saved song away from the first one.
		activity.findViewById(R.id.previous_button).performClick();
		runStartedService();
		assertFalse(first.equals(activeUid()));
	}

	@Test
	public void switchingSongsWhileBufferingLeavesNoLoadingDialogOpen() {
		// Here the songs take 2 s to prepare.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(3000, 2000));
		playFromThePlayButton();
		activity.findViewById(R.id.next_button).performClick();
		runStartedService();
		// After 3 s of idle time, both loading dialogs must be closed, one per song started,
		// including the one cut short by next.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		int loadingDialogs = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs())
			if (dialog instanceof ProgressDialog) {
				assertFalse(dialog.isShowing());
				loadingDialogs++;
			}
		assertEquals(2, loadingDialogs);
	}

	@Test
	public void pauseReachesTheServiceWhoseSongTheSavedStateNoLongerFinds() {
		PaadalService service = playFromThePlayButton();
		// Points the saved active uid at a song that is not in the playlist.
		PaadalActivity.getPrefs(activity).putString("PREF_KEY_PLAYER_ACTIVE_PAADAL_UID", "gone");
		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, PaadalService.class);
		// Reports PaadalService as running to ActivityManager, so the restarted activity sees a
		// live service.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(List.of(running));
		PaadalActivity restarted = Robolectric.buildActivity(PaadalActivity.class).setup().get();
		// The pause must still reach the existing service despite the unknown saved uid.
		restarted.findViewById(R.id.play_pause_button).performClick();
		settle();
		assertEquals(PaadalPlayState.PAADAL_PAUSED, PaadalService.getPlayState(service));
	}

	@Test
	public void stopInTheNotificationStopsTheService() {
		PaadalService service = playFromThePlayButton();
		// Action value 3 is the one this test expects to stop the service.
		Intent stop = new Intent(service, PaadalNotificationActionReceiver.class).putExtra("PAADAL_NOTIF_ACTION", 3);
		// onReceive is called directly, not through a broadcast.
		new PaadalNotificationActionReceiver().onReceive(service, stop);
		settle();
		assertTrue(shadowOf(service).isStoppedBySelf());
		assertFalse(PaadalService.getMediaPlayer(service).isPlaying());
	}

	@Test
	public void unpluggingTheHeadsetPauses() {
		PaadalService service = playFromThePlayButton();
		// State 1 leaves playback running, and only state 0 pauses it.
		service.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		settle();
		assertTrue(PaadalService.getMediaPlayer(service).isPlaying());
		service.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		settle();
		assertFalse(PaadalService.getMediaPlayer(service).isPlaying());
		assertEquals(PaadalPlayState.PAADAL_PAUSED, PaadalService.getPlayState(service));
	}

	@Test
	public void aCallPausesAndItsEndResumes() throws Exception {
		PaadalService service = playFromThePlayButton();
		TelephonyManager phone = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing call must pause playback.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		settle();
		assertEquals(PaadalPlayState.PAADAL_PAUSED, PaadalService.getPlayState(service));
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Resuming after the call may take background work, which is why this waits with waitFor
		// instead of settle.
		waitFor(() -> PaadalService.getMediaPlayer(service).isPlaying());
		assertEquals(PaadalPlayState.PAADAL_PLAYING, PaadalService.getPlayState(service));
	}
}
