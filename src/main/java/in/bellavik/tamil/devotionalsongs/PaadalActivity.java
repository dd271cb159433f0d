/*
 * Runs the app's main screen. onCreate builds the preferences, the config engine, the song folder
 * and PaadalManager, creates one action-bar tab per pager page, and posts StartupRunnable so that
 * the startup work runs on the activity's own handler after onCreate returns. Pages and runnables
 * reach the activity's state through static accessors that take the activity as an argument, so
 * the stores, locks, download-task map and four listener lists all live in one instance. Download,
 * removal and config events come back here and fan out to those lists. Ads, analytics and the
 * daily notification alarm are set up only when their config flag is Boolean.TRUE; a null flag
 * counts as off.
 */
package in.bellavik.tamil.devotionalsongs;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import in.bellavik.lib.apputils.AppTimePreference;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import unnamed.ActivityMessageHandler;
import unnamed.AnalyticsInitRunnable;
import unnamed.AppConfigEngine;
import unnamed.AppContextRunnable;
import unnamed.AppLog;
import unnamed.AppOpenLogRunnable;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BannerAdListener;
import unnamed.BannerAdRequester;
import unnamed.ConfigSerializer;
import unnamed.ConfigSyncCallback;
import unnamed.CrashHandler;
import unnamed.DataListener;
import unnamed.DebugFlags;
import unnamed.DialogReloadListener;
import unnamed.DownloadKeys;
import unnamed.DownloadKeysImpl;
import unnamed.DownloadStatusHandler;
import unnamed.DownloadTask;
import unnamed.DownloadTaskStatus;
import unnamed.DownloadedPaadal;
import unnamed.FinishDialogListener;
import unnamed.IdGenerator;
import unnamed.InterstitialAdListener;
import unnamed.InterstitialAdRequester;
import unnamed.InterstitialAdShower;
import unnamed.LatestConfigKeys;
import unnamed.PaadalDataListener;
import unnamed.PaadalManager;
import unnamed.PaadalPlayerFragmentListener;
import unnamed.PaadalPrefKeys;
import unnamed.PaadalTabsPagerAdapter;
import unnamed.PageChangeListener;
import unnamed.RemotePaadal;
import unnamed.StartupAction;
import unnamed.StartupRunnable;
import unnamed.Tracker;
import unnamed.TrackerType;
import unnamed.UpdateCheckRunnable;

/**
 * The launcher: three action-bar tabs (Play, Library, Download) over a ViewPager, and the
 * stores, handlers and listener lists that the pages reach through the static accessors.
 */
public class PaadalActivity extends ActionBarActivity implements PaadalPlayerFragmentListener,
		ActionBar.TabListener {
	/**
	 * Prefix for every log line this class writes.
	 */
	private static final String TAG = "PaadalActivity::";
	/**
	 * Item id of the single options-menu entry; onOptionsItemSelected checks android.R.id.home
	 * before it.
	 */
	private static final int MENU_SETTINGS = 1;

	/**
	 * Told only by notifyDownloadsChanged. These four lists are plain ArrayLists that the notify
	 * loops iterate, so they must not be changed from inside a listener callback.
	 */
	private final ArrayList<PaadalDataListener> downloadListeners = new ArrayList<PaadalDataListener>();
	/**
	 * Gets onDataChanged from notifyDownloadsChanged, not from config changes.
	 */
	private final ArrayList<DataListener> playerListeners = new ArrayList<DataListener>();
	/**
	 * The only list that is told both on a remote reload and on a download change.
	 */
	private final ArrayList<PaadalDataListener> remoteListeners = new ArrayList<PaadalDataListener>();
	/**
	 * Told by notifyConfigChanged, which refreshPaadals also calls.
	 */
	private final ArrayList<DataListener> dataListeners = new ArrayList<DataListener>();
	/**
	 * Only handed out through getConfigLock; setConfig does not take it, so callers must hold it
	 * themselves.
	 */
	private final ReentrantReadWriteLock configLock = new ReentrantReadWriteLock();
	/**
	 * Handed out through getLock; nothing in this class acquires it.
	 */
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	/**
	 * Task id to status; startDownload adds entries and this class never removes them, so
	 * cancelDownload can still find any task started by this instance.
	 */
	private final HashMap<Integer, DownloadTaskStatus> downloadTasks = new HashMap<Integer, DownloadTaskStatus>();

	private AppPreferences prefs;
	private AppConfigEngine<PaadalConfig> configEngine;
	/**
	 * Starts as configEngine.appConfig and changes only through setConfig.
	 */
	private PaadalConfig config;
	/**
	 * Written by setRemoteConfigSynced; this class never reads it.
	 */
	private boolean remoteConfigSynced;
	/**
	 * App-specific external files folder when storage is mounted, otherwise the internal files
	 * folder.
	 */
	private File paadalDir;
	private PaadalManager paadalManager;
	private DownloadKeys taskKeys;
	private Handler handler;
	private DownloadStatusHandler downloadTracker;
	private ViewPager viewPager;
	private PaadalTabsPagerAdapter pagerAdapter;
	private AdView bannerAdView;
	private InterstitialAd interstitialAd;
	private Tracker tracker;
	/**
	 * Kept for the download page through setDownloadingPaadal; startDownload takes its own
	 * argument instead.
	 */
	private RemotePaadal paadalToDownload;
	/**
	 * Launch reason from the "start_type_key" extra, 0 when absent; AppOpenLogRunnable receives
	 * it.
	 */
	private int startType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Installed before the rest of setup so that an exception later in onCreate reaches it; it
		// replaces the default handler for every thread in the process.
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext(), PaadalActivity.class,
				"PaadalActivity", TAG));
		// Debuggable builds log at every level, other builds only errors.
		if (new DebugFlags(getApplicationContext()).debug) {
			AppLog.enableAll();
		} else {
			AppLog.enableError();
		}
		startType = getIntent().getIntExtra("start_type_key", 0);
		// Same file name that applyStartupAction opens, so both read and write the same keys.
		prefs = new AppPreferences(getApplicationContext(), "AppPrefMain");
		PaadalPrefKeys setupKeys = new PaadalPrefKeys();
		configEngine = new AppConfigEngine<PaadalConfig>(PaadalConfig.class, prefs, setupKeys,
				new LatestConfigKeys(), R.array.paadal_config_prefs, "https://config.example/om/thoguppu10.json",
				getApplicationContext());
		config = configEngine.appConfig;
		// Falls back to getFilesDir when storage is unmounted or getExternalFilesDir returns null.
		File external = AppUtils.isExternalStorageMounted() ? getExternalFilesDir(null) : null;
		paadalDir = external != null ? external : getFilesDir();
		// Rewritten on every launch, because the folder can switch between external and internal
		// storage.
		prefs.putString("PREF_KEY_PLAYER_MUSIC_DIR", paadalDir.getAbsolutePath());
		// The bundled songs are unzipped only once. The flag is written after the unzip, so an
		// unzip that throws is tried again on the next launch.
		if (!prefs.getBoolean(setupKeys.getSetupFlagKey())) {
			AppUtils.unzipRawResource(getApplicationContext(), paadalDir);
			prefs.putBoolean(setupKeys.getSetupFlagKey(), true);
		}
		// When no downloaded-songs config is stored, a fresh one inherits only the language id
		// from the current config.
		String downloaded = prefs.getString("PREF_KEY_CONFIG_DWNLDED_PAADAL", null);
		PaadalConfig downloadedConfig;
		if (downloaded != null) {
			downloadedConfig = (PaadalConfig) new ConfigSerializer().deserialize(downloaded, PaadalConfig.class);
		} else {
			downloadedConfig = new PaadalConfig();
			downloadedConfig.setPrefPaadalLangId(config.getPrefPaadalLangId());
		}
		taskKeys = new DownloadKeysImpl();
		// Messages from PaadalManager and download tasks arrive on this handler, and the startup
		// runnables are posted to it.
		handler = new ActivityMessageHandler(this);
		paadalManager = new PaadalManager(getApplicationContext(), handler, IdGenerator.getInstance(), taskKeys,
				new LatestConfigKeys(), config, downloadedConfig, prefs, paadalDir);
		downloadTracker = new DownloadStatusHandler(this);

		setContentView(R.layout.activity_paadal);
		viewPager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new PaadalTabsPagerAdapter(this, viewPager, getSupportFragmentManager());
		// Keeps up to two pages on each side of the current one alive; with at most three pages,
		// switching tabs never destroys a page or drops its listeners.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setAdapter(pagerAdapter);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// One tab per page, in the same order, so tab position equals page index; onTabSelected
		// relies on this.
		for (int i = 0; i < pagerAdapter.getCount(); i++) {
			actionBar.addTab(actionBar.newTab().setText(pagerAdapter.getPageTitle(i)).setTabListener(this));
		}
		// Keeps the selected tab in step when the user swipes the pager.
		viewPager.setOnPageChangeListener(new PageChangeListener(this, actionBar));
		// Posted rather than called, so the startup tasks run after onCreate has returned.
		handler.post(new StartupRunnable(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see this one.
		setIntent(intent);
		// Keeps the previous start type when the new intent carries no extra.
		startType = intent.getIntExtra("start_type_key", startType);
		// A VIEW intent brings the Play tab forward; selectTab matches it by tab text.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			selectTab("Play");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// bannerAdView exists only after runPostStartupTasks found banners enabled.
		if (bannerAdView != null)
			bannerAdView.resume();
	}

	@Override
	protected void onPause() {
		if (bannerAdView != null)
			bannerAdView.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (bannerAdView != null)
			bannerAdView.destroy();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back first pops a fragment from the pager, then tries the rating prompt; the activity
		// closes only when neither handles the press.
		if (!pagerAdapter.popFragment() && !showRatingsPrompt())
			super.onBackPressed();
	}

	/**
	 * Asks for a rating when the config turns the prompt on and the app was set up at least
	 * PrefAppRatingsShowAfterDays days ago; a missing or unreadable setup date gives no prompt.
	 */
	private boolean showRatingsPrompt() {
		Integer days = config.getPrefAppRatingsShowAfterDays();
		String setupDate = prefs.getString(new PaadalPrefKeys().getSetupDateKey(), null);
		// Any null flag, a missing day count or a missing setup date means no prompt.
		if (!Boolean.TRUE.equals(config.getPrefAppRatingsEnabled()) || !Boolean.TRUE.equals(config.getPrefAppRatingsShowMsg())
				|| days == null || setupDate == null)
			return false;
		Calendar due = Calendar.getInstance();
		try {
			// Parsed with the same AppUtils pattern that the other date keys use; a value that
			// cannot be parsed is logged and gives no prompt.
			due.setTime(new SimpleDateFormat(AppUtils.dateFormatPattern).parse(setupDate));
		} catch (ParseException e) {
			AppLog.logError(TAG, "Unreadable setup date: " + setupDate);
			return false;
		}
		// Adding through DAY_OF_MONTH rolls across month ends: day 28 of a 31-day month plus 5
		// days gives day 2 of the next month.
		due.add(Calendar.DAY_OF_MONTH, days);
		// The prompt shows from the due moment onward; a due time still in the future gives no
		// prompt and lets back close the activity.
		if (due.after(Calendar.getInstance()))
			return false;
		new AlertDialog.Builder(this)
			.setMessage(config.getPrefAppRatingsMsg())
			.setPositiveButton("Rate", new DialogReloadListener(this))
			.setNegativeButton("Exit", new FinishDialogListener(this))
			.show();
		// True keeps the activity open; the dialog's Rate or Exit button decides what happens
		// next.
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_SETTINGS, Menu.NONE, "Settings");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button, enabled in onCreate, only pops a fragment and never falls through
			// to the superclass.
			pagerAdapter.popFragment();
			return true;
		}
		if (item.getItemId() == MENU_SETTINGS) {
			Intent settings = new Intent(this, PaadalSettings.class);
			// The settings screen receives the remote version name from the current config.
			settings.putExtra("extra_paadal_remote_app_ver", config.getPrefPaadalRemoteVersionName());
			startActivity(settings);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onControlsDrawn() {
		AppLog.logDebug(TAG, "player controls drawn");
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// Tab position is the page index, because the tabs were added in adapter order.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	// Startup

	public static void runStartupTasks(PaadalActivity a) {
		// The three runnables run synchronously on the caller's thread in this order: context
		// setup, analytics, then the open log with startType.
		new AppContextRunnable(a).run();
		new AnalyticsInitRunnable(a).run();
		new AppOpenLogRunnable(a, a.startType).run();
	}

	public static void runPostStartupTasks(PaadalActivity a) {
		// The ad and alarm checks below read the config held when the fetch call returns.
		a.configEngine.fetchRemoteConfig(new ConfigSyncCallback(a));
		PaadalConfig c = a.config;
		if (Boolean.TRUE.equals(c.getPrefAppAdBannerEnabled())) {
			a.bannerAdView = new AdView(a);
			a.bannerAdView.setAdUnitId(c.getPrefAppAdBannerId());
			a.bannerAdView.setAdListener(new BannerAdListener(a));
			// Each ad load waits the configured number of milliseconds; a null value means no
			// delay.
			a.handler.postDelayed(new BannerAdRequester(a, new AdMobExtras(new Bundle())),
					delay(c.getPrefAppAdBannerLoadMsec()));
		}
		if (Boolean.TRUE.equals(c.getPrefAppAdIntersEnabled())) {
			a.interstitialAd = new InterstitialAd(a);
			a.interstitialAd.setAdUnitId(c.getPrefAppAdIntersId());
			a.interstitialAd.setAdListener(new InterstitialAdListener(a));
			a.handler.postDelayed(new InterstitialAdRequester(a), delay(c.getPrefAppAdIntersLoadMsec()));
		}
		if (Boolean.TRUE.equals(c.getPrefAppNotificationServiceEnabled())) {
			scheduleArivikkai(a);
		}
	}

	/**
	 * Unboxes a nullable millisecond setting, with null mapped to 0.
	 */
	private static long delay(Integer msec) {
		return msec != null ? msec : 0L;
	}

	/**
	 * Starts PaadalArivikkaiService daily at the time the settings stored (8:00 by default).
	 */
	private static void scheduleArivikkai(PaadalActivity a) {
		// Starts at 8:00 today. When the user stored a time, only its hour and minute are used and
		// its day is ignored.
		Calendar at = Calendar.getInstance();
		AppTimePreference.parseTime(at, "8:00");
		long stored = PreferenceManager.getDefaultSharedPreferences(a)
				.getLong(a.getString(R.string.app_notific_time_key), -1L);
		// -1 marks a time that was never stored.
		if (stored != -1L) {
			Calendar time = Calendar.getInstance();
			time.setTimeInMillis(stored);
			at.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
			at.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		}
		at.set(Calendar.SECOND, 0);
		// A time that has already passed today moves to tomorrow: at 9:30 with a setting of 8:00,
		// the first run is 8:00 the next day.
		if (at.before(Calendar.getInstance()))
			at.add(Calendar.DAY_OF_MONTH, 1);
		// Same request code and intent on every call, so scheduling again replaces the earlier
		// alarm instead of adding a second one.
		PendingIntent service = PendingIntent.getService(a, 0, new Intent(a, PaadalArivikkaiService.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarms = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires even when the device is asleep, and the alarm repeats every
		// INTERVAL_DAY.
		alarms.setRepeating(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), AlarmManager.INTERVAL_DAY, service);
	}

	public static void applyStartupAction(Context context, StartupAction action) {
		// Only APP_OPENED stores today's date as the last run; other actions do nothing. It opens
		// its own AppPreferences because no activity is passed in.
		if (action == StartupAction.APP_OPENED) {
			String now = new SimpleDateFormat(AppUtils.dateFormatPattern).format(Calendar.getInstance().getTime());
			new AppPreferences(context, "AppPrefMain").putString(new PaadalPrefKeys().getLastRunKey(), now);
		}
	}

	public static void initAnalytics(PaadalActivity a) {
		// tracker stays null when analytics is off; the track methods check for that.
		if (Boolean.TRUE.equals(a.config.getPrefAppAnalyticsEnabled()))
			a.tracker = ((PaadalApplication) a.getApplication()).getTracker(TrackerType.APP_TRACKER);
	}

	// Config

	public static PaadalConfig getConfig(PaadalActivity a) {
		return a.config;
	}

	public static void setConfig(PaadalActivity a, PaadalConfig config) {
		// Replaces the reference without taking configLock.
		a.config = config;
	}

	public static ReentrantReadWriteLock getConfigLock(PaadalActivity a) {
		return a.configLock;
	}

	/**
	 * Records the sync result, then offers an update at most once a day against the config now held.
	 */
	public static void setRemoteConfigSynced(PaadalActivity a, boolean synced) {
		// Stored whether the sync succeeded or failed; the update check below runs either way.
		a.remoteConfigSynced = synced;
		String today = new SimpleDateFormat(AppUtils.dateFormatPattern).format(Calendar.getInstance().getTime());
		// The default "" never equals a date, so a first-ever call always checks. This method only
		// reads the key.
		if (!today.equals(a.prefs.getString("pref_app_update_last_checked", ""))) {
			new UpdateCheckRunnable(a).run();
		}
	}

	public static void reloadRemotePaadals(PaadalActivity a) {
		for (PaadalDataListener l : a.remoteListeners)
			l.onRemoteChanged();
	}

	public static void notifyConfigChanged(PaadalActivity a) {
		for (DataListener l : a.dataListeners)
			l.onDataChanged();
	}

	public void refreshPaadals() {
		notifyConfigChanged(this);
	}

	// Stores and folders

	public static AppPreferences getPrefs(PaadalActivity a) {
		return a.prefs;
	}

	public static PaadalManager getPaadalManager(PaadalActivity a) {
		return a.paadalManager;
	}

	public static File getPaadalDir(PaadalActivity a) {
		return a.paadalDir;
	}

	public static ReentrantReadWriteLock getLock(PaadalActivity a) {
		return a.lock;
	}

	public ArrayList<DownloadedPaadal> getDownloadedPaadals() {
		// Flattens PaadalManager's grouped map into a new list in the map's iteration order;
		// changing the result does not change the groups.
		ArrayList<DownloadedPaadal> all = new ArrayList<DownloadedPaadal>();
		for (ArrayList<DownloadedPaadal> group : paadalManager.getDownloadedPaadals().values())
			all.addAll(group);
		return all;
	}

	// Downloads

	public void setDownloadingPaadal(RemotePaadal paadal) {
		paadalToDownload = paadal;
	}

	public RemotePaadal getPaadalToDownload() {
		return paadalToDownload;
	}

	/**
	 * Makes the song's folder, runs a DownloadTask for its zip and records it; returns the task id.
	 */
	public static int startDownload(PaadalActivity a, RemotePaadal paadal) {
		IdGenerator ids = IdGenerator.getInstance();
		// Uses the same IdGenerator instance given to PaadalManager in onCreate, so every id it
		// hands out is distinct from the others.
		int id = ids.counter.incrementAndGet();
		// The song's folder must exist before the task writes the zip into it.
		AppUtils.mkdirsWithPermission(paadal.localFile.getParentFile());
		String name = paadal.song.getPrefSngName();
		DownloadTask task = new DownloadTask(ids, id, name, a.getApplicationContext(), a.handler, a.taskKeys, paadal);
		// Recorded before execute, so cancelDownload can find the task as soon as the id is
		// returned.
		a.downloadTasks.put(id, new DownloadTaskStatus(id, name, task, "Starting to download ..."));
		// Parameters in order: URL, expected size as a string, local path. The cast passes the
		// array as the varargs contents.
		task.execute((Object[]) new String[] { paadal.remoteUrl, String.valueOf(paadal.getSizeBytes()),
				paadal.localFile.getAbsolutePath() });
		return id;
	}

	public static void cancelDownload(PaadalActivity a, int taskId) {
		// An unknown id is ignored.
		DownloadTaskStatus task = a.downloadTasks.get(taskId);
		if (task != null)
			task.info.getTask().cancel(true);
	}

	public static Map<Integer, DownloadTaskStatus> getDownloadTasks(PaadalActivity a) {
		// The live map, not a copy; changes made by callers show here.
		return a.downloadTasks;
	}

	public static DownloadKeys getTaskKeys(PaadalActivity a) {
		return a.taskKeys;
	}

	public static DownloadStatusHandler getDownloadTracker(PaadalActivity a) {
		return a.downloadTracker;
	}

	public static Handler getHandler(PaadalActivity a) {
		return a.handler;
	}

	public static void finishedDownload(PaadalActivity a) {
		// Finishing a download and removing one both go through notifyDownloadsChanged.
		notifyDownloadsChanged(a);
	}

	public void onDownloadRemoved(DownloadedPaadal paadal) {
		notifyDownloadsChanged(this);
	}

	private static void notifyDownloadsChanged(PaadalActivity a) {
		// Notifies download listeners, then remote listeners, then player listeners.
		for (PaadalDataListener l : a.downloadListeners)
			l.onRemoteChanged();
		for (PaadalDataListener l : a.remoteListeners)
			l.onRemoteChanged();
		for (DataListener l : a.playerListeners)
			l.onDataChanged();
	}

	// Listener lists

	public static ArrayList<PaadalDataListener> getDownloadListeners(PaadalActivity a) {
		return a.downloadListeners;
	}

	public static ArrayList<DataListener> getPlayerListeners(PaadalActivity a) {
		return a.playerListeners;
	}

	public static ArrayList<PaadalDataListener> getRemoteListeners(PaadalActivity a) {
		return a.remoteListeners;
	}

	public static ArrayList<DataListener> getDataListeners(PaadalActivity a) {
		return a.dataListeners;
	}

	// Ads

	public static AdView getBannerAdView(PaadalActivity a) {
		return a.bannerAdView;
	}

	public static InterstitialAd getInterstitialAd(PaadalActivity a) {
		return a.interstitialAd;
	}

	/**
	 * Every how many download starts the interstitial is shown; never when mid ads are off.
	 */
	public static int getMidAdInterval(PaadalActivity a) {
		Integer count = a.config.getPrefAppAdMidIntrvlDwnldCount();
		// Mid ads on with a count of 3 gives 3; off, null, 0 or negative gives Integer.MAX_VALUE,
		// and MidAdPoller's modulo then reaches 0 only when pollCount hits that value.
		return Boolean.TRUE.equals(a.config.getPrefAppAdMidEnabled()) && count != null && count > 0 ? count
				: Integer.MAX_VALUE;
	}

	public static void showMidAd(PaadalActivity a) {
		// Shown only once the interstitial has loaded; otherwise this call is skipped.
		if (a.interstitialAd != null && a.interstitialAd.isLoaded())
			a.handler.post(new InterstitialAdShower(a));
	}

	public static void onInterstitialClosed(PaadalActivity a) {
		// Asks for a new interstitial after each close, so the next mid ad has one ready.
		a.handler.post(new InterstitialAdRequester(a));
	}

	// Analytics

	public static void trackEvent(PaadalActivity a, String category, String action, String label) {
		// Does nothing when analytics is off.
		if (a.tracker != null)
			a.tracker.send(hit("event", "&ec", category, "&ea", action, "&el", label));
	}

	public void trackEvent(String action, String label) {
		// Download events use the fixed category "Download" and are sent only when download-hit
		// tracking is on.
		if (Boolean.TRUE.equals(config.getPrefAppAnalyticsTrkDownloadHits()))
			trackEvent(this, "Download", action, label);
	}

	public void trackScreen(String screen) {
		// Needs both a tracker and the screen-hit flag.
		if (tracker != null && Boolean.TRUE.equals(config.getPrefAppAnalyticsTrkScreenHits()))
			tracker.send(hit("screenview", "&cd", screen));
	}

	private static Map<String, String> hit(String type, String... fields) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", type);
		// Pairs the fields as key then value: hit("event", "&ec", "Download", "&ea", "start")
		// gives {&t=event, &ec=Download, &ea=start}. A trailing odd field is dropped because the
		// loop needs i+1.
		for (int i = 0; i + 1 < fields.length; i += 2)
			hit.put(fields[i], fields[i + 1]);
		return hit;
	}

	// Pages

	public static ViewPager getViewPager(PaadalActivity a) {
		return a.viewPager;
	}

	public static PaadalTabsPagerAdapter getPagerAdapter(PaadalActivity a) {
		return a.pagerAdapter;
	}

	public static int getScreenWidth(PaadalActivity a) {
		// Width in pixels of the current display metrics, so it changes with rotation.
		return a.getResources().getDisplayMetrics().widthPixels;
	}

	public static void onFragmentDrawn() {
		AppLog.logDebug(TAG, "fragment drawn");
	}

	public void setActionTitle(String title) {
		getSupportActionBar().setTitle(title);
	}

	public void selectTab(String title) {
		ActionBar actionBar = getSupportActionBar();
		// Every tab whose text equals the title is selected in turn, so the last match wins; with
		// no match the selection stays as it is.
		for (int i = 0; i < actionBar.getTabCount(); i++) {
			if (title.equals(String.valueOf(actionBar.getTabAt(i).getText())))
				actionBar.setSelectedNavigationItem(i);
		}
	}

	public static void openAppStorePage(PaadalActivity a) {
		try {
			a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName())));
		} catch (ActivityNotFoundException e) {
			AppLog.logError(TAG, "No app store: " + e);
		}
	}

	/**
	 * Releases the drawables of a view tree and empties its groups; a null view is ignored.
	 */
	public static void unbindDrawables(View view) {
		if (view == null)
			return;
		// Clears the background's callback so the drawable no longer refers back to this view.
		if (view.getBackground() != null)
			view.getBackground().setCallback(null);
		// AdapterView is skipped because its removeAllViews throws UnsupportedOperationException.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			ViewGroup group = (ViewGroup) view;
			// Children are visited before removeAllViews detaches them from the group.
			for (int i = 0; i < group.getChildCount(); i++)
				unbindDrawables(group.getChildAt(i));
			group.removeAllViews();
		}
	}
}
