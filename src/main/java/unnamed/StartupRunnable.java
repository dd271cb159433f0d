/*
 * Runnable that runs the activity's startup tasks first and its post-startup tasks second.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class StartupRunnable implements Runnable {
	final PaadalActivity activity;
	public StartupRunnable(PaadalActivity main) {
		activity = main;
	}
	public final void run() {
		PaadalActivity.runStartupTasks(activity);
		PaadalActivity.runPostStartupTasks(activity);
	}
}
