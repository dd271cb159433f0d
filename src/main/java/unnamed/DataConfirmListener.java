/*
 * Starts the download after the user agrees to use mobile data, following the same steps as
 * ActionClickListener's direct start path. It stores the new task id and adds the fragment to the
 * tracker's listener list for that id. It then puts the page into its waiting look and schedules
 * MidAdPoller 5000 ms later.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import in.bellavik.tamil.devotionalsongs.PaadalActivity;
import in.bellavik.tamil.devotionalsongs.R;

import java.util.ArrayList;

final class DataConfirmListener implements DialogInterface.OnClickListener
{
	final ActionClickListener parent;

	DataConfirmListener(final ActionClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
			parent.fragment.downloadTaskId = PaadalActivity.startDownload(parent.fragment.activity, parent.fragment.paadal);
			// register the fragment for progress updates of the new task
			final DownloadStatusHandler tracker = PaadalActivity.getDownloadTracker(parent.fragment.activity);
			final Integer taskId = parent.fragment.downloadTaskId;
			ArrayList<DownloadTaskListener> listeners;
			// A list is created for the first listener of a task id and reused after that.
			if (!tracker.taskListeners.containsKey(taskId))
			{
				listeners = new ArrayList<DownloadTaskListener>();
				tracker.taskListeners.put(taskId, listeners);
			}
			else
				listeners = tracker.taskListeners.get(taskId);
			// The contains check keeps the fragment from being registered twice for the same task.
			if (listeners.contains(parent.fragment))
				AppLog.logError("PaadalActivity::", "Duplicate listener add for tracking download of task: " + taskId);
			else
				listeners.add(parent.fragment);
			parent.fragment.actionButton.setImageResource(R.drawable.wait_ok_btn);
			parent.fragment.actionButton.setEnabled(false);
			
			// getParent returns null once the button has been taken out, so a second start skips
			// the removal.
			if (parent.fragment.cancelButton.getParent() != null)
				((LinearLayout) parent.fragment.cancelButton.getParent()).removeView(parent.fragment.cancelButton);
			
			parent.fragment.statusText.setText("Starting to download");
			parent.fragment.progressBar.setIndeterminate(true);
			parent.fragment.progressBar.setVisibility(View.VISIBLE);
			parent.fragment.activity.trackEvent("Download:Start", parent.fragment.paadal.getKey());
			final Runnable midAdPoller = new MidAdPoller(parent.fragment);
			PaadalActivity.getHandler(parent.fragment.activity).postDelayed(midAdPoller, 5000L);
	}
}
