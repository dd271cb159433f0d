/*
 * Plays one local audio file at a time in a started, unbound service and reports progress through
 * broadcasts. Play requests arrive through onStartCommand or the change receiver;
 * handlePlayRequest resets the player and prepares the file asynchronously, and onPrepared starts
 * playback, shows the foreground notification and schedules progress updates. State changes from
 * the receivers and the call listener end in transitionToState, pause, play or stopMedia, which
 * share playState, position and duration and persist state through savePlayState. The prepared and
 * ended flags gate broadcastProgress, so progress goes out only between a prepare and the report
 * of that track's end.
 */
package in.bellavik.tamil.devotionalsongs;

import static unnamed.PaadalPlayState.PAADAL_PAUSED;
import static unnamed.PaadalPlayState.PAADAL_PLAYING;
import static unnamed.PaadalPlayState.PAADAL_STOPPED;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;

import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.PaadalCommons;
import unnamed.PaadalPlayState;
import unnamed.PaadalPlaylist;
import unnamed.ProgressUpdater;
import unnamed.CallStateListener;

public class PaadalService extends Service implements
		OnBufferingUpdateListener, OnCompletionListener, OnErrorListener,
		OnInfoListener, OnPreparedListener, OnSeekCompleteListener {

	/**
	 * Created with the service and reused for every track; it is reset before each new data source
	 * and released only in onDestroy.
	 */
	final MediaPlayer mediaPlayer = new MediaPlayer();
	private String path;
	private String title;
	private String paadalUid;
	private final Handler handler = new Handler();
	private int duration;
	private boolean seekPending = false;
	/**
	 * 1 while a headset counts as plugged in, 0 after HeadsetReceiver sees an unplug; starting at
	 * 1 means nothing is paused before an unplug is seen.
	 */
	int headsetState = 1;
	/**
	 * Last position in milliseconds, cached by broadcastProgress or pause; StateReceiver and the
	 * notification stop action use it as their seek value.
	 */
	int position;

	private TelephonyManager telephonyManager;
	private PhoneStateListener phoneStateListener;
	private BroadcastReceiver stateReceiver;
	private BroadcastReceiver changeReceiver;
	private BroadcastReceiver notifReceiver;
	private BroadcastReceiver headsetReceiver;
	private Intent bufferIntent, seekIntent;
	/**
	 * Both are used as 0/1 flags: onPrepared sets prepared, onCompletion sets ended, and
	 * broadcastProgress clears both after sending an ended report.
	 */
	private int prepared, ended;
	/**
	 * Becomes true only at the end of onStartCommand; onDestroy unregisters receivers only then,
	 * since unregistering a receiver that was never registered throws.
	 */
	private boolean receiversRegistered = false;

	PaadalPlayState playState = PAADAL_STOPPED; // track the state of the player

	private Runnable progressUpdater = new ProgressUpdater(this);

	/**
	 * The receivers are built here but registered only in onStartCommand; each keeps this service
	 * so it can call back into it.
	 */
	public PaadalService() {
		stateReceiver = new StateReceiver(this);
		notifReceiver = new NotificationReceiver(this);
		changeReceiver = new ChangeReceiver(this);
		headsetReceiver = new HeadsetReceiver(this);
	}

	/**
	 * Does nothing unless prepared is 1, and sends numbers as string extras on the reused seek
	 * intent. Example: onCompletion sets ended to 1, stopMedia(true) calls here, the broadcast
	 * carries paadal_ended "1", then prepared and ended drop to 0, so later calls send nothing
	 * until the next onPrepared.
	 */
	private void broadcastProgress(int position, int duration) {
		if (prepared == 1) {
			seekIntent.putExtra("paadal_uid", paadalUid);
			seekIntent.putExtra("paadal_position", String.valueOf(position));
			seekIntent.putExtra("paadal_duration", String.valueOf(duration));
			seekIntent.putExtra("paadal_ended", String.valueOf(ended));
			seekIntent.putExtra("paadal_play_state", playState.value);
			sendBroadcast(seekIntent);
			if (ended == 1) {
				prepared = 0;
				ended = 0;
			}
			this.position = position;
			this.duration = duration;
		}
	}

	/**
	 * Synchronized with pause, play and stopMedia, so it never runs alongside them. Both
	 * paadal_path and paadal_uid must be present; title and sequence id may be missing.
	 */
	synchronized void handlePlayRequest(Intent intent) {
		if (intent == null) {
			AppLog.logDebug("PaadalService",
					"handlePaadalPlayRequest: intent null");
			return;
		} else if (!intent.hasExtra("paadal_path")
				|| !intent.hasExtra("paadal_uid")) {
			AppLog.logDebug("PaadalService",
					"handlePaadalPlayRequest: intent has no paadal play request");
			return;
		}
		path = intent.getExtras().getString("paadal_path");
		title = intent.getExtras().getString("paadal_TITLE");
		paadalUid = intent.getExtras().getString("paadal_uid");
		String paadalSeqId = intent.getExtras().getString(
				"paadal_seq_id");
		AppLog.logDebug("PaadalService", "Paadal Change SEQ_ID: "
				+ paadalSeqId);
		// The old track is stopped without saving or broadcasting, and reset puts the player in
		// the idle state setDataSource needs; this happens even when the new file then turns out
		// to be missing.
		handler.removeCallbacks(progressUpdater);
		stopMedia(false);
		final File file = new File(path);
		if (!file.exists()) {
			AppLog.logError("PaadalService", "Paadal to play: "
					+ path + " does not exist.");
			return;
		} else {
			try {
				FileInputStream fis = new FileInputStream(path);
				try {
					mediaPlayer.setDataSource(fis.getFD());
				} finally {
					// the player holds its own copy of the descriptor
					fis.close();
				}
				// Listeners see buffering "1" until onPrepared sends "0".
				bufferIntent.putExtra("paadal_buffering", "1");
				sendBroadcast(bufferIntent);
				// Returns at once; onPrepared later starts playback.
				mediaPlayer.prepareAsync();
			} catch (Throwable t) {
				AppLog.logError("PaadalService",
						"Paadal prepare/play error: " + t);
				// ends the buffering that nothing will prepare now
				bufferIntent.putExtra("paadal_buffering", "0");
				sendBroadcast(bufferIntent);
			}
		}
	}

	/**
	 * Gives static callers access to the private broadcastProgress.
	 */
	public static void broadcastProgressFor(final PaadalService paadalService,
			int currentPosition, int duration) {
		paadalService.broadcastProgress(currentPosition, duration);
	}

	@Override
	public IBinder onBind(Intent intent) {
		// With no binder, clients cannot bind; the service is driven only by start intents and
		// broadcasts.
		return null;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Set before stopMedia(true), so its broadcast reports the end and then clears the
		// prepared flag.
		ended = 1;
		handler.removeCallbacks(progressUpdater);
		stopMedia(true);
	}

	@Override
	public void onCreate() {
		AppLog.logDebug("PaadalService", "onCreate");
		receiversRegistered = false;
		// Each intent is reused for every broadcast of its kind, with its extras overwritten each
		// time.
		bufferIntent = new Intent("in.bellavik.tamil.devotionalsongs.paadalservice.broadcastbuffer");
		seekIntent = new Intent("in.bellavik.tamil.devotionalsongs.paadalservice.seekprogress");
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnBufferingUpdateListener(this);
		mediaPlayer.setOnSeekCompleteListener(this);
		mediaPlayer.setOnInfoListener(this);
		mediaPlayer.reset();
	}

	@Override
	public void onDestroy() {
		AppLog.logDebug("PaadalService",
				"Destroying PaadalService");
		super.onDestroy();
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
		}
		if (phoneStateListener != null) {
			telephonyManager.listen(phoneStateListener,
					PhoneStateListener.LISTEN_NONE);
		}
		// Only attempt to unregister when all registers were done
		if (!receiversRegistered) {
			AppLog.logDebug("PaadalService",
					"not fully started. skipping unregisters.");
		} else {
			unregisterReceiver(headsetReceiver);
			unregisterReceiver(stateReceiver);
			unregisterReceiver(changeReceiver);
			unregisterReceiver(notifReceiver);
			handler.removeCallbacks(progressUpdater);
			// Buffering value "2" is sent only here, on teardown.
			bufferIntent.putExtra("paadal_buffering", "2");
			sendBroadcast(bufferIntent);
			stopForeground(true);
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Only shows a toast for three error codes. Returning false makes MediaPlayer call
		// onCompletion next, which stops and resets the player and reports the end.
		switch (what) {
		case MediaPlayer.MEDIA_ERROR_NOT_VALID_FOR_PROGRESSIVE_PLAYBACK:
			Toast.makeText(this,
					"MEDIA ERROR NOT VALID FOR PROGRESSIVE PLAYBACK " + extra,
					Toast.LENGTH_SHORT).show();
			break;
		case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
			Toast.makeText(this, "MEDIA ERROR SERVER DIED " + extra,
					Toast.LENGTH_SHORT).show();
			break;
		case MediaPlayer.MEDIA_ERROR_UNKNOWN:
			Toast.makeText(this, "MEDIA ERROR UNKNOWN " + extra,
					Toast.LENGTH_SHORT).show();
			break;
		}
		return false;
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Set first so the broadcast from play(true) goes out; play also moves the service into
		// the foreground.
		prepared = 1;
		bufferIntent.putExtra("paadal_buffering", "0");
		sendBroadcast(bufferIntent);
		play(true);
		scheduleProgressUpdate();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Registers the four receivers and the call-state listener, then hands the intent to
		// handlePlayRequest. START_STICKY lets the system restart the service with a null intent,
		// which handlePlayRequest ignores.
		AppLog.logDebug("PaadalService", "onStartCmd");
		mediaPlayer.setWakeMode(getApplicationContext(),
				PowerManager.PARTIAL_WAKE_LOCK);
		registerReceiver(headsetReceiver, new IntentFilter(
				Intent.ACTION_HEADSET_PLUG));
		registerReceiver(stateReceiver, new IntentFilter(
				"in.bellavik.tamil.devotionalsongs.paadal.state"));
		registerReceiver(changeReceiver, new IntentFilter(
				"in.bellavik.tamil.devotionalsongs.paadal.change"));
		registerReceiver(notifReceiver, new IntentFilter(
				"in.bellavik.tamil.devotionalsongs.notif.action"));
		telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		AppLog.logDebug("PaadalService", "Starting telephony listener");
		// A later start listens with the same listener, which replaces its registration.
		if (phoneStateListener == null)
			phoneStateListener = new CallStateListener(this);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
		handlePlayRequest(intent);
		receiversRegistered = true;
		return START_STICKY;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Restarts playback only when the seek left the player stopped, and sends no progress
		// broadcast.
		if (!mediaPlayer.isPlaying()) {
			play(false);
			Toast.makeText(this, "SeekComplete", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Static handler used by NotificationReceiver. The PAADAL_NOTIF_ACTION extra must be present
	 * as an Integer. Code 3 stops playback and the service, 1 closes the service only when nothing
	 * is playing, 2 brings PaadalActivity to the front.
	 */
	static void handleNotificationAction(final PaadalService service,
			final Intent intent) {
		if (intent == null) {
			AppLog.logError("PaadalService",
					"handleNotificationAction: intent null");
			return;
		}
		AppLog.logDebug("PaadalService",
				"Handling notification action");
		int action = ((Integer) intent.getExtras().get(
				"PAADAL_NOTIF_ACTION")).intValue();
		switch (action) {
		case 3:
			AppLog.logDebug("PaadalService",
					"handleNotificationAction: action paadal STOP");
			// The seek value is not used for the stopped state; transitionToState saves the state
			// and stops the service.
			service.transitionToState(PAADAL_STOPPED, service.position);
			break;
		case 1:
			if (service.mediaPlayer.isPlaying()) {
				AppLog.logDebug("PaadalService",
						"handleNotificationAction: ignoring action CLOSE as media playing");
				return;
			}
			AppLog.logDebug("PaadalService",
					"handleNotificationAction: action CLOSE, stopping foreground service");
			service.stopForeground(true);
			service.stopSelf();
			break;
		case 2:
			AppLog.logDebug("PaadalService",
					"handleNotificationAction: action WAKEUP");
			Intent wakeupIntent = new Intent(service.getApplicationContext(),
					PaadalActivity.class);
			wakeupIntent.setAction(Intent.ACTION_VIEW);
			// NEW_TASK is needed to start an activity from a service context; CLEAR_TOP with
			// SINGLE_TOP reuses an existing PaadalActivity instead of stacking another.
			wakeupIntent
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_NEW_TASK);
			service.startActivity(wakeupIntent);
			break;
		default:
			AppLog.logDebug("PaadalService",
					"Unknown handleNotificationAction: " + action);
		}
	}

	/**
	 * Stores the uid and state in the AppPrefMain preferences together with the whole current
	 * playlist; the last two arguments are passed as null.
	 */
	private void savePlayState(final String paadalUid,
			final PaadalPlayState state) {
		Context context = getApplicationContext();
		PaadalCommons.savePlayerState(new AppPreferences(context,
				"AppPrefMain"), paadalUid, PaadalPlaylist.getInstance()
				.getPaadals(), state, null,
				null);
	}

	/**
	 * Returns the value it was given.
	 */
	public static boolean setSeekPending(PaadalService paadalService,
			boolean isSeekPending) {
		paadalService.seekPending = isSeekPending;
		return isSeekPending;
	}

	public static Handler getHandler(PaadalService paadalService) {
		return paadalService.handler;
	}

	private void scheduleProgressUpdate() {
		// Removing first keeps at most one update pending; the next one runs a second after this
		// call.
		handler.removeCallbacks(progressUpdater);
		handler.postDelayed(progressUpdater, 1000L); // every second
	}

	/**
	 * Always resets, leaving the player idle and playState STOPPED. With stopNow false nothing is
	 * saved or broadcast; with true the stopped state is saved and a last report goes out using
	 * the cached position and duration.
	 */
	private synchronized void stopMedia(boolean stopNow) {
		AppLog.logDebug("PaadalService", "Stop Media, playState: "
				+ playState + " => " + PAADAL_STOPPED + ", mediaPlaying: "
				+ mediaPlayer.isPlaying() + ", I: "
				+ Thread.currentThread().getName() + ": "
				+ Thread.currentThread().hashCode());
		if (mediaPlayer.isPlaying())
			mediaPlayer.stop();
		mediaPlayer.reset();
		playState = PAADAL_STOPPED;
		if (stopNow) {
			savePlayState(paadalUid, playState);
			broadcastProgress(position, duration);
		}
	}

	public static PaadalPlayState getPlayState(PaadalService paadalService) {
		return paadalService.playState;
	}

	public static boolean getSeekPending(PaadalService paadalService) {
		return paadalService.seekPending;
	}

	public static int getPosition(PaadalService paadalService) {
		return paadalService.position;
	}

	public static MediaPlayer getMediaPlayer(PaadalService paadalService) {
		return paadalService.mediaPlayer;
	}

	/**
	 * Position and duration are cached only while really playing, and playState becomes PAUSED
	 * either way. The broadcast reads the player again and is dropped when no track is prepared.
	 */
	public final synchronized void pause() {
		AppLog.logDebug("PaadalService",
				"Pause Media, currentPlayState: " + playState
						+ ", mediaPlaying: " + mediaPlayer.isPlaying());
		if (mediaPlayer.isPlaying()) {
			position = mediaPlayer.getCurrentPosition();
			duration = mediaPlayer.getDuration();
			mediaPlayer.pause();
		}
		playState = PAADAL_PAUSED;
		broadcastProgress(mediaPlayer.getCurrentPosition(),
				mediaPlayer.getDuration());
	}

	/**
	 * The new state is saved before acting only if it differs from playState, and playState takes
	 * it at the end. For PLAYING the player starts, updates are scheduled, then seekTo runs;
	 * seekTo finishes asynchronously in onSeekComplete, so the broadcast right after may not show
	 * the seek target yet.
	 */
	final void transitionToState(PaadalPlayState newState, int seek) {
		AppLog.logDebug("PaadalService",
				"TransitionPaadalPlayingState: " + playState + " => "
						+ newState + ", seek: " + seek);
		if (playState != newState) {
			savePlayState(paadalUid, newState);
		}
		switch (newState) {
		case PAADAL_PAUSED:
			handler.removeCallbacks(progressUpdater);
			pause();
			break;
		case PAADAL_PLAYING:
			play(false);
			scheduleProgressUpdate();
			mediaPlayer.seekTo(seek);
			broadcastProgress(mediaPlayer.getCurrentPosition(),
					mediaPlayer.getDuration());
			break;
		case PAADAL_STOPPED:
			handler.removeCallbacks(progressUpdater);
			// stopMedia saves and broadcasts first; stopSelf then ends the unbound service, which
			// leads to onDestroy.
			stopMedia(true);
			stopForeground(true);
			stopSelf();
			break;
		default:
			break;
		}
		// For PAUSED and STOPPED this repeats what pause or stopMedia already set.
		playState = newState;
	}

	/**
	 * Starts the player if needed, sets PLAYING and rebuilds the ongoing notification on each
	 * call, keeping the service in the foreground under id 10. Only goToTop true, as passed by
	 * onPrepared, adds a progress broadcast.
	 */
	public final synchronized void play(boolean goToTop) {
		AppLog.logDebug("PaadalService",
				"Play Media, currentPlayState: " + playState
						+ ", mediaPlaying: " + mediaPlayer.isPlaying());
		if (!mediaPlayer.isPlaying())
			mediaPlayer.start();
		playState = PAADAL_PLAYING;
		// generate notifications
		AppLog.logDebug("PaadalService", "generateNotification");
		// A null or blank title is replaced by a fixed word, and the field keeps that word for
		// later calls.
		if (title == null || title.trim().isEmpty())
			title = "devotional";
		String song_info = "Playing " + title + " song!";
		final Bundle bundle = new Bundle();
		bundle.putInt("start_type_key", 4);
		Notification notification;
		// From Honeycomb on, a custom layout is used whose stop button broadcasts code 3 to
		// PaadalNotificationActionReceiver; older versions get a plain title and text. In both,
		// tapping opens PaadalActivity with start_type_key 4.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Intent itnClose = new Intent(this,
					PaadalNotificationActionReceiver.class);
			itnClose.putExtra("PAADAL_NOTIF_ACTION", 3);
			PendingIntent pendingCloseIntent = PendingIntent.getBroadcast(this,
					0, itnClose, PendingIntent.FLAG_UPDATE_CURRENT);
			RemoteViews remoteViews = new RemoteViews(this.getPackageName(),
					R.layout.player_notification);
			remoteViews.setOnClickPendingIntent(R.id.btnStop,
					pendingCloseIntent);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this.getApplicationContext());
			mBuilder.setSmallIcon(R.drawable.ic_stat_notify);
			mBuilder.setOngoing(true);
			mBuilder.setTicker(song_info);
			Intent notificationIntent = new Intent(this, PaadalActivity.class);
			notificationIntent.setAction(Intent.ACTION_MAIN);
			notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notificationIntent.putExtras(bundle);
			mBuilder.setContentIntent(PendingIntent.getActivity(this,
					10, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT));
			mBuilder.setContent(remoteViews);
			remoteViews.setImageViewResource(R.id.imageview,
					R.drawable.notif_art);
			remoteViews.setTextViewText(R.id.textView, song_info);
			notification = mBuilder.build();
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		} else {
			Intent notificationIntent = new Intent(this, PaadalActivity.class);
			notificationIntent.setAction(Intent.ACTION_MAIN);
			notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notificationIntent.putExtra("PAADAL_NOTIF_ACTION", 2);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this.getApplicationContext());
			mBuilder.setSmallIcon(R.drawable.ic_stat_notify);
			mBuilder.setOngoing(true);
			mBuilder.setTicker(song_info);
			mBuilder.setContentTitle(song_info);
			mBuilder.setContentText("Click to open the music player");
			Intent notifIntent = new Intent(this, PaadalActivity.class);
			notifIntent.setAction(Intent.ACTION_MAIN);
			notifIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			notifIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notifIntent.putExtras(bundle);
			mBuilder.setContentIntent(PendingIntent.getActivity(this,
					10, notifIntent,
					PendingIntent.FLAG_UPDATE_CURRENT));
			notification = mBuilder.build();
			notification.flags |= Notification.FLAG_ONGOING_EVENT;
		}
		startForeground(10, notification);
		if (goToTop)
			broadcastProgress(mediaPlayer.getCurrentPosition(),
					mediaPlayer.getDuration());
	}
}
