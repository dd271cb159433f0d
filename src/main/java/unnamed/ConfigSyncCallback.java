/*
 * Handles the result of a remote config sync. On success it swaps the new config into the activity
 * under the write lock and hands it to the paadal manager. Only a higher version number refreshes
 * the menu, reloads remote paadals and notifies listeners.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.PaadalConfig;

public final class ConfigSyncCallback implements
		ConfigListener {
	final PaadalActivity activity;
	public ConfigSyncCallback(PaadalActivity main) {
		activity = main;
	}
	public final void onConfigFailed() {
		PaadalActivity.setRemoteConfigSynced(activity, false);
		AppLog.logError("PaadalActivity::",
		"Remote Paadals config sync failed");
	}

	public final void onConfigLoaded(VersionedConfig cfg) {
		PaadalConfig config = (PaadalConfig) cfg;
		AppLog.logInfo("PaadalActivity::",
		"Remote Paadals config sync done");
		PaadalActivity.getConfigLock(activity).writeLock().lock();
		PaadalConfig prevConfig = PaadalActivity.getConfig(activity);
		PaadalActivity.setConfig(activity, config);
		PaadalActivity.getConfigLock(activity).writeLock().unlock();

		PaadalActivity.getPaadalManager(activity).setRemoteConfig(PaadalActivity.getConfig(activity));

		// The test is strictly greater, so receiving version 5 again after 5 triggers no reload.
		boolean configChanged = (config.getVersion() > prevConfig.getVersion());
		if (configChanged) {
			activity.supportInvalidateOptionsMenu();

			PaadalActivity.reloadRemotePaadals(activity);
			PaadalActivity.notifyConfigChanged(activity);
		}

		PaadalActivity.setRemoteConfigSynced(activity, true);
	}
}
