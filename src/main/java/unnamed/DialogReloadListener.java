/*
 * Dialog button handler that opens the app's store page through the activity, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class DialogReloadListener implements
		DialogInterface.OnClickListener {
	final PaadalActivity activity;
	public DialogReloadListener(PaadalActivity main) {
		activity = main;
	}
	public final void onClick(DialogInterface dialog, int which) {
		PaadalActivity.openAppStorePage(activity);
	}
}
