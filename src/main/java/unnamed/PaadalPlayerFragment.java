/*
 * Drives the player screen of a song app: it shows the playlist as table rows, the title and
 * picture of the current song, a seek bar and play controls, and it runs playback through
 * PaadalService. Starting a song puts the song's id, path, title and a random sequence id on one
 * reused service Intent and restarts the service, while pause, resume and seeks go out as
 * broadcasts on one reused state Intent. The service answers with seek-progress and buffering
 * broadcasts, which two receivers turn into seek bar, time label, button and dialog updates; the
 * end-of-song flag in those broadcasts picks the next song by loop mode. Current song, play, loop
 * and shuffle state are read from preferences in onResume, checked against whether the service is
 * actually running, and saved again when a song starts and in onDestroy. The PaadalPlaylist
 * singleton owns the song order and reports adds, removals and selections to this fragment between
 * onResume and onPause.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.PaadalService;
import in.bellavik.tamil.devotionalsongs.PrefPaadalGod;
import in.bellavik.tamil.devotionalsongs.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * The fragment is at once the playlist UI, the seek bar listener and the playlist listener, so
 * every callback works on the same fields below.
 */
public final class PaadalPlayerFragment extends Fragment implements
		PaadalTab, SeekBar.OnSeekBarChangeListener, PlaylistListener {

	/**
	 * Targets PaadalService and is reused for every start and stop; startPaadalService puts the
	 * song details on it as extras.
	 */
	private Intent serviceIntent;

	/**
	 * Set once the seek-progress receiver is registered; register and unregister both check it, so
	 * repeated calls from lifecycle methods and from startPaadalService do no double work.
	 */
	private boolean progressReceiverRegistered;

	/**
	 * Same guard for the buffering receiver, which unlike the progress receiver is also dropped in
	 * onPause.
	 */
	private boolean bufferReceiverRegistered;

	static final String TAG = "PaadalActivity::PaadalPlayerFragment";

	/**
	 * One broadcast Intent reused for every state message; extras stay on it until overwritten, so
	 * a seek sent from onProgressChanged still carries the uid left by the last broadcastState
	 * call.
	 */
	private Intent stateIntent;

	private Intent changeIntent;

	/* UI Layout */
	private SeekBar seekBar;

	private TextView currentTimeView;

	private TextView durationView;

	/**
	 * A new dialog is created each time buffering starts; this field holds the latest one so it
	 * can be dismissed.
	 */
	private ProgressDialog bufferingDialog = null;

	TextView titleView;

	private ImageView artView;

	LinearLayout headerLayout;

	ImageButton expandButton;

	LinearLayout playerLayout;

	/**
	 * When true, refreshArtwork only updates the playlist icons and leaves the title and picture
	 * as they are.
	 */
	volatile boolean drawn = false;

	private TableLayout playlistLayout;

	/* Play controls */
	private volatile DownloadedPaadal currentPaadal = null;

	/**
	 * Local copy of the player state; user actions set it directly, and each progress broadcast
	 * from the service overwrites it with the state the service reports.
	 */
	private volatile PaadalPlayState playState = PaadalPlayState.PAADAL_STOPPED;

	/**
	 * Decides what happens when the service reports that a song ended: play the next one, stop, or
	 * replay the same one.
	 */
	volatile PaadalLoopState loopState = PaadalLoopState.PAADAL_LOOP_PLAYLIST;

	volatile PaadalShuffleState shuffleState = PaadalShuffleState.PAADAL_SHUFFLE_DISABLED;

	ImageButton playButton;

	ImageButton previousButton;

	ImageButton nextButton;

	ImageButton loopButton;

	ImageButton shuffleButton;

	/**
	 * The attaching activity; every use casts it to PaadalActivity, so the activity has to be
	 * both.
	 */
	PaadalPlayerFragmentListener listener;

	@Override
	public final int getTabType() {
		return 1;
	}

	@Override
	public final void onPaadalAdded(DownloadedPaadal paadal) {
		AppLog.logDebug(TAG, "Add to playlist - paadal: "
				+ paadal.song.getPrefSngName() + ", getActivity: "
				+ listener);

		// Builds one row per added song; the row is tagged with the song so updatePlaylistIcons
		// and removeFromPlaylistView can find it again by equals.
		LayoutInflater inflater = (LayoutInflater) ((PaadalActivity) listener)
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout row = (LinearLayout) inflater.inflate(
				R.layout.fragment_player_play_controls, null);

		ImageButton addButton = (ImageButton) row
				.findViewById(R.id.playlist_paadal_add);
		row.setTag(paadal);

		TextView v = (TextView) row.findViewById(R.id.playlist_paadal_song);
		Typeface customTypeFace = Typeface.createFromAsset(
				((PaadalActivity) listener).getAssets(), "fonts/tab_nila.ttf");
		v.setTypeface(customTypeFace);
		v.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
		// The name is run through TamilTextFixer.toLegacyGlyphs because it is drawn with the
		// tab_nila asset font.
		v.setText(TamilTextFixer.toLegacyGlyphs(paadal.song.getPrefSngName()));

		// The row's add button removes the song, while a tap anywhere else on the row plays it.
		addButton
				.setOnClickListener(new PlaylistRemoveClickListener(this, paadal));

		row.setOnClickListener(new PlaylistPlayClickListener(this, paadal));

		// Each row is 65 dp high and is followed by a 2 dp white divider; removeFromPlaylistView
		// depends on that row-then-divider order.
		playlistLayout.addView(row, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.MATCH_PARENT, AppUtils
						.dpToPx(65)));

		// divider to separate the list items
		View divider = new View((PaadalActivity) listener);
		divider.setLayoutParams(new TableRow.LayoutParams(
				TableRow.LayoutParams.MATCH_PARENT, AppUtils
						.dpToPx(2)));
		divider.setBackgroundColor(Color.WHITE);
		playlistLayout.addView(divider);
	}

	@Override
	public final void cleanUp() {
		PaadalActivity.unbindDrawables(headerLayout);
		AppLog.logDebug(TAG, "cleanup");
	}

	final void refreshArtwork() {
		// Playlist icons are updated on every call, even when drawn is set and the rest is
		// skipped.
		updatePlaylistIcons(currentPaadal);
		if (drawn) {
			return;
		}
		if (currentPaadal != null) {
			Typeface customTypeFace = Typeface.createFromAsset(
					((PaadalActivity) listener).getAssets(), "fonts/tab_nila.ttf");
			titleView.setTypeface(customTypeFace);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
			titleView.setText(TamilTextFixer.toLegacyGlyphs(currentPaadal.song
					.getPrefSngName()));

			SongPicResolver paadal = currentPaadal;
			String songsDir = PaadalActivity.getPaadalDir(
					(PaadalActivity) listener).getAbsolutePath();
			// pick a random picture of the song, else fall back to the default one
			List<String> songPics = paadal.getPics();
			// Example: with three pictures, nextInt(3) picks index 0, 1 or 2, so the art can
			// differ between calls; with no pictures, pickImagePath supplies the path.
			final String picPath = songPics.size() > 0 ? songPics
					.get(paadal.random.nextInt(songPics.size())) : paadal
					.pickImagePath(songsDir, false);
			ImageLoader.getInstance().loadImage((PaadalActivity) listener,
					artView, picPath, 560, 480, false);
		} else {
			// With no current song the title asks for a selection and the bundled default drawable
			// is shown.
			titleView.setText("Select a song to play");
			ImageLoader.getInstance().loadImage((PaadalActivity) listener,
					artView, R.drawable.prefpaadal, 560, 480);
		}
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are found through the activity's view tree, which by onActivityCreated contains
		// the view returned from onCreateView.
		titleView = (TextView) ((PaadalActivity) listener).findViewById(
				R.id.player_song_title);
		headerLayout = (LinearLayout) ((PaadalActivity) listener).findViewById(
				R.id.fragmentplayer_header);
		expandButton = (ImageButton) ((PaadalActivity) listener).findViewById(
				R.id.fragmentplayer_expand);
		artView = (ImageView) ((PaadalActivity) listener)
				.findViewById(R.id.player_song_art);
		playlistLayout = (TableLayout) ((PaadalActivity) listener).findViewById(
				R.id.playlist_layout);
		playButton = (ImageButton) ((PaadalActivity) listener).findViewById(
				R.id.play_pause_button);
		previousButton = (ImageButton) ((PaadalActivity) listener).findViewById(
				R.id.previous_button);
		loopButton = (ImageButton) ((PaadalActivity) listener).findViewById(
				R.id.loop_button);
		nextButton = (ImageButton) ((PaadalActivity) listener)
				.findViewById(R.id.next_button);
		shuffleButton = (ImageButton) ((PaadalActivity) listener).findViewById(
				R.id.shuffle_button);
		seekBar = (SeekBar) ((PaadalActivity) listener)
				.findViewById(R.id.seekbar_timeline);
		currentTimeView = (TextView) ((PaadalActivity) listener).findViewById(
				R.id.time_start_textview);
		durationView = (TextView) ((PaadalActivity) listener).findViewById(
				R.id.time_end_textview);
		titleView.setSelected(true);
		playerLayout = (LinearLayout) ((PaadalActivity) listener).findViewById(
				R.id.play_controls_layout);

		playerLayout.setBackgroundColor(Color.WHITE);

		// stateIntent and changeIntent are plain action Intents without a target class, sent as
		// broadcasts.
		stateIntent = new Intent("in.bellavik.tamil.devotionalsongs.paadal.state");

		seekBar.setOnSeekBarChangeListener(this);

		// initialize the service intent
		serviceIntent = new Intent((PaadalActivity) listener, PaadalService.class);

		changeIntent = new Intent("in.bellavik.tamil.devotionalsongs.paadal.change");

		// restore paadal playlist
		restorePlaylist();

		AppLog.logDebug(TAG, "onActivityCreated");
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Fails fast when the activity lacks the listener interface, rethrowing with the
			// activity's name in the message.
			listener = (PaadalPlayerFragmentListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement PaadalPlayerFragmentListener");
		}
		AppLog.logDebug(TAG, "onAttach");
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		AppLog.logDebug(TAG, "onCreateView");
		View rootView = inflater.inflate(R.layout.paadal_player_layout,
				container, false);
		RelativeLayout layout = (RelativeLayout) rootView
				.findViewById(R.id.relative_song_layout);
		// the controls are sized once the layout has been measured
		layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new PlayerLayoutListener(this, layout));

		return rootView;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The progress receiver is only dropped here, not in onPause, so progress updates keep
		// arriving while the fragment is paused. With no current song, getUniqueId throws and the
		// catch only logs it, so nothing is saved in that case.
		try {
			unregisterProgressReceiver();
			PaadalCommons.savePlayerState(
					PaadalActivity.getPrefs((PaadalActivity) listener),
					currentPaadal.getUniqueId(), PaadalPlaylist.getInstance()
							.getPaadals(), playState, loopState, shuffleState);
		} catch (Throwable e) {
			AppLog.logDebug(TAG, "FragPlayer state persist error - "
					+ e.getMessage());
		}
		AppLog.logDebug(TAG, "onDestroy");
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		AppLog.logDebug(TAG, "onDestroyiew");
	}

	@Override
	public final void onPause() {
		super.onPause();
		try {
			// Buffering dialogs and playlist callbacks stop while paused; onResume registers both
			// again.
			unregisterBufferReceiver();
			PaadalPlaylist.getInstance().removeListener(this);
		} catch (Throwable e) {
			AppLog.logDebug(TAG, "PaadalPlayerFragment onPause:" + e);
		}
		AppLog.logDebug(TAG, "onPause");
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// setProgress calls made while handling progress broadcasts also fire this callback with
		// fromUser false and are ignored, so only drags by the user reach the service.
		if (fromUser) {
			int seekInt = seekBar.getProgress();

			// The current play state goes out with the seek value; the uid extra is whatever the
			// last broadcastState left on stateIntent.
			stateIntent.putExtra("paadal_seek", seekInt);
			stateIntent
					.putExtra("paadal_play_state", playState.value);
			((PaadalActivity) listener).sendBroadcast(stateIntent);
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		AppLog.logDebug(TAG, "onResume");
		registerProgressReceiver();
		registerBufferReceiver();
		PaadalPlaylist.getInstance().addListener(this);

		String currentPaadalId = PaadalActivity.getPrefs((PaadalActivity) listener)
				.getString("PREF_KEY_PLAYER_ACTIVE_PAADAL_UID",
						PaadalCommons.INVALID_UID);
		// INVALID_UID marks that no song was saved as current.
		if (currentPaadalId.equals(PaadalCommons.INVALID_UID)) {
			currentPaadal = null;
		} else {
			currentPaadal = PaadalPlaylist.getInstance().findPaadal(
					currentPaadalId);
		}

		// Missing preferences fall back to stopped, loop over the playlist, and shuffle off.
		playState = PaadalPlayState
				.fromValue(PaadalActivity.getPrefs((PaadalActivity) listener)
						.getInt("PREF_KEY_PLAYER_PLAY_STATE",
								PaadalPlayState.PAADAL_STOPPED.value));
		loopState = PaadalLoopState
				.fromValue(PaadalActivity.getPrefs((PaadalActivity) listener)
						.getInt("PREF_KEY_PLAYER_LOOP_STATE",
								PaadalLoopState.PAADAL_LOOP_PLAYLIST.value));
		shuffleState = PaadalShuffleState
				.fromValue(PaadalActivity.getPrefs((PaadalActivity) listener)
						.getInt("PREF_KEY_PLAYER_SHUFFLE_STATE",
								PaadalShuffleState.PAADAL_SHUFFLE_DISABLED.value));
		AppLog.logDebug(
				TAG,
				"Restored paadal state - currentPaadal: " + currentPaadal
						+ "play: " + playState + ", loop: " + loopState
						+ ", shuffle: " + shuffleState);

		// Saved state can outlive the service: PLAYING or PAUSED with no running service is reset
		// to STOPPED and saved again, passing null for the other values.
		boolean isServiceRunning = isServiceRunning();
		if (playState == PaadalPlayState.PAADAL_PLAYING) {
			if (!isServiceRunning) {
				playState = PaadalPlayState.PAADAL_STOPPED;
				clearServiceExtras();
				PaadalCommons.savePlayerState(
						PaadalActivity.getPrefs((PaadalActivity) listener),
						null, null, playState, null, null);
				AppLog.logDebug(
						TAG,
						"Reset paadalPlayState from PLAYING to " + playState
								+ " as paadal service is not running");
			} else {
				AppLog.logDebug(TAG,
						"Paadal service is running and song is in PLAYING state");
			}
		} else if (playState == PaadalPlayState.PAADAL_STOPPED) {
			// skip starting the service
			clearServiceExtras();
			AppLog.logDebug(TAG,
					"Skipped starting paadal service as paadalPlayState: "
							+ playState);
		} else if (playState == PaadalPlayState.PAADAL_PAUSED && !isServiceRunning) {
			playState = PaadalPlayState.PAADAL_STOPPED;
			clearServiceExtras();
			PaadalCommons.savePlayerState(
					PaadalActivity.getPrefs((PaadalActivity) listener), null,
					null, playState, null, null);
			AppLog.logDebug(TAG,
					"Reset paadalPlayState from PAUSED to " + playState
							+ " as paadal service is not running");
		}

		// update UI - artwork, text, state, loops & shuffle
		refreshArtwork();
		// Play icon for PAUSED and STOPPED, pause icon for PLAYING; STOPPED also zeroes the seek
		// bar and both time labels.
		switch (playState) {
		case PAADAL_PAUSED:
			playButton.setImageResource(R.drawable.play_button);
			break;
		case PAADAL_STOPPED:
			playButton.setImageResource(R.drawable.play_button);
			seekBar.setProgress(0);
			currentTimeView.setText("0:00");
			durationView.setText("0:00");
			break;
		case PAADAL_PLAYING:
			playButton.setImageResource(R.drawable.pause_icon);
			break;
		default:
			break;
		}

		// Each loop mode has its own icon, as does each shuffle state below.
		switch (loopState) {
		case PAADAL_LOOP_PLAYLIST:
			loopButton.setImageResource(R.drawable.loop_circle);
			break;
		case PAADAL_LOOP_DISABLED:
			loopButton.setImageResource(R.drawable.loop_disabled);
			break;
		case PAADAL_LOOP_SINGLE:
			loopButton.setImageResource(R.drawable.loop_once);
			break;
		default:
			break;
		}

		switch (shuffleState) {
		case PAADAL_SHUFFLE_ENABLED:
			shuffleButton.setImageResource(R.drawable.shuffle_normal);
			break;
		case PAADAL_SHUFFLE_DISABLED:
			shuffleButton.setImageResource(R.drawable.shuffle_disabled);
			break;
		default:
			break;
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		AppLog.logDebug(TAG, "onStart");
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void setUserVisibleHint(boolean fragmentVisible) {
		super.setUserVisibleHint(fragmentVisible);
		// Only becoming visible is handled; hiding the tab changes nothing here.
		if (fragmentVisible) {
			((PaadalActivity) listener).getSupportActionBar().setIcon(
					R.drawable.play);
			// Sets the tab selected
			((PaadalActivity) listener).selectTab("Play");
		}
	}

	@Override
	public final void onPaadalSelected(DownloadedPaadal paadal) {
		// Selecting a song from elsewhere plays it at once, restarting the service with that song.
		playIfAvailable(paadal);
	}

	@Override
	public final void onPaadalRemoved(DownloadedPaadal paadal) {
		AppLog.logDebug(TAG, "onPaadalRemoved paadal: "
				+ paadal.song.getPrefSngName());
		// remove it from the playlist view
		if (removeFromPlaylistView(paadal)) {
			if (currentPaadal != null && currentPaadal.equals(paadal)) {
				// move on to the next paadal
				PaadalPlaylist.getInstance().advance(shuffleState);
				if (playState == PaadalPlayState.PAADAL_PLAYING) {
					// stop & start playing immediately
					unregisterProgressReceiver();
					unregisterBufferReceiver();
					stopPaadalService();
					playIfAvailable(PaadalPlaylist.getInstance()
							.getCurrentPaadal());
				} else if (playState == PaadalPlayState.PAADAL_PAUSED
						|| playState == PaadalPlayState.PAADAL_STOPPED) {
					// reset the progress bar and the current paadal
					seekBar.setProgress(0);
					currentPaadal = null;
				}
			}
		}
		// Runs for every removal so icons, title and art match the new current song.
		refreshArtwork();
	}

	/**
	 * Helper methods
	 */

	private void restorePlaylist() {
		AppLog.logDebug(TAG, "restoring paadal playlist");

		AppPreferences prefs = PaadalActivity
				.getPrefs((PaadalActivity) listener);
		String[] restoredPlaylistQueue = new String[0];
		if (AppLog.isDebugEnabled()) {
			AppLog.logDebug(AppPreferences.TAG,
					"getList called with key:PREF_KEY_PLAYER_PLAYLIST_QUEUE, def:"
							+ restoredPlaylistQueue);
		}
		// the queue is stored as a length entry plus one entry per index
		int queueLength = prefs.preferences.getInt(
				"PREF_KEY_PLAYER_PLAYLIST_QUEUE" + ".length", -1);
		// Example: a saved length of 2 reads the keys ending in .0 and .1; a missing length key
		// returns -1, leaves the queue empty and nothing is restored.
		if (queueLength != -1) {
			restoredPlaylistQueue = new String[queueLength];
			for (int i = 0; i < queueLength; i++) {
				restoredPlaylistQueue[i] = prefs.preferences.getString(
						"PREF_KEY_PLAYER_PLAYLIST_QUEUE." + i, "");
			}
		}
		if (restoredPlaylistQueue.length > 0) {
			AppLog.logDebug(TAG, "PlaylistQueue from DB: "
					+ Arrays.toString(restoredPlaylistQueue));
			// Every saved id is compared with every downloaded song of every god; ids without a
			// downloaded song add nothing.
			HashMap<PrefPaadalGod, ArrayList<DownloadedPaadal>> pdIndex = PaadalActivity
					.getPaadalManager((PaadalActivity) listener).getDownloadedPaadals();
			// Songs are added in saved queue order, and a song whose id appears twice in the saved
			// queue is added twice.
			for (String s : restoredPlaylistQueue) {
				for (PrefPaadalGod god : pdIndex.keySet()) {
					for (DownloadedPaadal d : pdIndex.get(god)) {
						if (d.getUniqueId().equals(s)) {
							// The fragment only becomes a playlist listener in onResume, so rows
							// are created here by calling onPaadalAdded directly.
							PaadalPlaylist.getInstance().addPaadal(d);
							onPaadalAdded(d);
							AppLog.logDebug(TAG,
									"Restored paadal to playlist: "
											+ d.song.getPrefSngName());
						}
					}
				}
			}
		}
	}

	private synchronized void playIfAvailable(DownloadedPaadal paadal) {
		// A null song still goes on to startPlaying after the toast, which then resets the player
		// to STOPPED.
		if (paadal == null) {
			AppLog.logDebug(TAG, "Song playlist empty!");
			Toast.makeText(
					((PaadalActivity) listener).getApplicationContext(),
					"Playlist empty ?", Toast.LENGTH_SHORT).show();
		}
		startPlaying(paadal);
	}

	private void registerProgressReceiver() {
		if (!progressReceiverRegistered) {
			// A registration failure is logged and leaves the flag false, so the next call tries
			// again.
			try {
				((PaadalActivity) listener).registerReceiver(
						progressReceiver, new IntentFilter(
								"in.bellavik.tamil.devotionalsongs.paadalservice.seekprogress"));
				progressReceiverRegistered = true;
			} catch (Exception e) {
				AppLog.logError(TAG,
						e.getClass().getName() + " " + e.getMessage());
				progressReceiverRegistered = false;
			}
		}
	}

	private void unregisterProgressReceiver() {
		if (progressReceiverRegistered) {
			((PaadalActivity) listener).unregisterReceiver(progressReceiver);
			progressReceiverRegistered = false;
		}
	}

	private void registerBufferReceiver() {
		if (!bufferReceiverRegistered) {
			((PaadalActivity) listener).registerReceiver(bufferReceiver,
					new IntentFilter(
							"in.bellavik.tamil.devotionalsongs.paadalservice.broadcastbuffer"));
			bufferReceiverRegistered = true;
		}
	}

	private void unregisterBufferReceiver() {
		if (bufferReceiverRegistered) {
			((PaadalActivity) listener).unregisterReceiver(bufferReceiver);
			bufferReceiverRegistered = false;
		}
	}

	/**
	 * BroadcastReceivers to receive seek and buffering updates from service
	 */

	private BroadcastReceiver progressReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			handlePaadalProgress(intent);
		}
	};

	private BroadcastReceiver bufferReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			handleBuffering(intent);
		}
	};

	private void handleBuffering(Intent intent) {
		// The service sends the flag as a decimal string: 1 opens an indeterminate Buffering
		// dialog, 0 dismisses the current one, other values are ignored.
		int buffering = Integer.parseInt(intent
				.getStringExtra("paadal_buffering"));
		switch (buffering) {
		case 0:
			if (bufferingDialog != null) {
				bufferingDialog.dismiss();
			}
			break;
		case 1:
			// A dialog still shown from an earlier start is closed before its reference is
			// replaced.
			if (bufferingDialog != null) {
				bufferingDialog.dismiss();
			}
			bufferingDialog = ProgressDialog
					.show(((PaadalActivity) listener), "Buffering",
							"Loading song...", true);
			break;
		default:
			break;
		}
	}

	private boolean isServiceRunning() {
		// Scans running services for PaadalService by class name; Integer.MAX_VALUE keeps the
		// returned list from being cut short.
		boolean running = false;
		ActivityManager manager = (ActivityManager) ((PaadalActivity) listener)
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE)) {
			if (PaadalService.class.getName().equals(
					service.service.getClassName())) {
				running = true;
				break;
			}
		}
		return running;
	}

	private void clearServiceExtras() {
		// serviceIntent is reused for every start and stop, so the song extras from an earlier
		// start are removed when the player is STOPPED.
		serviceIntent.removeExtra("paadal_uid");
		serviceIntent.removeExtra("paadal_path");
		serviceIntent.removeExtra("paadal_TITLE");
		serviceIntent.removeExtra("paadal_seq_id");
	}

	final synchronized void togglePlayPause() {
		// The next state is chosen first and then carried out: PAUSED and PLAYING swap, STOPPED
		// goes to PLAYING, and any other state stays as it is and is logged.
		final PaadalPlayState originalState = playState;
		final PaadalPlayState futureState;
		// songLoaded marks a transition out of PAUSED or PLAYING, where a song is already loaded in
		// the service and only needs a state broadcast, not a restart.
		boolean songLoaded = false;
		switch (originalState) {
		case PAADAL_PAUSED:
			futureState = PaadalPlayState.PAADAL_PLAYING;
			songLoaded = true;
			break;
		case PAADAL_PLAYING:
			futureState = PaadalPlayState.PAADAL_PAUSED;
			songLoaded = true;
			break;
		case PAADAL_STOPPED:
			// From STOPPED the service has to be started fresh, so songLoaded stays false and the
			// PLAYING branch below calls startPlaying.
			futureState = PaadalPlayState.PAADAL_PLAYING;
			break;
		default:
			futureState = originalState;
			AppLog.logError(TAG, "Unknwon current paadal state: " + futureState);
			break;
		}

		AppLog.logDebug(TAG, "PaadalPlay: " + originalState + " => "
				+ futureState);

		switch (futureState) {
		case PAADAL_PAUSED:
			// pause playing
			playState = PaadalPlayState.PAADAL_PAUSED;
			playButton.setImageResource(R.drawable.play_button);

			int progress = seekBar.getProgress();
			// The service is told the position to hold, taken from the seek bar; it pauses whatever
			// it plays, also a song that the playlist no longer holds.
			broadcastState(currentPaadal != null ? currentPaadal.getUniqueId() : null, progress, playState);
			break;
		case PAADAL_PLAYING:
			// A fresh start is used when coming from STOPPED or when no song is current; for
			// example PAUSED with currentPaadal null starts the playlist's current song instead of
			// sending a resume.
			if (currentPaadal == null || !songLoaded) {
				DownloadedPaadal paadal = PaadalPlaylist.getInstance()
						.getCurrentPaadal();
				if (paadal == null) {
					AppLog.logDebug(TAG, "Playllist is empty!");
					Toast.makeText(
							((PaadalActivity) listener)
									.getApplicationContext(),
							"Playlist is empty!", Toast.LENGTH_SHORT).show();
				}
				// startPlaying gets null when the playlist is empty and then resets the player to
				// STOPPED.
				startPlaying(paadal);
			} else {
				playState = PaadalPlayState.PAADAL_PLAYING;
				playButton.setImageResource(R.drawable.pause_icon);

				// Resuming sends the seek bar position with PLAYING for the current song's uid.
				progress = seekBar.getProgress();
				broadcastState(currentPaadal.getUniqueId(), progress, playState);
			}
			break;
		default:
			AppLog.logError(TAG, "Unhandled paadal state " + futureState);
		}
	}

	final synchronized void startPlaying(DownloadedPaadal paadal) {
		// On success the service was restarted with the song, and the state is saved with the
		// current uid and the playlist; loop and shuffle are passed as null.
		boolean success = startPaadalService(paadal);

		if (success) {
			playState = PaadalPlayState.PAADAL_PLAYING;
			playButton.setImageResource(R.drawable.pause_icon);
			PaadalCommons.savePlayerState(
					PaadalActivity.getPrefs((PaadalActivity) listener),
					currentPaadal.getUniqueId(),
					PaadalPlaylist.getInstance().getPaadals(), playState, null,
					null);
			AppLog.logDebug(TAG, "Paadal " + paadal.song.getPrefSngName()
					+ " playing started.");
		} else {
			// On failure no song is current and the player shows STOPPED at position 0.
			currentPaadal = null;
			playState = PaadalPlayState.PAADAL_STOPPED;
			playButton.setImageResource(R.drawable.play_button);
			seekBar.setProgress(0);
			AppLog.logDebug(TAG, "No paadal to play.");
		}
	}

	private synchronized boolean startPaadalService(DownloadedPaadal paadal) {

		boolean started;

		if (paadal == null) {
			AppLog.logDebug(TAG, "Song not available to play!");
			started = false;
		} else {
			// Order: set the current song, drop both receivers, stop the running service, register
			// both receivers again, then start; stopPaadalService sets STOPPED, which startPlaying
			// replaces with PLAYING.
			currentPaadal = paadal;
			unregisterProgressReceiver();
			unregisterBufferReceiver();
			stopPaadalService();
			registerBufferReceiver();
			registerProgressReceiver();
			if (paadal != null) {
				// The sequence id is a random number from 1 to 1000000, sent to the service as a
				// string.
				long paadalSeqId = new Random().nextInt(1000000) + 1;
				serviceIntent.putExtra("paadal_uid", paadal.getUniqueId());
				serviceIntent.putExtra("paadal_path", paadal.songFile
						.getAbsolutePath());
				// gods listed under "More" get no title
				if (paadal.god.getPrefGName().contains("More")) {
					serviceIntent.putExtra("paadal_TITLE", "");
				} else
					serviceIntent.putExtra("paadal_TITLE", paadal.god
							.getPrefGName());
				serviceIntent.putExtra("paadal_seq_id",
						Long.toString(paadalSeqId));
			}
			((PaadalActivity) listener).startService(serviceIntent);
			// Art and icons are refreshed for the new current song before success is reported.
			refreshArtwork();
			started = true;
		}
		return started;
	}

	private void stopPaadalService() {
		// A failure to stop is logged, not thrown, and playState becomes STOPPED either way.
		try {
			((PaadalActivity) listener).stopService(serviceIntent);
		} catch (Exception e) {
			AppLog.logError(TAG, e.getClass().getName() + " " + e.getMessage());
		}
		playState = PaadalPlayState.PAADAL_STOPPED;
	}

	private void broadcastState(String paadalId, int seekProgress,
			PaadalPlayState newState) {
		// All three extras are written on the shared stateIntent before each send, so every
		// broadcast from here carries uid, position and state together.
		stateIntent.putExtra("paadal_uid", paadalId);
		stateIntent.putExtra("paadal_seek", seekProgress);
		stateIntent.putExtra("paadal_play_state", newState.value);
		((PaadalActivity) listener).sendBroadcast(stateIntent);
	}

	private void updatePlaylistIcons(DownloadedPaadal currentPaadal) {
		// Only rows holding a playlist_paadal_add button are touched, so the dividers are skipped;
		// the row whose tag equals the given song gets the play-pause circle, the others the plain
		// circle.
		for (int i = 0; i < playlistLayout.getChildCount(); i++) {
			View paadalRow = playlistLayout.getChildAt(i);

			if (paadalRow.findViewById(R.id.playlist_paadal_add) != null) {
				ImageButton addbutton = (ImageButton) paadalRow
						.findViewById(R.id.playlist_paadal_add);
				Object tag = paadalRow.getTag();
				if (tag.equals(currentPaadal)) {
					addbutton
							.setImageResource(R.drawable.play_pause_circle_img);
				} else {
					addbutton.setImageResource(R.drawable.circle_img);
				}
			}
		}
	}

	private boolean removeFromPlaylistView(DownloadedPaadal paadal) {
		boolean found = false;
		// Only the first row whose tag equals the song is removed; dividers have no tag and are
		// skipped. The result tells callers whether a row was found.
		for (int i = 0; i < playlistLayout.getChildCount(); i++) {
			View paadalRow = playlistLayout.getChildAt(i);

			if (paadalRow == null) {
				continue;
			}

			final Object tag = paadalRow.getTag();
			if (tag == null) {
				continue;
			}

			if (tag.equals(paadal)) {
				// The row goes with the white divider added after it.
				playlistLayout.removeViewAt(i);
				playlistLayout.removeViewAt(i);
				AppLog.logDebug(TAG, "Playlist UI removed paadal: "
						+ paadal.song.getPrefSngName());
				found = true;
				break;
			}
		}
		return found;
	}

	final void playNext(PaadalShuffleState shuffleState) {
		// The playlist moves first, then whatever song it now names is started; an empty result
		// ends in STOPPED through startPlaying.
		PaadalPlaylist.getInstance().advance(shuffleState);
		startPlaying(PaadalPlaylist.getInstance().getCurrentPaadal());
	}

	final void playPrevious() {
		// rewind moves the playlist back, and the result goes through the same startPlaying path.
		PaadalPlaylist.getInstance().rewind();
		startPlaying(PaadalPlaylist.getInstance().getCurrentPaadal());
	}

	final PaadalActivity getPaadalActivity() {
		return (PaadalActivity) listener;
	}

	/**
	 * Sizes the play controls relative to the play button once it has been
	 * laid out and attaches their click listeners.
	 */
	final boolean redrawControls() {
		AppLog.logDebug(TAG, "Redrawing PaadalPlayer Fragment controls");
		// A height of 0 means the layout is not measured yet; false is returned so the call can be
		// repeated later.
		if (playButton != null && playButton.getHeight() > 0) {
			RelativeLayout.LayoutParams playParams = (RelativeLayout.LayoutParams) playButton
					.getLayoutParams();
			playParams.width = playButton.getHeight();
			// Example: a play button 120 px high becomes 120 px wide, previous and next become 79
			// px squares (120 × 0.66 = 79.2, truncated), loop and shuffle 48 px squares, with an
			// 18 px right margin on loop and left margin on shuffle.
			int margin = AppUtils.dpToPx(10.0F);
			playParams.setMargins(margin, 0, margin, 0);
			playButton.setLayoutParams(playParams);

			RelativeLayout.LayoutParams previousParams = (RelativeLayout.LayoutParams) previousButton
					.getLayoutParams();
			previousParams.height = (int) (playButton.getHeight() * 0.66);
			previousParams.width = (int) (playButton.getHeight() * 0.66);
			previousParams.setMargins(margin, 0, 0, 0);
			previousButton.setLayoutParams(previousParams);

			RelativeLayout.LayoutParams nextParams = (RelativeLayout.LayoutParams) nextButton
					.getLayoutParams();
			nextParams.height = (int) (playButton.getHeight() * 0.66);
			nextParams.width = (int) (playButton.getHeight() * 0.66);
			nextParams.setMargins(0, 0, margin, 0);
			nextButton.setLayoutParams(nextParams);

			RelativeLayout.LayoutParams loopParams = (RelativeLayout.LayoutParams) loopButton
					.getLayoutParams();
			loopParams.height = (int) (playButton.getHeight() * 0.4);
			loopParams.width = (int) (playButton.getHeight() * 0.4);
			loopParams.setMargins(0, 0, (int) (playButton.getHeight() * 0.15), 0);
			loopButton.setLayoutParams(loopParams);

			RelativeLayout.LayoutParams shuffleParams = (RelativeLayout.LayoutParams) shuffleButton
					.getLayoutParams();
			shuffleParams.height = (int) (playButton.getHeight() * 0.4);
			shuffleParams.width = (int) (playButton.getHeight() * 0.4);
			shuffleParams.setMargins((int) (playButton.getHeight() * 0.15), 0, 0, 0);
			shuffleButton.setLayoutParams(shuffleParams);

			playButton.setOnClickListener(new PlayerActionClickListener(this));
			nextButton.setOnClickListener(new NextButtonClickListener(this));
			previousButton.setOnClickListener(new PreviousButtonClickListener(this));
			// The header and the expand button share one listener, so a tap on either toggles the
			// same way.
			PlaylistToggleClickListener expandListener = new PlaylistToggleClickListener(this);
			headerLayout.setOnClickListener(expandListener);
			headerLayout.setBackgroundResource(R.drawable.player_header_bg);
			expandButton.setOnClickListener(expandListener);
			loopButton.setOnClickListener(new LoopModeClickListener(this));
			shuffleButton.setOnClickListener(new ShuffleClickListener(this));
			playerLayout.setVisibility(View.GONE);
			// onControlsDrawn is reported and true returned only when the play button is visible;
			// otherwise sizes and listeners are still applied but false is returned.
			if (playButton.getVisibility() == View.VISIBLE) {
				listener.onControlsDrawn();
				return true;
			}
		} else {
			AppLog.logDebug(TAG,
					"Redrawing PaadalPlayer Fragment controls - may be later");
		}
		return false;
	}

	private synchronized void handlePaadalProgress(Intent intent) {

		// Each progress broadcast carries uid, play state, an ended flag, position and duration;
		// the ended flag, position and duration are decimal strings parsed with Integer.parseInt.
		String paadalId = intent.getStringExtra("paadal_uid");

		if (currentPaadal == null) {
			AppLog.logDebug(TAG,
					"handlePaadalProgress: Player probably waking up after slumber");
			// When the app is brought into foreground, the activity may not
			// have UI elements and state set, although service is running
			DownloadedPaadal paadal = PaadalPlaylist.getInstance().findPaadal(
					paadalId);
			// If the playlist doesn't hold the reported uid, the whole update is dropped,
			// including seek bar and labels.
			if (paadal == null) {
				AppLog.logDebug(TAG,
						"handlePaadalProgress: Playlist couldn't find paadal for: "
								+ paadalId);
				return;
			}
			AppLog.logDebug(TAG,
					"handlePaadalProgress: Playlist restored current paadal - "
							+ paadal.song.getPrefSngName());
			this.currentPaadal = paadal;
			updatePlaylistIcons(currentPaadal);
		}

		// Without a state extra the local state is kept.
		PaadalPlayState state = PaadalPlayState.fromValue(intent.getIntExtra(
				"paadal_play_state", playState.value));

		int ended = Integer.parseInt(intent.getStringExtra("paadal_ended"));

		// A STOPPED state from the service also clears the current song.
		if (state != playState) {
			AppLog.logDebug(TAG, "handlePaadalProgress: paadal's new  state: "
					+ state + ", old: " + playState);
			this.playState = state;
			switch (playState) {
			case PAADAL_PAUSED:
				playButton.setImageResource(R.drawable.play_button);
				break;
			case PAADAL_STOPPED:
				currentPaadal = null;
				playButton.setImageResource(R.drawable.play_button);
				break;
			case PAADAL_PLAYING:
				playButton.setImageResource(R.drawable.pause_icon);
				break;
			default:
				break;
			}
		}

		// current and max duration values
		String progress = intent.getStringExtra("paadal_position");
		String max = intent.getStringExtra("paadal_duration");

		int pro = Integer.parseInt(progress);
		int dur = Integer.parseInt(max);
		// The service's raw position and duration become the seek bar's progress and max, and the
		// same values feed formatDuration for the labels.
		seekBar.setProgress(pro);
		seekBar.setMax(dur);

		currentTimeView.setText(AppUtils.formatDuration(pro));
		durationView.setText(AppUtils.formatDuration(dur));

		// An ended flag of 1 applies the loop mode: LOOP_PLAYLIST advances by shuffle mode and
		// starts the next song, LOOP_DISABLED shows STOPPED at 0 without calling the service, and
		// LOOP_SINGLE restarts the playlist's current song.
		if (ended == 1) {
			switch (loopState) {
			case PAADAL_LOOP_PLAYLIST:
				playNext(shuffleState);
				break;
			case PAADAL_LOOP_DISABLED:
				playButton.setImageResource(R.drawable.play_button);
				playState = PaadalPlayState.PAADAL_STOPPED;
				seekBar.setProgress(0);
				break;
			case PAADAL_LOOP_SINGLE:
				// play current song
				startPlaying(PaadalPlaylist.getInstance().getCurrentPaadal());
				break;
			default:
				break;
			}
		}
	}
}
