/*
 * Runs when the user confirms a cancel. It cancels the task by the fragment's stored id and stops
 * the progress bar. It then unregisters the fragment from the tracker so no more updates reach it,
 * pops the page and records a cancel event.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;

final class CancelConfirmListener implements DialogInterface.OnClickListener
{
	final ActionClickListener parent;

	CancelConfirmListener(final ActionClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		PaadalActivity.cancelDownload(parent.fragment.activity, parent.fragment.downloadTaskId);
		parent.fragment.progressBar.setIndeterminate(false);
		parent.fragment.progressBar.setVisibility(View.INVISIBLE);
		PaadalActivity.getDownloadTracker(parent.fragment.activity).removeTaskListener(Integer.valueOf(parent.fragment.downloadTaskId), parent.fragment);
		PaadalActivity.getPagerAdapter(parent.fragment.activity).popFragment();
		parent.fragment.activity.trackEvent("Download:Cancel", parent.fragment.paadal.getKey());
	}
}
