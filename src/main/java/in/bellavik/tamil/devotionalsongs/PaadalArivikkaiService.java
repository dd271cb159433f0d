/*
 * Background service that refreshes two remote configs and stops itself once both attempts have
 * reported. onCreate builds an AppConfigEngine for each config, clears two completion flags in the
 * shared preferences, records the current remote versions and starts both fetches with their
 * listeners. The static callbacks onPaadalConfigResynced and onArivikkaiConfigResynced each set
 * one flag, and the second also builds a message from the cached config and shows a notification.
 * exitWhenResynced calls stopSelf only when both flags are true, so the service lives until the
 * slower fetch reports.
 */
package in.bellavik.tamil.devotionalsongs;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AppConfigEngine;
import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.ArivikkaiEngine;
import unnamed.ArivikkaiMessage;
import unnamed.ArivikkaiPrefKeys;
import unnamed.PaadalConfigSyncListener;
import unnamed.DebugFlags;
import unnamed.LatestConfigKeys;
import unnamed.NotificationHelper;
import unnamed.ArivikkaiSyncListener;
import unnamed.PaadalPrefKeys;

public class PaadalArivikkaiService extends Service {
	private ReentrantReadWriteLock lock;
	private AppPreferences prefs;
	private PaadalPrefKeys setupKeys;
	private LatestConfigKeys paadalConfigKeys;
	private ArivikkaiPrefKeys arivikkaiConfigKeys;
	private AppConfigEngine<PaadalConfig> paadalConfigSyncer;
	private AppConfigEngine<PaadalArivikkaiConfig> arivikkaiConfigSyncer;
	private PaadalArivikkaiConfig arivikkaiConfig;

	private Integer paadalRemoteCfgVer;
	private Integer paadalRemoteThoguppuVer;

	/**
	 * Replaces the cached config that onArivikkaiConfigResynced builds its notification message
	 * from, and returns the value assigned.
	 */
	public static PaadalArivikkaiConfig setArivikkaiConfig(PaadalArivikkaiService service, PaadalArivikkaiConfig cfg) {
		return (service.arivikkaiConfig = cfg);
	}

	/**
	 * Static accessors give code outside the class the config syncer and the versions recorded in
	 * onCreate before the fetch started.
	 */
	public static Integer getPaadalRemoteCfgVer(PaadalArivikkaiService service) {
		return service.paadalRemoteCfgVer;
	}

	public static Integer getPaadalRemoteThoguppuVer(PaadalArivikkaiService service) {
		return service.paadalRemoteThoguppuVer;
	}

	public static AppConfigEngine getPaadalConfigSyncer(PaadalArivikkaiService service) {
		return service.paadalConfigSyncer;
	}

	/**
	 * Synchronized so the two callbacks read the flags one at a time; the service stops when a
	 * call finds both flags true, which happens once the later fetch has reported.
	 */
	private synchronized void exitWhenResynced() {
		boolean isPaadalCfgSynced = prefs.getBoolean("paadal_config_resync_done");
		boolean isArivikkaiCfgSynced = prefs.getBoolean("arivikkai_config_resync_done");

		// config resync with remote server done, lets exit now
		if (isPaadalCfgSynced && isArivikkaiCfgSynced) {
			AppLog.logDebug("[PaadalArivikkaiService]", "Exiting the arivikkai service");
			stopSelf();
		} else {
			AppLog.logDebug("[PaadalArivikkaiService]", "Arivikkai service waiting for other config sync, not exiting");
		}

	}

	public static void onPaadalConfigResynced(PaadalArivikkaiService service, boolean isSynced) {
		AppLog.logDebug("[PaadalArivikkaiService]", "XXX paadal config resync: " + isSynced);
		// The flag is set even when isSynced is false, so a failed fetch still counts as finished.
		service.prefs.putBoolean("paadal_config_resync_done", true);

		service.exitWhenResynced();
	}

	public static void onArivikkaiConfigResynced(PaadalArivikkaiService service, boolean isSynced) {
		AppLog.logDebug("[PaadalArivikkaiService]", "XXX arivikkai config resync: " + isSynced);
		service.prefs.putBoolean("arivikkai_config_resync_done", true);

		// Builds the message from the config cached in the service; a null message means no
		// notification is shown.
		ArivikkaiMessage arivikkaiMessage = ArivikkaiEngine.buildMessage(service.getApplicationContext(), service.arivikkaiConfig);
		if (arivikkaiMessage != null) {
			Bundle notificationData = new Bundle();
			notificationData.putInt("start_type_key", 1);
			NotificationHelper.showNotification(service.getApplicationContext(), PaadalActivity.class, notificationData, 15,
					arivikkaiMessage.title, arivikkaiMessage.body, arivikkaiMessage.url);
		}

		service.exitWhenResynced();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		DebugFlags debugFlags = new DebugFlags(getApplicationContext());
		// Debug builds log at every level, other builds only errors.
		if (debugFlags.debug) {
			AppLog.enableAll();
			AppLog.logInfo("[PaadalArivikkaiService]", "DEBUG BUILD (service)");
		} else {
			AppLog.enableError();
		}

		PaadalConfigSyncListener paadalConfigSyncListener = new PaadalConfigSyncListener(this);
		ArivikkaiSyncListener arivikkaiSyncListener = new ArivikkaiSyncListener(this);

		AppLog.logDebug("[PaadalArivikkaiService]", "XXX init - begin");

		prefs = new AppPreferences(getApplicationContext(), "AppPrefMain");
		setupKeys = new PaadalPrefKeys();
		paadalConfigKeys = new LatestConfigKeys();
		arivikkaiConfigKeys = new ArivikkaiPrefKeys();

		lock = new ReentrantReadWriteLock();

		paadalConfigSyncer = new AppConfigEngine<PaadalConfig>(PaadalConfig.class, prefs, setupKeys, paadalConfigKeys, R.array.paadal_config_prefs,
				"https://config.example/om/thoguppu10.json", getApplicationContext());
		arivikkaiConfigSyncer = new AppConfigEngine<PaadalArivikkaiConfig>(PaadalArivikkaiConfig.class, prefs, setupKeys, arivikkaiConfigKeys,
				R.array.arivikkai_config_prefs, "https://config.example/om/arivikkai10.json", getApplicationContext());

		// The config the arivikkai engine already holds is cached before the fetch, and
		// onArivikkaiConfigResynced uses it unless setArivikkaiConfig replaces it.
		arivikkaiConfig = arivikkaiConfigSyncer.appConfig;

		AppLog.logDebug("[PaadalArivikkaiService]", "XXX paadal arivikkai config: " + ((arivikkaiConfig != null) ? arivikkaiConfig.getPaadalArivikkaiCfgVer() : "null"));

		AppLog.logDebug("[PaadalArivikkaiService]", "init - end");

		// Set status prefs before fetching the remote config
		prefs.putBoolean("arivikkai_config_resync_done", false);
		// Both flags must be false before either fetch starts, since a flag left true from an
		// earlier run would let the first callback stop the service before the other fetch
		// reports.
		prefs.putBoolean("paadal_config_resync_done", false);

		// Store the current versions before the resync
		paadalRemoteCfgVer = paadalConfigSyncer.appConfig.getPrefPaadalRemoteCfgVer();
		paadalRemoteThoguppuVer = paadalConfigSyncer.appConfig.getPrefPaadalRemoteCfgThoguppuVer();

		AppLog.logDebug("[PaadalArivikkaiService]", "XXX starting remote paadal config resync" + ". Current cfgVer: " + paadalRemoteCfgVer + ", thoguppuVer: "
				+ paadalRemoteThoguppuVer);
		paadalConfigSyncer.fetchRemoteConfig(paadalConfigSyncListener);
		AppLog.logDebug("[PaadalArivikkaiService]", "XXX starting arivikkai config resync");
		arivikkaiConfigSyncer.fetchRemoteConfig(arivikkaiSyncListener);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);

		// do not recreate the service if the system kills it
		return START_NOT_STICKY;
	}

}
