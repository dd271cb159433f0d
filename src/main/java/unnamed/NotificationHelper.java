/*
 * Posts a launcher-style notification that opens the given activity with the supplied extras.
 * requestCode serves as both the PendingIntent request code and the notification id. A second call
 * with the same code therefore replaces the earlier notification and cancels its old
 * PendingIntent.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import in.bellavik.tamil.devotionalsongs.R;

public final class NotificationHelper {
    public static void showNotification(final Context context, Class<? extends Activity> activityClass, Bundle extns,
                                        final int requestCode, String tickerText, String title, String msg) {
        Intent intent = new Intent(context, activityClass);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // CLEAR_TOP together with SINGLE_TOP reuses a running instance of the activity instead of
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtras(extns);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.ic_stat_notify).setTicker(tickerText)
                .setContentTitle(title).setContentText(msg).setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(Notification.DEFAULT_SOUND);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = builder.build();
        // Auto-cancel removes the notification when the user taps it.
        n.flags = n.flags | Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(requestCode, n);
    }
}
