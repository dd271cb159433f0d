/*
 * Runnable that initialises analytics through the activity and then logs that this is done.
 */
package unnamed;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class AnalyticsInitRunnable implements Runnable {
	final PaadalActivity activity;
	public AnalyticsInitRunnable(PaadalActivity main) {
		activity = main;
	}
	public final void run() {
		PaadalActivity.initAnalytics(activity);
		AppLog.logInfo("PaadalActivity::", "Analytics inited");
	}
}
