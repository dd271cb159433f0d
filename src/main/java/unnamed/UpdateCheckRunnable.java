/*
 * Reads the served version name from the config and asks PaadalCommons.isAppUpdateAvailable
 * whether an update exists. If it does, a dialog is shown whose Now button opens the store page
 * and whose Later button only closes it, and the current date is saved under
 * pref_app_update_last_checked.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AlertDialog;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class UpdateCheckRunnable implements Runnable {
	final PaadalActivity activity;
	public UpdateCheckRunnable(PaadalActivity main) {
		activity = main;
	}
	@SuppressLint("SimpleDateFormat")
	public final void run() {
		// The read lock is held only while the version name is read, so ConfigSyncCallback's
		// writer is not blocked while the dialog is up.
		PaadalActivity.getConfigLock(activity).readLock().lock();
		String servedVersion = PaadalActivity.getConfig(activity).getPrefPaadalRemoteVersionName();
		PaadalActivity.getConfigLock(activity).readLock().unlock();

		if (PaadalCommons.isAppUpdateAvailable(activity
				.getApplicationContext(), servedVersion)) {
			new AlertDialog.Builder(activity)
			.setTitle("App Update!")
			.setMessage(
					"New version of the app available in the Play Store. Upgrade "
							+ "to the latest version!")
							.setPositiveButton("Now", new UpdateNowListener(this))
			.setNegativeButton("Later", new UpdateLaterListener(this))
			.show();

			// The date is written only when the dialog was shown, not on every check.
			String now = new SimpleDateFormat(
					AppUtils.dateFormatPattern).format(Calendar
							.getInstance().getTime());
			PaadalActivity.getPrefs(activity).putString(
					"pref_app_update_last_checked", now);

			AppLog.logInfo("PaadalActivity::",
			"app update check date inited to - " + now);
		}
	}
}
