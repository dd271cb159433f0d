/*
 * Dialog button handler that finishes the activity, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

public final class FinishDialogListener implements
		DialogInterface.OnClickListener {
	final PaadalActivity activity;
	public FinishDialogListener(PaadalActivity main) {
		activity = main;
	}
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
