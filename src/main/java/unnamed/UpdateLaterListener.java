/*
 * Later button handler; its click does nothing, so the dialog only closes.
 */
package unnamed;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener {
	final UpdateCheckRunnable updateCheck;
	UpdateLaterListener(UpdateCheckRunnable main) {
		updateCheck = main;
	}
	public final void onClick(DialogInterface dialog, int which) {}
}
