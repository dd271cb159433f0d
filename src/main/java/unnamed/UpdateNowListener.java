/*
 * Now button handler that opens the app's store page, using the activity held by the
 * UpdateCheckRunnable that built the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class UpdateNowListener implements DialogInterface.OnClickListener {
	final UpdateCheckRunnable updateCheck;
	UpdateNowListener(UpdateCheckRunnable main) {
		updateCheck = main;
	}
	public final void onClick(DialogInterface dialog, int which) {
		PaadalActivity.openAppStorePage(updateCheck.activity);
	}
}
