/*
 * Forwards each broadcast it receives to the service's play-request handler, which stops the
 * current track and prepares the file the intent names.
 */
package in.bellavik.tamil.devotionalsongs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ChangeReceiver extends BroadcastReceiver {
	final PaadalService service;
	
	ChangeReceiver(final PaadalService service) { this.service = service; }

	@Override
	public void onReceive(final Context context, final Intent intent) { service.handlePlayRequest(intent); }
}
