/*
 * Runnable that applies the APP_OPENED startup action, passing the activity's application context
 * rather than the activity itself.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class AppContextRunnable implements Runnable {
	final PaadalActivity activity;
	public AppContextRunnable(PaadalActivity main) {
		activity = main;
	}
	public final void run() {
		PaadalActivity.applyStartupAction(
				activity.getApplicationContext(),
				StartupAction.APP_OPENED);
	}
}
