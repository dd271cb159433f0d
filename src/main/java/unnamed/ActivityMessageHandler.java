/*
 * Handler that runs the base handling first, then passes every message it receives to the
 * activity's download tracker for processing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class ActivityMessageHandler extends Handler {
	final PaadalActivity activity;
	public ActivityMessageHandler(PaadalActivity main) {
		activity = main;
	}
	@Override
	public final void handleMessage(Message message) {
		super.handleMessage(message);
		PaadalActivity.getDownloadTracker(activity).handleDownloadMessage(message);
	}
}
