/*
 * Relays one notification action code, 3, by building a new intent on the app's own action and
 * putting the same code back under the same extra key. Every other code is only logged.
 */
package in.bellavik.tamil.devotionalsongs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLog;

/**
 * Forwards notification action 3 as an app-level broadcast on the
 * "in.bellavik.tamil.devotionalsongs.notif.action" action. Any other code is logged as an error
 * and dropped.
 */
public class PaadalNotificationActionReceiver extends BroadcastReceiver {

    /**
     * Rebuilt on every call to onReceive, so it only ever holds the intent from the latest
     * broadcast.
     */
    private Intent actionIntent;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.logDebug("PaadalNotificationActionReceiver", "Rcvd notification action broadcast.");
        actionIntent = new Intent("in.bellavik.tamil.devotionalsongs.notif.action");

        if (intent == null) {
            AppLog.logDebug("PaadalNotificationActionReceiver", "Intent is null. Exiting.");
            return;
        }

        // Assumes the incoming intent has extras holding an Integer under this key; a missing
        // value unboxes null and throws, and a value of another type fails the cast.
        int broadcastAction = (Integer) intent.getExtras().get("PAADAL_NOTIF_ACTION");
        AppLog.logDebug("PaadalNotificationActionReceiver", "Broadcast notification ACTION: " + broadcastAction);

        switch (broadcastAction) {
            case 3: {
                // The forwarded intent carries only this one extra, so receivers of the app-level
                // action see the code and nothing else from the original intent.
                actionIntent.putExtra("PAADAL_NOTIF_ACTION", broadcastAction);
                context.sendBroadcast(actionIntent);
                break;
            }
            default:
                AppLog.logError("PaadalNotificationActionReceiver", "Received unexpected broadcast action - " + broadcastAction);
                break;
        }
    }
}
