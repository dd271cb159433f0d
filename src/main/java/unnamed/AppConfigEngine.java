/*
 * Loads a versioned app configuration from JSON and keeps the newest version in the app's
 * preferences. It reads first from a bundled raw resource and then, optionally, from a server.
 * Every source goes through applyConfig, which parses the JSON and compares its version with the
 * one stored in preferences. It then either stores and adopts the new config or falls back to the
 * stored JSON. appConfig holds the object adopted by the last successful apply, and upgraded
 * records whether that apply replaced the stored config. Setup state is read from the same
 * preferences, and checking it may write a setup date.
 */
package unnamed;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class AppConfigEngine<T extends VersionedConfig> {
    public final AppPreferences appPrefs;
    public final SetupKeys appKeys;
    /**
     * Replaced by each applyConfig or readLatestConfig call; stays null until one of them
     * succeeds, for example when the base config fails to parse.
     */
    public T appConfig;
    final String serverUrl;
    private final Class<T> configClass;
    private final int rawResId;
    private final Context context;
    private final ConfigKeys configKeys;
    private boolean upgraded;

    public AppConfigEngine(Class<T> configClass, AppPreferences appPrefs, SetupKeys appKeys,
                           ConfigKeys configKeys, int rawResId, String serverUrl, Context context) {
        this.configClass = configClass;
        this.appPrefs = appPrefs;
        this.appKeys = appKeys;
        this.rawResId = rawResId;
        this.serverUrl = serverUrl;
        this.context = context;
        this.configKeys = configKeys;

        // The base config is applied synchronously during construction; a parse failure is only
        // logged, so the engine is still created.
        final String baseConfig = loadRawConfig(context, rawResId);

        try {
            applyConfig(baseConfig);
        } catch (Throwable e) {
            AppLog.logError("AppConfigEngine", "Ayyago! App json base config is un-parsable! " + e);
            e.printStackTrace();
        }
    }

    public static String loadRawConfig(Context context, int rawResId) {
        //  loading this base config from raw file of res folder
        final InputStream stream = context.getResources().openRawResource(rawResId);
        return AppUtils.readStreamToString(stream);
    }

    /**
     * The cast is unchecked; applyConfig is where a null result gets rejected.
     */
    private T parseConfig(final String json) {
        ConfigSerializer serializer = new ConfigSerializer();
        AppLog.logDebug("AppConfigEngine", "app config obj class: " + configClass);
        return (T) serializer.deserialize(json, configClass);
    }

    /**
     * Issues an asynchronous GET to serverUrl, and ConfigResponseHandler applies the response body
     * and reports to the listener. An exception thrown while starting the request is only logged,
     * and the listener is not called.
     */
    public final void fetchRemoteConfig(final ConfigListener<T> l) {
        try {
            final AsyncHttpClient client = new AsyncHttpClient();
            client.get(serverUrl, new ConfigResponseHandler(this, l));
        } catch (Exception e) {
            AppLog.logError("AppConfigEngine", "sync failed: " + e.getMessage());
        }
    }

    final void applyConfig(final String configJson) throws Exception {
        boolean forceUpgrade = false;
        boolean upgrade = false;
        int currentVersion = -1;

        //  force upgrade the given appConfig as latest
        if (AppUtils.isTestMode()) {
            forceUpgrade = true;
            AppLog.logDebug("AppConfigEngine", "MODE_TEST: forcing cfg upgrade");
        }

        final T newConfig = parseConfig(configJson);
        if (AppLog.isDebugEnabled()) {
            AppLog.logDebug("AppConfigEngine", "new config object: " + newConfig);
        }
        if (newConfig == null) {
            throw new Exception("Problem converting json config string to object");
        }

        //  AppProp - app property store (preferences) manager
        if (isAppSetup() && appPrefs.hasKey(configKeys.getVersionKey())) {
            // read the current config version that has been stored
            currentVersion = appPrefs.getInt(configKeys.getVersionKey(), -1);
            AppLog.logDebug("AppConfigEngine", "AppProp current/latest config version: " + currentVersion);
        }

        AppLog.logDebug("AppConfigEngine", "current appConfig ver (from AppProp): " + currentVersion + ", newAppConfig ver: " + newConfig.getVersion());

        //  check if the appConfig needs to be upgraded to the new version: 1) if no current version, 2) if forced 3) if new version is higher than current one
        if (forceUpgrade || newConfig.getVersion() > currentVersion) {
            upgrade = true;
            AppLog.logDebug("AppConfigEngine", "upgrading (force ? " + forceUpgrade + ") cfg from ver:" + currentVersion + " to ver:" + newConfig.getVersion());

            //update the appProp to point to the new appConfig

            appPrefs.putString(configKeys.getConfigKey(), configJson);  // store the config string
            // JSON and version are written together so a later readLatestConfig parses the config
            // that matches the stored version.
            appPrefs.putInt(configKeys.getVersionKey(), newConfig.getVersion());   // store/overwrite the config version
        }

        if (upgrade) {
            appConfig = newConfig;
        } else {
            // Reached when the stored version is equal or higher; the incoming JSON is used only
            // if no config string was stored.
            AppLog.logDebug("AppConfigEngine", "app config is latest than base config. skipping cfg upgrade");
            // read the latest stored config
            readLatestConfig(configJson);  // parsed config obj assigned to appConfig internally
        }

        if (AppLog.isDebugEnabled()) {
            AppLog.logDebug("AppConfigEngine", "latest app config object: " + appConfig);
        }
        // Set last, so an exception earlier in this method leaves the previous upgraded value in
        // place.
        upgraded = upgrade;
    }

    public final synchronized boolean isUpgraded() {
        return upgraded;
    }

    /**
     * Parses the JSON stored under the config key, or defaultConfig when none is stored, and makes
     * it appConfig.
     */
    public final void readLatestConfig(final String defaultConfig) {
        String storedConfig = appPrefs.getString(configKeys.getConfigKey(), defaultConfig);
        appConfig = parseConfig(storedConfig);
        AppLog.logDebug("AppConfigEngine", "XXX readLatestCfg " + appConfig.getVersion());
    }

    /**
     * True only when the setup flag key exists and holds true. As a side effect, any check made
     * while the flag exists but no setup date does stores the current date.
     */
    public final boolean isAppSetup() {
        boolean setup = true;
        if (!appPrefs.hasKey(appKeys.getSetupFlagKey())) {
            setup = false;
            AppLog.logDebug("AppConfigEngine", "app not setup");
        } else {
            if (!appPrefs.hasKey(appKeys.getSetupDateKey())) {
                initSetupDate();
            }
            setup &= appPrefs.getBoolean(appKeys.getSetupFlagKey());
        }
        return setup;
    }

    /**
     * Formats the current time with AppUtils.dateFormatPattern and stores it, overwriting any
     * existing setup date.
     */
    public final void initSetupDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat(AppUtils.dateFormatPattern);
        final String dateTime = sdf.format(Calendar.getInstance().getTime());
        appPrefs.putString(appKeys.getSetupDateKey(), dateTime);
        AppLog.logDebug("AppConfigEngine", "app setup date inited to - " + dateTime);
    }
}
