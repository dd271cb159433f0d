/*
 * Passes each broadcast it receives to the service's static action handler, which stops playback,
 * closes the service or reopens the player screen.
 */
package in.bellavik.tamil.devotionalsongs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NotificationReceiver extends BroadcastReceiver {
	final PaadalService service;
	
	NotificationReceiver(final PaadalService service) { this.service = service; }

	@Override
	public void onReceive(final Context context, final Intent intent) { PaadalService.handleNotificationAction(service, intent); }
}
